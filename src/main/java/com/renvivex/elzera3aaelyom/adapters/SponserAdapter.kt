/*
 * Shows each Sponser as an image-only rv_funders_item row, loading the picture by appending the
 * sponsor's image name to a fixed base address. If building the Glide request throws, the row
 * shows the launcher background drawable instead, and the exception's message is logged under the
 * tag "error".
 */
package com.renvivex.elzera3aaelyom.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.Sponser

class SponserAdapter(
    var mylist: ArrayList<Sponser>,
    var context: Context
) : RecyclerView.Adapter<SponserAdapter.ViewHolder>() {
    class ViewHolder(i: View) : RecyclerView.ViewHolder(i) {
        var imageView: ImageView = i.findViewById(R.id.sp_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.rv_funders_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var sponser: Sponser = mylist[position]
        try {
            // Glide is given the application context, so the request is tied to the app's lifetime
            // rather than to the screen that hosts the list.
            Glide.with(context.applicationContext)
                .load("http://www.app-media.example/mydesign/Zera3aElyoum/images/" + sponser.image)
                .into(holder.imageView)
        } catch (e: Exception) {
            Glide.with(context.applicationContext).load(R.drawable.ic_launcher_background)
                .into(holder.imageView)
            Log.d("error", e.message.toString())
        }

    }

    override fun getItemCount(): Int {
        return mylist.size
    }
}
