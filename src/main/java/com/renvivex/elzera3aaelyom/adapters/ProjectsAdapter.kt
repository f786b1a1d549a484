/*
 * Shows each Project as a project_itme card with its name and an image that Glide loads from
 * Retrofitclass.IMAGE_URL plus the project's image name. Taps on the name text and taps on the
 * whole card both go through goToDetails. That method navigates to R.id.projectsFragment with the
 * project's id as the argument, so both entry points pass the same bundle.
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
import com.renvivex.elzera3aaelyom.dataclasses.Project
import com.renvivex.elzera3aaelyom.rest.Retrofitclass

class ProjectsAdapter(
    var mylist: ArrayList<Project>,
    var context: Context
) : RecyclerView.Adapter<ProjectsAdapter.ViewHolder>() {
    class ViewHolder(i: View) : RecyclerView.ViewHolder(i) {
        var textView_details: TextView = i.findViewById(R.id.project_rv_title)
        var imageView_project: ImageView = i.findViewById(R.id.project_rv_image)
        var root: CardView = i.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.project_itme, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var arrayItem: Project = mylist[position]
        try {
            // A recycled card first drops its earlier image.
            Glide.with(context).clear(holder.imageView_project)
            // Only a non-null, non-empty image name starts a load; otherwise the card keeps the
            // cleared, empty image.
            if(arrayItem.image != null && arrayItem.image.length > 0){
                Glide.with(context).load(Retrofitclass.IMAGE_URL+arrayItem.image).into(holder.imageView_project) }
        }
        catch (e : Exception){}
        holder.textView_details.text= arrayItem.name
        holder.textView_details.setOnClickListener {
            goToDetails(arrayItem,it)
        }
        // The card gets the same action as the title, so a tap anywhere on it navigates.
        holder.root.setOnClickListener {
            goToDetails(arrayItem,it)
        }
    }

    /**
     * Puts the id under "catogrey_id" and navigates with the controller found from the tapped
     * view, which must sit inside a navigation host; a project with id 4 arrives as catogrey_id =
     * 4.
     */
    private fun goToDetails(arrayItem: Project, it: View) {
        var someB=Bundle()
        someB.putInt("catogrey_id", arrayItem.id)
        it.findNavController().navigate(R.id.projectsFragment, someB)
    }

    override fun getItemCount(): Int {
        return mylist.size
    }
}
