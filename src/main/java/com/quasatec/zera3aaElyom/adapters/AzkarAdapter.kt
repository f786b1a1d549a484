/*
 * Feeds a RecyclerView with zekr entries, each row showing the text, its count and a share button.
 * onCreateViewHolder inflates rv_azkar_item with the adapter's own context. onBindViewHolder fills
 * a ViewHolder from arrayList at the given position, and getItemCount limits positions to the list
 * size. The share button passes the zekr text to whichever app the user picks.
 */
package com.quasatec.zera3aaElyom.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.Zekr

class AzkarAdapter(var context: Context, var arrayList: ArrayList<Zekr>) :RecyclerView.Adapter<AzkarAdapter.ViewHolder>() {
    /**
     * Looks up the three row views once for each inflated row, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    class ViewHolder(i:View):RecyclerView.ViewHolder(i){
        var textView_zekr:TextView = i.findViewById(R.id.rv_azkar_item_zekr)
        var textView_count:TextView = i.findViewById(R.id.rv_azkar_item_count)
        var button_share: Button =i.findViewById(R.id.rv_azkar_item_share)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.rv_azkar_item, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A fresh slide-in animation is set on every bind, so recycled rows slide in again each
        // time they scroll back into view.
        val animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        holder.itemView.animation=animation
        val obj = arrayList.get(position)
        holder.textView_zekr.setText(obj.zekr)
        holder.textView_count.setText(obj.cout)


        holder.button_share.setOnClickListener(){
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, obj.zekr)
                type = "text/plain"
            }
            // Started from the application context, which has no task of its own.
            val shareIntent = Intent.createChooser(sendIntent, "chose").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // resolveActivity returns null when no app can take the intent; the tap then does
            // nothing rather than starting an activity nobody handles.
            if (shareIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(shareIntent)
            }
        }

    }

   override fun getItemCount():Int {
        return arrayList.size
    }
}
