/*
 * Shows the project list. The code fetches all projects asynchronously and, on a successful
 * response, attaches a ProjectsAdapter over the result to the main_rv RecyclerView. Until the
 * callback runs, the list shown by the returned view is empty.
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

import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.adapters.ProjectsAdapter
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.ProjectContent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The start screen: lists the projects; tapping one opens its category.
 */
class MainFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_main, container, false)
        val retro = Retrofitclass.getConnection().create(ApiInterfaice::class.java)
        // The callback may arrive after the user has left the screen, hence the activity checks in
        // both methods.
        retro.getProjectes().enqueue(object : Callback<ProjectContent> {
            override fun onFailure(call: Call<ProjectContent>, t: Throwable) {
                if (activity == null) return
                Toast.makeText(activity!!.applicationContext, "تأكد من الاتصال من الانترنت", Toast.LENGTH_SHORT).show()
                // t.message may be null; the tag is the same one used for parse errors below.
                Log.d("error", t.message)
            }

            override fun onResponse(call: Call<ProjectContent>, response: Response<ProjectContent>) {
                if (activity == null) return
                try {
                    // Non-successful statuses leave the list empty with no message.
                    if (response.isSuccessful) {
                        // The adapter gets the application context, not the activity, so the
                        // adapter does not hold the activity.
                        v.findViewById<RecyclerView>(R.id.main_rv).adapter =
                            ProjectsAdapter(response.body()!!.result, activity!!.applicationContext)
                    }
                } catch (e: Exception) {
                    // Covers a null body via !! as well as any failure while building the adapter.
                    Log.d("error", e.message)
                    Toast.makeText(activity!!.applicationContext, "Error", Toast.LENGTH_SHORT).show()
                }
            }
        })
        return v
    }
}
