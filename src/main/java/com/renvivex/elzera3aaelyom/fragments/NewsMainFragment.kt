/*
 * Shows the sponsor list. The code enqueues the sponsors request and, when a successful response
 * arrives, attaches a SponserAdapter over its result to the rv_sponsers RecyclerView. The view is
 * looked up through the Kotlin synthetic property on the inflated view v. The view is returned
 * right away, and the list fills in when the callback runs. Failures show a short toast and log
 * the message. The activity null checks stop either toast from running after the fragment has
 * detached.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.adapters.SponserAdapter
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.SponserContent

import kotlinx.android.synthetic.main.fragment_main_news.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsMainFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_main_news, container, false)

        val retro = Retrofitclass.getConnection().create(ApiInterfaice::class.java)

        // The call object is created here but runs only once enqueue is called.
        val call = retro.getSponsers()
        call.enqueue(object : Callback<SponserContent> {
            override fun onFailure(call: Call<SponserContent>, t: Throwable) {
                // Ignored once the fragment is detached, as there is no activity left to show it in.
                if (activity == null) return
                Toast.makeText(activity!!.applicationContext, "تأكد من الاتصال من الانترنت", Toast.LENGTH_SHORT).show()

                // Logged at error level under a distinct tag, unlike the debug-level parse error
                // below.
                Log.e("error11111111111111", t.message)
            }

            override fun onResponse(
                call: Call<SponserContent>,
                response: Response<SponserContent>
            ) {
                // Same detach guard as onFailure, since the adapter needs the application context.
                if (activity == null) return
                try {
                    if (response.isSuccessful) {
                        // A null body throws here and is reported by the catch below.
                        val data = response.body()!!.result

                        var adapter =
                            SponserAdapter(
                                data,
                                context = activity!!.applicationContext
                            )
                            // Resolves rv_sponsers inside v, the view captured from onCreateView,
                            // not the fragment's current view.
                            v.rv_sponsers.adapter = adapter

                    }

                } catch (e: Exception) {
                    // Catches a null body as well as anything SponserAdapter throws while it is
                    // built.
                    Log.d("error", e.message)
                    Toast.makeText(activity!!.applicationContext, "Error", Toast.LENGTH_SHORT).show()

                }

            }

        })
        return v


    }
}
