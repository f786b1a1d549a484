/*
 * Lets the user pick a gallery image to preview and submit a news item built from three text
 * fields plus the current time through a Retrofit call. The send button's listener enqueues the
 * request, and its callbacks report the outcome with toasts, clearing the inputs only when the
 * server reports no error. Image picking goes out through startActivityForResult with request code
 * 111 and comes back in onActivityResult, which displays the chosen image in img_cus.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.retrived_data.SendNewsContent
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import kotlinx.android.synthetic.main.fragment_send_data.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat

class SendDataFragment : Fragment() {

    var uri = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_send_data ,container, false)

        v.img_cus.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                // Request code 111 is the value onActivityResult checks before it uses the
                // returned image.
                startActivityForResult(Intent.createChooser(intent,"Select Picture"),111)
            }

        })

        v.botton_cus_send.setOnClickListener{

            val data = v.editText_cus_news.text
            // Sending requires non-empty news text, while the title and hint may be empty.
            if(data.length > 0 && uri != null ){
                val interfaice = Retrofitclass.getConnection().create(ApiInterfaice::class.java)
                // The arguments go in this order: title, formatted current time, hint, then news
                // text.
                val setNews = interfaice.setNews(
                    v.editText_cus_title.text.toString(),
                    getcurrentTime(),
                    v.editText_cus_hint.text.toString(),
                    v.editText_cus_news.text.toString()
                )
                // enqueue runs the call asynchronously, so the click listener returns at once and
                // the result arrives in one of the two callbacks.
                setNews.enqueue(object : Callback<SendNewsContent> {
                    override fun onFailure(call: Call<SendNewsContent>, t: Throwable) {

                        // Runs on the main thread, and is ignored if the fragment has been detached
                        // by then.
                        if (activity == null) return
                        Toast.makeText(activity!!.applicationContext,"تأكد من الاتصال من الانترنت",Toast.LENGTH_SHORT).show()
                        Log.d("error",t.message)

                    }

                    override fun onResponse(
                        call: Call<SendNewsContent>,
                        response: Response<SendNewsContent>
                    ) {
                            if (activity == null) return
                            try {

                                if (response.isSuccessful){

                                    // A successful response with no body makes this throw, and the
                                    // catch below turns that into the generic error toast.
                                    val body = response.body()!!

                                    // Only an error value of 0 counts as published; the fields are
                                    // cleared only then, so on any other value the user's text
                                    // stays for another try.
                                    if(body.error == 0) {
                                        Toast.makeText(activity!!.applicationContext,"تم نشر الخبر بنجاح",Toast.LENGTH_SHORT).show()

                                        v.editText_cus_title.setText("")
                                        v.editText_cus_hint.setText("")
                                        v.editText_cus_news.setText("")
                                    }else{
                                        Toast.makeText(activity!!.applicationContext,"حدث خطأ ما حاول مرة أخري ",Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }catch(ex:Exception){

                                    Log.d("error",ex.message)
                                Toast.makeText(activity!!.applicationContext,"Error",Toast.LENGTH_SHORT).show()
                            }
                    }
                })

            }else{
                Toast.makeText(activity!!.applicationContext,"Emptey Data ",Toast.LENGTH_SHORT).show()
            }


        }
        return v
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or a null intent leave the image unchanged.
        if(requestCode == 111 && Activity.RESULT_OK == resultCode && data != null){

            try{
                // Any exception while showing the image, including a missing view, is swallowed
                // and leaves the previous image in place.
                view!!.findViewById<ImageView>(R.id.img_cus).setImageURI(data.data)
            }catch (ex:Exception){}

        }
    }
    fun getcurrentTime():String{
        val c = java.util.Calendar.getInstance()
        // The pattern gives the full weekday, 12-hour time and an AM/PM marker in the default
        // locale, for example "Monday 03:07 PM"; no date is included.
        val df =SimpleDateFormat("EEEE hh:mm a")
        val format = df.format(c.time)
        return format

    }


}
