/*
 * Fills the job details layout from a job fetched by id through the Retrofit API interface. The
 * request always asks for id 1. onCreateView returns the inflated view at once, and the enqueued
 * callback writes salary, title, requirement and details into it later. Both callbacks first check
 * that the fragment still has an activity, because the toasts need its application context.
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
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.JobsContent

import kotlinx.android.synthetic.main.fragment_job_details.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobDetailsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_job_details, container, false)




        // A new service instance is created from the shared connection each time the view is
        // created.
        val retrofit = Retrofitclass.getConnection().create(ApiInterfaice::class.java)
        // enqueue runs asynchronously, so the text views stay at their layout defaults until
        // onResponse fills them.
        retrofit.getJobsByID(1).enqueue(object: Callback<JobsContent>{
            override fun onFailure(call: Call<JobsContent>, t: Throwable) {
                // Ignored once the fragment is detached, as there is no activity left to show it in.
                if (activity == null) return
                // Network-level failures only; HTTP error statuses arrive in onResponse instead.
                Toast.makeText(activity!!.applicationContext, "تأكد من الاتصال من الانترنت", Toast.LENGTH_SHORT).show()
                Log.d("error", t.message)
            }

            override fun onResponse(call: Call<JobsContent>, response: Response<JobsContent>) {
                if (activity == null) return
                try {
                    // A non-successful status is ignored silently and leaves the views unchanged.
                    if(response.isSuccessful){
                        // Only the first job is used; a null body or an empty result list throws
                        // here and is reported by the "Error" toast below.
                        val result = response.body()!!.result[0]

                            // String templates render a null field as the text "null".
                            v.tv_salary.text = "${result.salary}"
                            v.tv_jobName.text = "${result.title}"
                            v.tv_jobRequirment.text = "${result.requirement}"
                            v.tv_jobDetiles.text = "${result.details}"

                    }

                }catch (e: java.lang.Exception){
                    Log.d("error", e.message)
                    Toast.makeText(activity!!.applicationContext, "Error", Toast.LENGTH_SHORT).show()
                }
            }

        })
        return v
    }
}
