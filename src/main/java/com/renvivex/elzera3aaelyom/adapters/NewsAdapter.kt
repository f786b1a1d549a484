/*
 * Binds a list of News items to rv_news_item rows, each showing a title, a hint and an image that
 * Glide fetches from Retrofitclass.IMAGE_URL plus the item's image name. onCreateViewHolder
 * inflates a row, and its ViewHolder looks up the four views once. onBindViewHolder then fills
 * them for each position, read straight from mylist, whose size getItemCount reports. Tapping a
 * row's details text opens a NewsDetilesFragment in the R.id.fragment_m container, passing the
 * whole News as a Parcelable under "the_news".
 */
package com.renvivex.elzera3aaelyom.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.News
import com.renvivex.elzera3aaelyom.fragments.NewsDetilesFragment
import com.renvivex.elzera3aaelyom.rest.Retrofitclass

class NewsAdapter(
    var mylist: ArrayList<News>,
    var context: Context
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
    class ViewHolder(i: View) : RecyclerView.ViewHolder(i) {
        var textView_details: TextView = i.findViewById(R.id.rv_news_item_detiles)
        var textView_title: TextView = i.findViewById(R.id.rv_news_item_title)
        var textView_hint: TextView = i.findViewById(R.id.rv_news_item_hint)
        var imageView_image: ImageView = i.findViewById(R.id.rv_news_item_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_news_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var arrayItem: News = mylist[position]
        try {
            // A recycled row first drops its earlier image.
            Glide.with(context).clear(holder.imageView_image)
            // A null or empty image name skips loading, so the row stays blank after the clear
            // above rather than showing a picture from an earlier item.
            if(arrayItem.image != null && arrayItem.image.length>0){
                Glide.with(context).load(Retrofitclass.IMAGE_URL+arrayItem.image).into(holder.imageView_image)
            }
        }
        catch (e : Exception){}
        // The listener is set again on every bind so that a recycled row opens its current item;
        // the cast below needs the row to live inside an AppCompatActivity.
        holder.textView_details.setOnClickListener {
            var bundle=Bundle()
            bundle.putParcelable("the_news",arrayItem)
            (it.context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(R.id.fragment_m,NewsDetilesFragment().apply { arguments = bundle }).commit()


        }
        holder.textView_hint.text=arrayItem.newsHint
        holder.textView_title.text=arrayItem.title
    }

    override fun getItemCount(): Int {
        return mylist.size
    }
}
