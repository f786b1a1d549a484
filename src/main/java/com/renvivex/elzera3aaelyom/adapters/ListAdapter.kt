/*
 * Shows category detail entries as cards, each with its title and an optional image that Glide
 * loads from a path relative to Retrofitclass.IMAGE_URL. Tapping a card passes the entry as a
 * Parcelable under the key item to detailsFragment. That is the same destination, key and card
 * layout that ComaniesAdapter uses, so the details screen receives either result type under item.
 */
package com.renvivex.elzera3aaelyom.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.AllDetailsCategoryResponse

class ListAdapter(var mylist:ArrayList<AllDetailsCategoryResponse.Result>,var context: Context) : RecyclerView.Adapter<ListAdapter.ViewHolder>()
{
    class ViewHolder(i: View) : RecyclerView.ViewHolder(i)
    {

        var textView_details: TextView =i.findViewById(R.id.project_rv_title)
        var imageView_project: ImageView  =i.findViewById(R.id.project_rv_image)
        var root: CardView = i.findViewById(R.id.root_layout)


    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        var view=LayoutInflater.from(parent.context).inflate(R.layout.project_itme,parent,false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int
    {
        return mylist.size
    }

    override fun onBindViewHolder(holder: ListAdapter.ViewHolder, position: Int)
    {
        // The entry is fetched on each bind, so the click listener set below always refers to the
        // entry currently shown in this holder.
        var arrayItem=mylist[position]
        try {
            // An image loads only when the entry has a non-empty path. The path is relative, so
            // IMAGE_URL is added in front. A recycled card first drops its earlier image.
            Glide.with(context).clear(holder.imageView_project)
            if (arrayItem.image != null) {
                if(arrayItem.image.length>0) {
                    Glide.with(context)
                        .load(Retrofitclass.IMAGE_URL + arrayItem.image)
                        .into(holder.imageView_project)
                }
            }
        }
        catch (e:Exception)
        {

        }
        // The title is set outside the try, so an image error caught above does not stop the text
        // or the click handler from being set.
        holder.textView_details.text=arrayItem.title

        holder.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("item",arrayItem)
            // Navigation goes through the controller that owns the tapped card, which exists only
            // when the list sits inside a navigation host. Otherwise this throws
            // IllegalStateException.
            it.findNavController().navigate(R.id.detailsFragment,bundle)
        }
    }

}
