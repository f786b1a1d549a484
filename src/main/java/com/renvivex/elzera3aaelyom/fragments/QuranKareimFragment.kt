/*
 * Loads a bundled JSON asset listing chapters, turns each entry's Arabic name into a list title
 * with a fixed Arabic prefix, and shows the titles in a ListView. Tapping a row navigates to the
 * details destination with the row's index and title in a bundle, and the floating action button
 * navigates to another destination. All of this work happens in onCreateView, so the list is
 * rebuilt each time the view is created.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.renvivex.elzera3aaelyom.R
import kotlinx.android.synthetic.main.fragment_quran_kareim.view.*
import org.json.JSONArray

class QuranKareimFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_quran_kareim, container, false)

        var json: String = ""

        val itemname = ArrayList<String>()
        try {
            // The whole asset is read into one string; on failure the stack trace is printed and a
            // toast is shown, and json stays empty.
            json = this.activity!!.assets.open("chapters.en.json")
                .bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this.activity!!.applicationContext, "error", Toast.LENGTH_SHORT).show()
        }
        val jsonarray = JSONArray(json)

        for (i in 0 until jsonarray.length()) {
            val jsonobject = jsonarray.getJSONObject(i)
            // Titles are appended in array order, so list position i matches JSON index i.
            itemname.add(" ســـورة " + jsonobject.getString("name_arabic"))
        }
        val adapter =
            ArrayAdapter<String>(
                this.activity!!.applicationContext,
                android.R.layout.simple_list_item_1,
                itemname
            )



        root.q_lv.adapter = adapter

        root.q_lv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val bundle = Bundle()
                // The position is zero-based, so tapping the first row sends 0.
                bundle.putInt("sura_number",position)
                bundle.putString("sura_name",itemname[position])
                this@QuranKareimFragment.view!!.findNavController().navigate(R.id.quranDetielsFragment,bundle)

            }
        }


        root.floatingActionButton.setOnClickListener {
            view!!.findNavController().navigate(R.id.deeinMainFragment)
        }

        return root
    }

}
