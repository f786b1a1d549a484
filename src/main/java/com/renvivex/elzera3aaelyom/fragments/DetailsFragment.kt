/*
 * Shows the detail screen for one parcelable passed under the "item" argument, which may be either
 * a category entry or a company. The code first reads it as a category entry and fills the title
 * and details text. If anything in that step throws, the catch branch reads the same argument as a
 * company and builds a labelled contact text. That branch also loads the company image and returns
 * early. Otherwise the code continues past the try and loads the category entry's image. Both
 * image loads put Retrofitclass.IMAGE_URL in front of the stored image path and ignore any Glide
 * failure.
 */
package com.renvivex.elzera3aaelyom.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.renvivex.elzera3aaelyom.R
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.AllCompaniesResponse
import com.renvivex.elzera3aaelyom.retrived_data.AllDetailsCategoryResponse

class DetailsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_details, container, false)
        // Declared without a value so it can be assigned inside the try; the code after the
        // try/catch can read it only because the catch branch always returns.
        val data: AllDetailsCategoryResponse.Result
        try {
            // A missing item, or one that is not a category entry, throws here and moves control
            // to the catch branch before any text is set.
            data = arguments!!.getParcelable("item")!!
            val title = view.findViewById<TextView>(R.id.news_detiles_item_title)
            title.text = data.title.toString()
            val details = view.findViewById<TextView>(R.id.news_detiles_item_detiles)
            details.text = data.details.toString()

        } catch (e: Exception) {
            // The item is not a category entry, so show it as a company
            val company: AllCompaniesResponse.Result = arguments!!.getParcelable("item")!!
            // Each optional field starts as "" and is replaced only when non-null, so a missing
            // value shows as a blank after its label rather than the word null. For example, with
            // phone null and mobile "0100", the text begins "phone  \nmobile  0100".
            var conPhone = ""
            if(company.phone != null){
                conPhone = company.phone.toString()
            }
            var conAddress = ""
            if(company.address != null){
                conAddress = company.address.toString()
            }
            var conMobile = ""
            if(company.mobile != null){
                conMobile = company.mobile.toString()
            }
            var conFax = ""
            if(company.fax != null){
                conFax = company.fax.toString()
            }
            var conEmail = ""
            if(company.email != null){
                conEmail = company.email.toString()
            }

            var conWeb = ""
            if(company.website != null){
                conWeb = company.website.toString()
            }
            var socialContact = ""
            if(company.socialContact != null){
                socialContact = company.socialContact.toString()
            }
            var conHint = ""
            if(company.compHint != null){
                conHint = company.compHint.toString()
            }
            var conActivity = ""
            if(company.activity != null){
                conActivity = company.activity.toString()
            }

            val title = view.findViewById<TextView>(R.id.news_detiles_item_title)
            title.text = company.name.toString()
            val details = view.findViewById<TextView>(R.id.news_detiles_item_detiles)
            // Nine labelled lines in a fixed order, each followed by a newline, all placed in the
            // single details TextView.
            details.text = "phone  $conPhone\nmobile  $conMobile\nfax  " +
                    "$conFax\nemail  $conEmail\n" +
                    "address  $conAddress\n" +
                    "website  $conWeb\n" +
                    "social_contact  $socialContact\n" +
                    "hint  $conHint\n" +
                    "activity  $conActivity\n"

            // The image is optional; a null or empty path skips loading, and any exception is
            // swallowed so the text still appears.
            try {
                if(company.image != null && company.image.isNotEmpty()){
                    Glide.with(activity!!.applicationContext)
                        .load(Retrofitclass.IMAGE_URL + company.image)
                        .into(view.findViewById<ImageView>(R.id.news_detiles_item_image))
                }
            }catch (e: java.lang.Exception){

            }

            // Returning here keeps the category-image code below from reading data, which this
            // branch never assigned.
            return view
        }

        // Reached only when the category read succeeded; same optional, failure-tolerant image
        // load as the company branch.
        try {
            if(data.image != null && data.image.isNotEmpty()){
                Glide.with(activity!!.applicationContext)
                    .load(Retrofitclass.IMAGE_URL + data.image)
                    .into(view.findViewById<ImageView>(R.id.news_detiles_item_image))
            }
        }catch (e: java.lang.Exception){

        }

        return view
    }

}
