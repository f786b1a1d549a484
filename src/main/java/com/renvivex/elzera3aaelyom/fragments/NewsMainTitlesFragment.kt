/*
 * Shows the list of news titles. The code enqueues the news request and, when a successful
 * response arrives, attaches a NewsAdapter over the body's data list to news_t_rv. The detail
 * screen's floating button creates a new instance of this fragment, so each return fetches the
 * list again. Only the activity null checks in the callbacks keep a late response from touching a
 * detached fragment.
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
import com.renvivex.elzera3aaelyom.adapters.NewsAdapter
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.NewsContent

import kotlinx.android.synthetic.main.fragment_news_main_titles.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsMainTitlesFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_news_main_titles, container, false)
        val retro = Retrofitclass.getConnection().create(ApiInterfaice::class.java)

        // The request starts only when enqueue is called on this call object.
        val call = retro.getNews()
        call.enqueue(object : Callback<NewsContent> {
            override fun onFailure(call: Call<NewsContent>, t: Throwable) {
                // Ignored once the fragment is detached, as there is no activity left to show it in.
                if (activity == null) return
                Toast.makeText(activity!!.applicationContext, "تأكد من الاتصال من الانترنت", Toast.LENGTH_SHORT).show()

                // Error-level log with its own tag.
                Log.e("error22222222222", t.message)
            }

            override fun onResponse(
                call: Call<NewsContent>,
                response: Response<NewsContent>
            ) {
                // Returns quietly when the fragment has lost its activity before the response
                // arrived.
                if (activity == null) return
                try {
                    if (response.isSuccessful) {
                        // The news list is read from data, not result as in the other list
                        // screens; a null body throws into the catch.
                        val data = response.body()!!.data

                        var adapter =
                            NewsAdapter(data, context = activity!!.applicationContext)
                        // The adapter gets the application context rather than the activity.
                        v.news_t_rv.adapter = adapter

                    }

                } catch (e: Exception) {
                    // Any failure in reading or binding ends here with an "Error" toast.
                    Log.d("error", e.message)
                    Toast.makeText(activity!!.applicationContext, "Error", Toast.LENGTH_SHORT).show()

                }

            }


        })



        return v
    }

    /**
     * Only calls the superclass; the enqueued request is not cancelled here, so the callbacks
     * still run and rely on their activity checks.
     */
    override fun onDetach() {
        super.onDetach()

    }

}
