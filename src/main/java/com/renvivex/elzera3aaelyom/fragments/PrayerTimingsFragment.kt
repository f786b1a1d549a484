/*
 * Shows the day's prayer times for Cairo and a second time derived from each one. A Volley queue
 * sends one GET for a JSON document. The success listener reads the first entry of its "items"
 * array and writes the five times, the date and its weekday into TextViews of the inflated layout.
 * It then writes each time plus 15 minutes into a second row of TextViews. Request failures go to
 * an empty error listener, so the views keep their layout text. A floating action button navigates
 * to deeinMainFragment.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.renvivex.elzera3aaelyom.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.SimpleDateFormat
import java.util.Calendar

class PrayerTimingsFragment() : Fragment() {



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_prayer_timings, container, false)
        /**
         * Request prayer Timing for Egypt
         */
        val queue = Volley.newRequestQueue(activity!!.applicationContext)
        // The try covers only building and queuing the request; Volley runs the listener later on
        // the main thread, so parse errors inside it are not caught here.
        try {
            val jrb = JsonObjectRequest(Request.Method.GET,
                "https://muslimsalat.com/cairo.json?key=YOUR_API_KEY",
                null, Response.Listener { response ->
                    val cuntry = response.getString("country");
                    // Every field comes from items[0]; an empty array or a missing key throws
                    // JSONException inside the listener.
                    val fajrTime = response.getJSONArray("items").getJSONObject(0).get("fajr").toString();
                    val shurooqtTime = response.getJSONArray("items").getJSONObject(0).get("shurooq").toString();
                    val dhohrTime = response.getJSONArray("items").getJSONObject(0).get("dhuhr").toString();
                    val asrTime = response.getJSONArray("items").getJSONObject(0).get("asr").toString();
                    val maghribTime = response.getJSONArray("items").getJSONObject(0).get("maghrib").toString();
                    val ishaTime = response.getJSONArray("items").getJSONObject(0).get("isha").toString();
                    val date = response.getJSONArray("items").getJSONObject(0).get("date_for").toString();
                    // date_for is split on "-" into year, month and day; a part that is not an
                    // integer makes toInt throw.
                    val tempp = date.split("-")
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, tempp[0].toInt())
                    // Calendar months are zero-based
                    cal.set(Calendar.MONTH, tempp[1].toInt() - 1)
                    cal.set(Calendar.DATE, tempp[2].toInt())
                    // Only the weekday name of the returned date is shown here, in the device
                    // locale.
                    v.findViewById<TextView>(R.id.tv_day).text = DateFormat.format("EEEE",cal).toString()
                    v.findViewById<TextView>(R.id.p_tv_1).setText(fajrTime)
                    v.findViewById<TextView>(R.id.p_tv_2).setText(dhohrTime)
                    v.findViewById<TextView>(R.id.p_tv_3).setText(asrTime)
                    v.findViewById<TextView>(R.id.p_tv_4).setText(maghribTime)
                    v.findViewById<TextView>(R.id.p_tv_5).setText(ishaTime)
                    v.findViewById<TextView>(R.id.tv_date).setText(date)
                    val dateFormat = SimpleDateFormat("HH:mm")
                    // Parsing with "HH:mm" stops after the minutes and ignores any trailing text,
                    // so "3:45 pm" gives hour 3, minute 45.
                    val date24hFajr = dateFormat.parse(fajrTime)
                    val cal1 = Calendar.getInstance()
                    cal1.setTime(date24hFajr)
                    // Adding minutes rolls past midnight, e.g. 23:50 becomes 00:05; "HH:mm a" then
                    // prints the 0-23 hour with a marker, e.g. "00:05 AM".
                    cal1.add(Calendar.MINUTE, 15)
                    v.findViewById<TextView>(R.id.tv_1).text =
                        DateFormat.format("HH:mm a", cal1).toString()
                    val date24hDhohr = dateFormat.parse(dhohrTime)
                    cal1.setTime(date24hDhohr)
                    cal1.add(Calendar.MINUTE, 15)
                    v.findViewById<TextView>(R.id.tv_2).text =
                        DateFormat.format("HH:mm a", cal1).toString()
                    val date24hAsr = dateFormat.parse(asrTime)
                    cal1.setTime(date24hAsr)
                    // Setting AM_PM after setTime makes Calendar resolve the hour from HOUR and
                    // AM_PM, so "3:45 pm" becomes 15:45 and, after 15 minutes, prints "16:00 PM".
                    if (asrTime.endsWith("pm")) {
                        cal1.set(Calendar.AM_PM, Calendar.PM)
                    } else {
                        cal1.set(Calendar.AM_PM, Calendar.AM)
                    }
                    cal1.add(Calendar.MINUTE, 15)
                    v.findViewById<TextView>(R.id.tv_3).text =
                        DateFormat.format("HH:mm a", cal1).toString()
                    val date24hMaghrib = dateFormat.parse(maghribTime)
                    cal1.setTime(date24hMaghrib)
                    if (maghribTime.endsWith("pm")) {
                        cal1.set(Calendar.AM_PM, Calendar.PM)
                    } else {
                        cal1.set(Calendar.AM_PM, Calendar.AM)
                    }
                    cal1.add(Calendar.MINUTE, 15)
                    v.findViewById<TextView>(R.id.tv_4).text =
                        DateFormat.format("HH:mm a", cal1).toString()
                    val date24hIsha = dateFormat.parse(ishaTime)
                    cal1.setTime(date24hIsha)
                    if (ishaTime.endsWith("pm")) {
                        cal1.set(Calendar.AM_PM, Calendar.PM)
                    } else {
                        cal1.set(Calendar.AM_PM, Calendar.AM)
                    }
                    cal1.add(Calendar.MINUTE, 15)
                    v.findViewById<TextView>(R.id.tv_5).text =
                        DateFormat.format("HH:mm a", cal1).toString()

                },
                Response.ErrorListener { })
            // Queuing starts the request, and the view is returned before any response arrives.
            queue.add(jrb)
        }
        catch (ex:Exception){

        }

        /**
         * End of THe request
         */

        /**
         * Floating Button action
         */
        v.findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener{
            // Clicks can only happen after onCreateView returns, when view holds the layout v; the
            // NavController is looked up from that view.
            view!!.findNavController().navigate(R.id.deeinMainFragment)
        }
        /**
         * End Of Floating action
         */
        return v
    }

}
