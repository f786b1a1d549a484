/*
 * Shows a list of Zekr entries from the bundled azkar.json asset in a RecyclerView, and a toggle
 * switches it between two categories. A floating button navigates to deeinMainFragment. Every list
 * change calls getAzkaar, which rereads and reparses the whole asset and returns only the entries
 * for the requested category. A new AzkarAdapter is then attached each time.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quasatec.zera3aaElyom.adapters.AzkarAdapter
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.dataclasses.Zekr
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.json.JSONArray

class AzkaarFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_azkaar, container, false)

        val rv = v.findViewById<RecyclerView>(R.id.rv_zekr)
        // The first load asks for 's' without reading the toggle's state; the listener below runs
        // only when the toggle later changes.
        val azkaar = getAzkaar('s')
        val adb = AzkarAdapter(this.activity!!.applicationContext, azkaar)
        rv.adapter = adb

        val toggle = v.findViewById<ToggleButton>(R.id.togglebutton)


        toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Checked shows the 's' list and unchecked the 'm' list; each change builds a
                // fresh adapter rather than updating the one already attached.
                if (isChecked) {
                    val rv = v.findViewById<RecyclerView>(R.id.rv_zekr)
                    val azkaar = getAzkaar('s')
                    val adb = AzkarAdapter(activity!!.applicationContext, azkaar)
                    rv.adapter = adb
                } else {
                    val rv = v.findViewById<RecyclerView>(R.id.rv_zekr)
                    val azkaar = getAzkaar('m')
                    val adb = AzkarAdapter(activity!!.applicationContext, azkaar)
                    rv.adapter = adb
                }
            }

        })


        val btn_body_create = v.findViewById<FloatingActionButton>(R.id.floatingActionButton)

        btn_body_create.setOnClickListener(object : View.OnClickListener {
            // This click parameter is named v and hides the inflated layout, so navigation goes
            // through the fragment's own view, which is that same layout once onCreateView has
            // returned.
            override fun onClick(v: View?) {
                view!!.findNavController().navigate(R.id.deeinMainFragment)
            }
        })

        return v
    }

    /**
     * Returns the entries of the first category when char is 's' and the entries of the second
     * category for any other character, so 'm' and every other value give the same list.
     */
    private fun getAzkaar(char: Char): ArrayList<Zekr> {
        var json: String? = null


        try {
            json = this.activity!!.assets.open("azkar.json")
                .bufferedReader().use { it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            json = ""
            Toast.makeText(this.activity!!.applicationContext, "error", Toast.LENGTH_SHORT).show()

        }

        var array = JSONArray(json)

        var azkaar = ArrayList<Zekr>()
        var azkaarm = ArrayList<Zekr>()

        for (i in 0..array.length() - 1) {

            // Each element must be an object with category, zekr and count keys, since get throws
            // for a missing key. Entries matching neither category are skipped, and zekr and count
            // are both kept as strings, e.g. a count of 3 becomes "3".
            var cat = array.getJSONObject(i).get("category")
            if (cat == "أذكار الصباح") {

                azkaar.add(
                    Zekr(
                        array.getJSONObject(i).get("zekr").toString(),
                        array.getJSONObject(i).get("count").toString()
                    )
                )
            }
            if (cat == "أذكار المساء") {

                azkaarm.add(
                    Zekr(
                        array.getJSONObject(i).get("zekr").toString(),
                        array.getJSONObject(i).get("count").toString()
                    )
                )
            }
        }
        if (char == 's')
            return azkaar
        else
            return azkaarm

    }
}
