/*
 * Shows one News item passed under "the_news": its title, its details and an optional image. A
 * floating button returns to the news titles list by replacing whatever is in the fragment_m
 * container.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.News
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewsDetilesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
       val v= inflater.inflate(R.layout.fragment_news_main_detiles, container, false)
         // Throws if the fragment was created without this argument, before any view is filled.
         val data: News = arguments!!.getParcelable("the_news")!!

        v.findViewById<TextView>(R.id.news_detiles_item_detiles).setText(data.details)
        v.findViewById<TextView>(R.id.news_detiles_item_title).setText(data.title)

        try {
            // Glide loads the image asynchronously into the ImageView. Any exception, including
            // one from an empty activity, is swallowed so the text remains.
            if (data.image.isNotEmpty()) {
                Glide.with(activity!!.applicationContext)
                    .load(Retrofitclass.IMAGE_URL + data.image)
                    .into(v.findViewById<ImageView>(R.id.news_detiles_item_image))

            }
        } catch (e: Exception) {

        }

        v.findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
               // A new titles fragment is created on each tap, so that screen fetches the news
               // again.
               val fragmentMain = NewsMainTitlesFragment()

                var fragmentLoad = activity!!.supportFragmentManager.beginTransaction()
                fragmentLoad.replace(R.id.fragment_m, fragmentMain)
                // No addToBackStack call, so the back button does not return to this detail
                // screen.
                fragmentLoad.commit()

            }

        })

        return v
    }

}
