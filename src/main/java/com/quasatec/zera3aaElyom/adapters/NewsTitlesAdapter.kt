/*
 * Binds News items to rows of news_titles_item, showing the hint, the title, and a day and a time
 * cut from a single date string. Rows are inflated with the parent's context and bound from mylist
 * by position. getItemCount ties the positions to the size of mylist.
 */
package com.quasatec.zera3aaElyom.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.News

class NewsTitlesAdapter(var mylist: ArrayList<News>, var context: Context):RecyclerView.Adapter<NewsTitlesAdapter.ViewHolder>() {
    class ViewHolder(i:View):RecyclerView.ViewHolder(i){
        var textView_hint:TextView = i.findViewById(R.id.rv_newes_titles_hint)
        var textView_title:TextView = i.findViewById(R.id.rv_newes_titles_title)
        var textView_day:TextView = i.findViewById(R.id.rv_newes_titles_day)
        var textView_date:TextView = i.findViewById(R.id.rv_newes_titles_date)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsTitlesAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.news_titles_item, parent, false)
        return NewsTitlesAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsTitlesAdapter.ViewHolder, position: Int) {
            val obj = mylist.get(position)
            holder.textView_hint.setText(obj.newsHint)
            holder.textView_title.setText(obj.title)
            // news_date holds the day and the time separated by a space
            val str=obj.news_date.split(" ")
            holder.textView_date.setText(str.get(1)+"الوقـت ")
            holder.textView_day.setText(" "+str.get(0)+" يـوم ")

    }

    override fun getItemCount(): Int {
        return mylist.size
    }
}
