/*
 * Shows a list in project_rv for the category id passed in the fragment's arguments, where a
 * missing id reads as 1. For id 100, getCom fetches every company through Retrofit and keeps the
 * list in allComp. Each non-empty change to the search field then re-filters that list locally and
 * installs a fresh ComaniesAdapter. Any other id goes to getData, which fetches that category's
 * details into a ListAdapter and caches nothing. Both callbacks stop early once the fragment has
 * lost its activity, and hide progressBar2 on failure or on a successful response.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.adapters.ComaniesAdapter
import com.renvivex.elzera3aaelyom.adapters.ListAdapter
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.AllCompaniesResponse
import com.renvivex.elzera3aaelyom.retrived_data.AllDetailsCategoryResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectsFragment: Fragment() {

    /**
     * Search never changes this list; it builds a new one on each call, so every later key is
     * matched against the full set.
     */
    private var allComp: ArrayList<AllCompaniesResponse.Result>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v =  inflater.inflate(R.layout.fragment_projects,container,false)
        // The bundle is required: a fragment created without arguments throws here.
        val bundle = arguments!!
        val catogrey_id = bundle.getInt("catogrey_id",1)
        val et =v.findViewById<EditText>(R.id.et_search)
        // Holds the inflated root because search looks up project_rv through it. Only
        // afterTextChanged does any work.
        class SearchWatcher(private val ref: View): TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
              // Empty text makes no call, so the list stays as the last non-empty search left it.
              if (p0.toString().length>0){
                  search(ref,p0.toString())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
        // The watcher is attached for every id. For ids other than 100 the field is hidden and
        // allComp stays null, so search would return at once.
        et.addTextChangedListener(SearchWatcher(v))
        // Only id 100 fetches the companies that search filters. Every other id hides the search
        // field and lists that category's entries, so one request fills project_rv.
        if (catogrey_id==100){
            getCom(v)
        }else{
            v.findViewById<EditText>(R.id.et_search).visibility=View.GONE
            getData(v,catogrey_id)
        }
        return v
    }

    /**
     * Case-sensitive substring match on name. For example, "Co" matches "Cotton Co" but not
     * "cotton". It reads allComp, which only a successful getCom response sets; until then a
     * search does nothing.
     */
    private fun search(v: View, key:String){
        val filterBy = ArrayList<AllCompaniesResponse.Result>()
        // A null cache leaves before any adapter or layout manager is replaced.
        for (item in allComp ?: return) {
            if (item.name.contains(key)) {
                filterBy.add(item)
            }
        }
        // A new adapter and layout manager are built on each keystroke. A key that matches nothing
        // shows an empty list.
        val adapter = ComaniesAdapter(filterBy,requireActivity().applicationContext)
        val recyclerView = v.findViewById<RecyclerView>(R.id.project_rv)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext,RecyclerView.VERTICAL,false)
        v.findViewById<RecyclerView>(R.id.project_rv).adapter=adapter
    }
    private fun getCom(v: View) {
        val connection= Retrofitclass.getConnection().create(ApiInterfaice::class.java)
        val call= connection.all_company()
        // enqueue returns at once, and the callbacks run when the request ends, possibly after the
        // fragment has left its activity.
        call.enqueue(object : Callback<AllCompaniesResponse> {
            override fun onFailure(call: Call<AllCompaniesResponse>, t: Throwable) {
                // Without an activity, requireActivity below would throw, so the callback stops
                // before touching the context.
                if (activity == null) return
                Toast.makeText(requireActivity().applicationContext,"تأكد من الاتصال من الانترنت",Toast.LENGTH_SHORT).show()
                Log.d("error",t.message)
                v.findViewById<ProgressBar>(R.id.progressBar2).visibility=View.INVISIBLE
            }

            override fun onResponse(
                call: Call<AllCompaniesResponse>,
                response: Response<AllCompaniesResponse>
            ) {
                if (activity == null) return
                try {
                    // An unsuccessful status skips the whole block, so the list, cache and
                    // progress bar are left untouched.
                    if (response.isSuccessful) {
                        // A null body throws here, and the catch below turns that into the short
                        // "Error" toast.
                        val allCompaniesResponse: AllCompaniesResponse = response.body()!!
                        // The cache is set before the adapter so that searches after this point
                        // filter the fetched list.
                        allComp=allCompaniesResponse.result
                        val adapter = ComaniesAdapter(allComp!!,requireActivity().applicationContext)
                        v.findViewById<RecyclerView>(R.id.project_rv).layoutManager = LinearLayoutManager(requireActivity().applicationContext,RecyclerView.VERTICAL,false)
                        v.findViewById<RecyclerView>(R.id.project_rv).adapter=adapter
                        v.findViewById<ProgressBar>(R.id.progressBar2).visibility=View.INVISIBLE
                    }

                }catch (e:Exception){
                    Log.d("error",e.message)
                    Toast.makeText(requireActivity().applicationContext,"Error",Toast.LENGTH_SHORT).show()
                }
            }

        })
    }
    private fun getData(v: View,catogrey_id:Int){
        val connection= Retrofitclass.getConnection().create(ApiInterfaice::class.java)
        // Same flow as getCom, but the id is sent with the request and the result is shown without
        // being cached.
        val call = connection.getAllDetailsCategory(catogrey_id)
        call.enqueue(object :Callback<AllDetailsCategoryResponse>{
            override fun onFailure(call: Call<AllDetailsCategoryResponse>, t: Throwable) {
                if (activity == null) return
                Toast.makeText(requireActivity().applicationContext,"تأكد من الاتصال من الانترنت",Toast.LENGTH_SHORT).show()
                Log.d("error",t.message)
                v.findViewById<ProgressBar>(R.id.progressBar2).visibility=View.INVISIBLE
            }

            override fun onResponse(call: Call<AllDetailsCategoryResponse>, response: Response<AllDetailsCategoryResponse>) {
                if (activity == null) return
                try {
                    if (response.isSuccessful) {
                        // As in getCom, a null body throws and ends in the catch's toast.
                        val allDetailsCategory: AllDetailsCategoryResponse = response.body()!!
                        val projects = allDetailsCategory.result
                        val adapter = ListAdapter(projects,requireActivity().applicationContext)
                        v.findViewById<RecyclerView>(R.id.project_rv).layoutManager = LinearLayoutManager(requireActivity().applicationContext,RecyclerView.VERTICAL,false)
                        v.findViewById<RecyclerView>(R.id.project_rv).adapter=adapter
                        v.findViewById<ProgressBar>(R.id.progressBar2).visibility=View.INVISIBLE

                    }
                }catch (e:Exception){
                    // Any exception here leaves progressBar2 in whatever state it had reached.
                    Log.d("error",e.message)
                    Toast.makeText(requireActivity().applicationContext,"Error",Toast.LENGTH_SHORT).show()
                }
            }

        })

    }
}
