/*
 * Shows a list of news titles. On view creation it builds a Retrofit service from Retrofitclass's
 * connection, starts the news call asynchronously and returns the inflated layout at once. When
 * the call completes, the callback fills the RecyclerView in that same layout with a
 * NewsTitlesAdapter built from the response's data list, or shows a toast on failure. The callback
 * keeps the inflated view v, so the adapter is attached to the view this method returned.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.quasatec.zera3aaElyom.adapters.NewsTitlesAdapter
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.NewsContent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsTitlesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_news_titles, container, false)
        // request news from api
        val inter = Retrofitclass.getConnection().create(ApiInterfaice::class.java)
        val request = inter.news
        // enqueue returns immediately, and Retrofit on Android delivers onFailure or onResponse on
        // the main thread, so the toasts and adapter change below run on the UI thread.
        request.enqueue(object: Callback<NewsContent>{
            override fun onFailure(call: Call<NewsContent>, t: Throwable) {
                // The callback runs asynchronously and is ignored if the fragment has been detached
                // by the time the request finishes.
                if (activity == null) return
                Toast.makeText(activity!!.applicationContext,"تأكد من الاتصال من الانترنت", Toast.LENGTH_SHORT).show();
                Log.d("error",t.message)
            }

            override fun onResponse(
                call: Call<NewsContent>,
                response: Response<NewsContent>
            ) {
                if (activity == null) return
                Toast.makeText(activity!!.applicationContext,"OK", Toast.LENGTH_SHORT).show();
                try {
                    // A non-2xx response skips this block, so the RecyclerView keeps no adapter
                    // and only the "OK" toast appears.
                    if (response.isSuccessful) {
                        val content = response.body()
                        // A successful response with an empty body makes content!! throw; the
                        // catch below turns that into a log line and an "Error" toast.
                        val data = content!!.data
                        Toast.makeText(activity!!.applicationContext,"${data.size}", Toast.LENGTH_SHORT).show();
                        val newsTitleAdapter = NewsTitlesAdapter(data, activity!!.applicationContext)
                        v.findViewById<RecyclerView>(R.id.news_t_rv).adapter = newsTitleAdapter
                    }
                } catch (ex: Exception) {
                    Log.d("error",ex.message)
                    Toast.makeText(activity!!.applicationContext,"Error", Toast.LENGTH_SHORT).show();
                }
            }
        })
        /**End of request news from api */
        return v
    }

}
