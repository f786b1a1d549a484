/*
 * Binds chat messages to rows, each showing the message text and the sender's first and last name.
 * A message whose sender id matches the id stored in the user preferences goes on the right in one
 * style. Every other message goes on the left in another style.
 */
package com.renvivex.elzera3aaelyom.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.retrived_data.AllMessageResponse

class ChatAdapter(var mylist: ArrayList<AllMessageResponse.Result>?, var context: Context) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * Preferences are read once, when the adapter is constructed.
     */
    var user= context.getSharedPreferences("user", Context.MODE_PRIVATE)
    /**
     * If no id is stored, 1 is used, so messages from user 1 then appear as the viewer's own.
     */
    val id = user.getInt("id",1)
    class ViewHolder( i : View) :RecyclerView.ViewHolder(i)
    {
        var chat : TextView  = i.findViewById(R.id.tv_chat)
        var userName : TextView = i.findViewById(R.id.tv_chat_name)
        var root : LinearLayout = i.findViewById(R.id.root)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat,parent,false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mylist must be non-null by the time rows are counted or bound, because the !! here and
        // in getItemCount throws on null.
        val result  =mylist!![position]
        // check if is sending user or receive user
        if (result.userId.toInt() == id)
        {
            // view his chats on the right
            holder.root.gravity= Gravity.RIGHT
            // Both branches set gravity, background and text color because rows are recycled. A
            // row that set only some of these would keep the previous message's style.
            holder.chat.background = context.resources.getDrawable(R.drawable.bg_cornors_b)
            holder.chat.setTextColor(context.resources.getColor(R.color.white))
        }else{
            // view his chats on the left
            holder.root.gravity= Gravity.LEFT
            holder.chat.background = context.resources.getDrawable(R.drawable.bg_cornors_w)
            holder.chat.setTextColor(context.resources.getColor(R.color.blue))
        }

        holder.chat.text = result.msg
        holder.userName.text = "${result.first_name} ${result.last_name}"

    }

    override fun getItemCount(): Int {
        return mylist!!.size
    }
}
