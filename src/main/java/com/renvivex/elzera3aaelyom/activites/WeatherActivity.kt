/*
 * Shows a spinner of city names and, for each city picked, fetches a weather forecast over HTTP
 * with Volley. It then writes that day's maximum, average and minimum temperatures into three text
 * views. onCreate fills the city list, hands it to the spinner and registers this activity as the
 * selection listener. Each selection then calls getWeather, which adds a request to the shared
 * queue. The floating button leaves for AppActivity, and onDestroy stops the queue.
 */
package com.renvivex.elzera3aaelyom.activites

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.renvivex.elzera3aaelyom.R
import kotlinx.android.synthetic.main.activity_weather.*
import org.json.JSONException

class WeatherActivity : AppCompatActivity() , AdapterView.OnItemSelectedListener {
    /**
     * Backing list for the spinner. The ArrayAdapter built in onCreate holds this same list, so
     * the list is filled by addC before the adapter is created.
     */
    var arr = ArrayList<String>()
    // One request queue for every city chosen here, stopped with the activity.
    private val queue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
         addC()

        var adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arr)
        spinner.adapter = adapter

        // A Spinner also reports its initial selection, so the first entry, Cairo, is normally
        // fetched on start without any user action.
        spinner.onItemSelectedListener=this
        fab_w.setOnClickListener {
            val intent = Intent(this, AppActivity ::class.java)
            startActivity(intent)
            // finish removes this screen from the back stack, so pressing Back in AppActivity does
            // not come back here.
            finish()

        }
    }

    /**
     * Appends a fixed list of 42 names in display order. Each activity instance starts with an
     * empty arr, so recreating the screen does not duplicate entries.
     */
    private fun addC()
    {
        arr.add("Cairo")
        arr.add("Baghdad")
        arr.add("Riyadh")
        arr.add( "Khartoum")
        arr.add("Amman")
        arr.add( "Alexandria")
        arr.add( "Kuwait")
        arr.add( "Casablanca")
        arr.add( "Dubai")
        arr.add("Jeddah")
        arr.add("Aleppo")
        arr.add("Algiers")
        arr.add("Sana'a")
        arr.add("Damascus")
        arr.add("Mogadishu")
        arr.add("Beirut")
        arr.add("Tunis")
        arr.add("Rabat")
        arr.add("Abu Dabi")
        arr.add("Mecca")
        arr.add("Doha")
        arr.add("Alexandria")
        arr.add("Giza")
        arr.add( "Port Said")
        arr.add( "Suez")
        arr.add( "Luxor")
        arr.add( "Mansoura")
        arr.add( "Tanta")
        arr.add( "Asyut")
        arr.add( "Ismailia")
        arr.add( "Faiyum")
        arr.add( "Zagazig")
        arr.add( "Damietta")
        arr.add( "Aswan")
        arr.add( "Minya")
        arr.add( "Damanhur")
        arr.add( "Beni Suef")
        arr.add( "Hurghada")
        arr.add( "Qena")
        arr.add( "Sohag")
        arr.add( "Banha")
        arr.add( "Arish")

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The selected item's text goes, URL-encoded, into the q query parameter.
        getWeather(spinner.selectedItem.toString())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

        // Fallback city when the spinner reports that it has no selection.
        getWeather("cairo")
    }


    // Requests a forecast for name and fills the max, average and min text views. If the request
    // fails or the answer has no forecast, the views keep their previous text.
    private fun getWeather(name:String)
    {

        val url = "http://api.apixu.com/v1/forecast.json?key=YOUR_API_KEY&q=${Uri.encode(name)}"

        try {
            var jsonObjectRequest =
                JsonObjectRequest(Request.Method.GET, url, null, Response.Listener {
                    try {
                        // Reads the path forecast.forecastday[0].day, so only the first day's
                        // summary is shown.
                        val object1 = it.getJSONObject("forecast")
                        val array1 = object1.getJSONArray("forecastday")
                        val object2 = array1.getJSONObject(0)
                        val object3 = object2.getJSONObject("day")
                        // Volley delivers responses on the main thread, so the views are set here
                        // directly. get(...).toString() keeps the number as the service sent it,
                        // for example 31.2.
                        textView_degree_max.text = object3.get("maxtemp_c").toString()
                        textView_degree_avg.text = object3.get("avgtemp_c").toString()
                        textView_degree_min.text = object3.get("mintemp_c").toString()
                    } catch (e: JSONException) {
                    }
                }, Response.ErrorListener {

                })
            queue.add(jsonObjectRequest)

        }
        catch (e:Exception)
        {

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the queue keeps queued or running requests from being delivered to this
        // destroyed activity.
        queue.stop()
    }
}
