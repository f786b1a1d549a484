/*
 * Shows each QuranData entry as one quran_item row whose only TextView holds the entry's data
 * string, in list order.
 */
package com.renvivex.elzera3aaelyom.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.QuranData

class QuranAdapter(
    var context: Context,
    var arrayList: ArrayList<QuranData>
) : RecyclerView.Adapter<QuranAdapter.ViewHolder>() {
    class ViewHolder(i: View) : RecyclerView.ViewHolder(i) {
        var textView: TextView = i.findViewById(R.id.quran_tv)
    }

    /**
     * Inflates with the adapter's own context rather than the parent's, but still passes parent so
     * its layout parameters apply without attaching the row yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.quran_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=arrayList.get(position)
        holder.textView.text = data.data
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
