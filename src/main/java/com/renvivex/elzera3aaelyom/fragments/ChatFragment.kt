/*
 * Loads every chat message from the server into a RecyclerView and posts new ones, using Retrofit
 * calls built through Retrofitclass and ApiInterfaice. onCreateView wires the send button and
 * starts the first load. sentMSG posts the text, and after a successful post it calls getData
 * again. getData hands the full list to fullRV, which replaces the adapter and scrolls to the end.
 * Both calls share the progressBar3 spinner, and sentMSG also disables btn_send until its call
 * finishes. onStart sends the user to the login screen when the "user" preferences hold no email.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.adapters.ChatAdapter
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.AllMessageResponse
import com.renvivex.elzera3aaelyom.retrived_data.SendMsgResponse
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_chat, container, false)


        val sendBtn = v.findViewById<ImageView>(R.id.btn_send)

        sendBtn.setOnClickListener(object : View.OnClickListener {
            // Named v0 so that v inside still refers to the inflated layout that is passed to
            // sentMSG.
            override fun onClick(v0: View?) {

                val text = v.findViewById<EditText>(R.id.et_msg)

                // Empty text is not sent, but whitespace-only text is, because the length is
                // checked without trimming.
                if (text.text.toString().length > 0) {
                    sentMSG(v, text.text.toString())
                }

            }
        })


        getData(v)


        return v
    }

    /**
     * The button is disabled before enqueueing so repeated taps cannot start a second post while
     * one is pending; both callbacks below re-enable it.
     */
    private fun sentMSG(v: View, msg: String) {
        v.findViewById<ProgressBar>(R.id.progressBar3).visibility = View.VISIBLE
        v.findViewById<ImageView>(R.id.btn_send).isEnabled = false
        var sh = this.activity!!.getSharedPreferences("user", Context.MODE_PRIVATE)
        // The sender id comes from the "user" preferences and is 0 when no id has been stored
        // there.
        var user_id = sh.getInt("id", 0)
        var `interface` = Retrofitclass.getConnection().create(ApiInterfaice::class.java)

        var call =
            `interface`.sendMessage(
                user_id,
                RequestBody.create(MediaType.parse("multipart/form-data"), msg)
            )
        call.enqueue(object : Callback<SendMsgResponse> {
            override fun onFailure(call: Call<SendMsgResponse>, t: Throwable) {
                // Callbacks can arrive after the fragment has left its activity; returning here
                // skips the activity!! and resources lookups below, which need it attached.
                if (activity == null) return
                Toast.makeText(this@ChatFragment.activity!!.applicationContext, resources.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                Log.e("eeeeeeeeeee", t.message)

                v.findViewById<ProgressBar>(R.id.progressBar3).visibility = View.INVISIBLE
                v.findViewById<ImageView>(R.id.btn_send).isEnabled = true
            }
            override fun onResponse(
                call: Call<SendMsgResponse>,
                response: Response<SendMsgResponse>
            ) {
                // A non-success HTTP status keeps the typed text and skips the refresh, but the
                // spinner and the button are still reset below.
                if (response.isSuccessful) {
                    v.findViewById<EditText>(R.id.et_msg).setText("")
                    getData(v)
                }

                v.findViewById<ProgressBar>(R.id.progressBar3).visibility = View.INVISIBLE
                v.findViewById<ImageView>(R.id.btn_send).isEnabled = true
            }

        })
    }

    /**
     * Fetches the whole message list on every call, not only new messages, and passes it to
     * fullRV.
     */
    private fun getData(v: View) {


        var `interface` = Retrofitclass.getConnection().create(ApiInterfaice::class.java)

        var call = `interface`.show_allChatMessages()

        call.enqueue(object : Callback<AllMessageResponse> {
            override fun onFailure(call: Call<AllMessageResponse>, t: Throwable) {
                if (activity == null) return
                Toast.makeText(this@ChatFragment.activity!!.applicationContext, resources.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                Log.e("eeeeeeeeeee", t.message)

                v.findViewById<ProgressBar>(R.id.progressBar3).visibility = View.INVISIBLE
            }

            override fun onResponse(
                call: Call<AllMessageResponse>,
                response: Response<AllMessageResponse>
            ) {
                if (response.isSuccessful) {
                    // A null body, or any exception thrown while building the list, is caught and
                    // ignored, so the previous list stays on screen.
                    try {
                        var commentList = response.body()!!.result
                        fullRV(v, commentList)
                    } catch (e: Exception) {
                    }
                }

                v.findViewById<ProgressBar>(R.id.progressBar3).visibility = View.INVISIBLE
            }


        })


    }

    /**
     * Builds a new ChatAdapter and layout manager on every load, so the list is rebuilt from
     * scratch. Scrolling to size - 1 shows the last element, e.g. position 9 when there are 10
     * messages.
     */
    private fun fullRV(
        v: View,
        chatList: ArrayList<AllMessageResponse.Result>?
    ) {

        val ad = ChatAdapter(chatList, this.activity!!.applicationContext)
        v.findViewById<RecyclerView>(R.id.rv_chat).layoutManager = LinearLayoutManager(
            this.activity!!.applicationContext, LinearLayoutManager.VERTICAL,
            false
        )
        v.findViewById<RecyclerView>(R.id.rv_chat).adapter = ad

        v.findViewById<RecyclerView>(R.id.rv_chat).scrollToPosition(chatList!!.size - 1)
    }

    /**
     * Runs each time the fragment starts; a missing email reads as "" through the default and
     * counts the same as an empty stored one.
     */
    override fun onStart() {
        super.onStart()

        var sh = this@ChatFragment.activity!!.getSharedPreferences("user", Context.MODE_PRIVATE)
        var user_email = sh.getString("email", "")
        if (user_email!!.length == 0) {
            view!!.findNavController().navigate(R.id.loginFragment)
        }
    }

}
