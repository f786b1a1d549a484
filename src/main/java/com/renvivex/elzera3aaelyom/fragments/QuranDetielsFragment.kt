/*
 * Shows one sura read from the bundled quran_pages.json asset. It follows quran → sura[index] →
 * aya, where the index comes from the arguments. It joins every verse's text with its 1-based
 * number into one string and shows it in qd_tv in the bundled me_quran.ttf font. The screen title
 * is set to the sura name from the same bundle, and the floating button navigates to
 * quranKareimFragment.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.renvivex.elzera3aaelyom.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.BufferedReader

import org.json.JSONObject

class QuranDetielsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_quran_detiels, container, false)
        val bundle = arguments!!
        val sura_name=bundle.getString("sura_name")
        requireActivity().title = sura_name
        // Used as a zero-based index into the sura array, so the default 0 picks the first entry.
        // An index past the end makes getJSONObject throw.
        val pos = bundle.getInt("sura_number",0)
        val json = try {
            // The whole asset is read into memory, and use closes the reader even when reading
            // fails.
            requireActivity().assets.open("quran_pages.json").bufferedReader().use(BufferedReader::readText)
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(requireActivity().applicationContext,"error",Toast.LENGTH_SHORT).show()
            ""
        }
        val obj = JSONObject(json)
        val sura_list = obj.getJSONObject("quran")
        val sura = sura_list.getJSONArray("sura")
        val sura1 = sura.getJSONObject(pos)
        val aya = sura1.getJSONArray("aya")
        var text ="";
        // The fixed heading line is added for every sura but al-Fatiha, whose first verse it is.
        if (sura_name != " ســـورة الفاتحة"){
            text += "    \u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645   \n"
        }
        for (i in 0 until aya.length()){
            val aya_obj:JSONObject=aya.getJSONObject(i)
            val _text  = aya_obj.getString("_text")
            // Verses are joined with no separator. For example, verse texts "A" and "B" become "A(
            // 1 )B( 2 )".
            text+="$_text"+"( ${i+1} )"

        }
        view.findViewById<TextView>(R.id.qd_tv).text=text
        // The font is loaded from assets each time the view is created.
        val typeface = Typeface.createFromAsset(requireActivity().assets,"me_quran.ttf")
        view.findViewById<TextView>(R.id.qd_tv).apply {
            setTypeface(typeface)
        }
        view.findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener {
            // Uses the fragment's own view, which exists once onCreateView has returned, and so
            // exists by the time a click can happen.
            this@QuranDetielsFragment.view!!.findNavController().navigate(R.id.quranKareimFragment)
        }
        return view
    }

}
