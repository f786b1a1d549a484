/*
 * Shows three image buttons that lead to azkaarFragment, quranKareimFragment and
 * prayerTimingsFragment. Each click first sets a fixed image on all three buttons, with the
 * pressed button getting a drawable of its own. It then navigates through the NavController found
 * from the fragment's view.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.renvivex.elzera3aaelyom.R

class DeeinMainFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_deein_main, container, false)


        v.findViewById<ImageView>(R.id.btn_azkar).setOnClickListener(object : View.OnClickListener{
            // The click parameter is v0 so that v stays the inflated layout whose buttons are
            // updated here. The images change before navigate, while this layout is still shown.
            override fun onClick(v0: View?) {
                v.findViewById<ImageView>(R.id.btn_azkar).setImageResource(R.drawable.group_1482)
                v.findViewById<ImageView>(R.id.btn_quran).setImageResource(R.drawable.group_1489)
                v.findViewById<ImageView>(R.id.btn_prayertime).setImageResource(R.drawable.group_1486)

                // The fragment's view is the layout returned from onCreateView; it is used to find
                // the NavController for this move.
                view!!.findNavController().navigate(R.id.azkaarFragment)
            }

        })

        v.findViewById<ImageView>(R.id.btn_quran).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v0: View?) {
                v.findViewById<ImageView>(R.id.btn_quran).setImageResource(R.drawable.group_1488)
                v.findViewById<ImageView>(R.id.btn_azkar).setImageResource(R.drawable.group_1487)
                v.findViewById<ImageView>(R.id.btn_prayertime).setImageResource(R.drawable.group_1486)

                 // The azkar and prayer-time clicks put the same drawables on the buttons they do
                 // not target, so each button has at most two images across the three clicks.
                 view!!.findNavController().navigate(R.id.quranKareimFragment)

            }

        })

        v.findViewById<ImageView>(R.id.btn_prayertime).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v0: View?) {
                v.findViewById<ImageView>(R.id.btn_quran).setImageResource(R.drawable.group_1489)
                v.findViewById<ImageView>(R.id.btn_azkar).setImageResource(R.drawable.group_1487)
                v.findViewById<ImageView>(R.id.btn_prayertime).setImageResource(R.drawable.group_1491)

                view!!.findNavController().navigate(R.id.prayerTimingsFragment)
            }

        })


        return v
    }

}
