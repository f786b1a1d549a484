/*
 * Signs a user in from the email and password fields and, on success, stores the returned profile
 * and opens the chat screen. The button listener set in onCreateView checks both fields. It marks
 * each empty one with an error on its TextInputLayout, and otherwise calls logIn. logIn disables
 * the button, shows the progress bar and sends both values as multipart form parts through
 * Retrofit. Its callback stores the profile through saveDataToSP before navigating, and then
 * re-enables the button. The sign-up link navigates to the registration destination.
 */
package com.renvivex.elzera3aaelyom

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.LogInResponse
import com.google.android.material.textfield.TextInputLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {
    private fun goToSignUp(view: View) {
        view.findNavController().navigate(R.id.registrationFragment)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        view.findViewById<Button>(R.id.btn_log_in).setOnClickListener {
            // Both values are trimmed, so input made only of spaces counts as empty.
            val email = view.findViewById<EditText>(R.id.et_email).text.toString().trim()
            val password = view.findViewById<EditText>(R.id.et_password).text.toString().trim()
            if (email.isNotEmpty() && password.isNotEmpty()) {
                logIn(view, email, password)
            } else {
                // The two checks run independently, so when both fields are empty both layouts
                // show their messages at once.
                if (email.isEmpty())
                    requireView().findViewById<TextInputLayout>(R.id.til_2).error =
                        resources.getString(R.string.write_your_email)
                if (password.isEmpty())
                    requireView().findViewById<TextInputLayout>(R.id.til_3).error =
                        resources.getString(R.string.write_your_password)
            }
        }
        view.findViewById<TextView>(R.id.sign_up).setOnClickListener {
            goToSignUp(it)
        }
        return view
    }

    private fun logIn(view: View, email: String, password: String) {
        // The button stays disabled until a callback answers, so repeated taps cannot send several
        // requests at once.
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.btn_log_in).isEnabled = false
        val call = Retrofitclass.getConnection().create(ApiInterfaice::class.java).login(
            RequestBody.create(MediaType.parse("multipart/form-data"), email),
            RequestBody.create(MediaType.parse("multipart/form-data"), password)
        )
        Log.e("test", "email $email ")
        // enqueue runs the request off the main thread. Retrofit on Android delivers the callbacks
        // on the main thread, so they can change the views directly.
        call.enqueue(object : Callback<LogInResponse> {
            override fun onFailure(call: Call<LogInResponse>, t: Throwable) {
                // A callback can arrive after the fragment has left its activity. Returning here
                // skips the activity!! and resources calls, which need an attached fragment.
                if (activity == null) return
                Toast.makeText(
                    activity!!.applicationContext, resources.getString
                        (R.string.network_error), Toast.LENGTH_SHORT
                ).show()
                Log.e("eeeeeeeeeee", t.message)
                view.findViewById<Button>(R.id.btn_log_in).isEnabled = true
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            }

            override fun onResponse(call: Call<LogInResponse>, response: Response<LogInResponse>) {
                if (activity == null) return
                if (response.isSuccessful) {
                    // An error value of 0 marks a successful login, and the profile is read from
                    // the first entry of result.
                    if (response.body()!!.error == 0) {
                        var id: Int = response.body()!!.result.get(0).id.toInt()
                        var first_name: String = response.body()!!.result.get(0).firstName
                        var last_name: String = response.body()!!.result.get(0).lastName
                        var phone: String = response.body()!!.result.get(0).phone
                        var type: String = response.body()!!.result.get(0).status
                        // Saved before navigating, so the next screen can read the user data. The
                        // email is stored as typed, since it is not read from the response.
                        saveDataToSP(id, first_name, last_name, phone, email, type)
                        Toast.makeText(
                            activity!!.applicationContext,
                            resources.getString(R.string.loged), Toast.LENGTH_SHORT
                        ).show()
                        view.findNavController().navigate(R.id.chatFragment)
                    } else {
                        Toast.makeText(
                            activity!!.applicationContext,
                            resources.getString(R.string.email_not), Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // A response with a non-2xx HTTP status comes here, and its status message is
                    // logged.
                    Toast.makeText(activity!!.applicationContext, "error", Toast.LENGTH_SHORT)
                        .show()
                    Log.e("eeeeeeeeeee", response.message())
                }
                // Reached after every response that passed the attach check, whether it succeeded
                // or was rejected, so the button and progress bar are reset in each of those
                // cases.
                view.findViewById<Button>(R.id.btn_log_in).isEnabled = true
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            }
        })
    }
    private fun saveDataToSP(
        id: Int,
        first_name: String,
        last_name: String,
        phone: String,
        email: String,
        type: String
    ) {
        // "user" is the file the saved fields are read from.
        val shared: SharedPreferences =
            activity!!.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read after the navigation already sees the new fields.
        val editor: SharedPreferences.Editor = shared.edit()
        editor.putInt("id", id)
        editor.putString("last_name", last_name)
        editor.putString("first_name", first_name)
        editor.putString("email", email)
        editor.putString("phone", phone)
        editor.putString("type", type)
        editor.apply()
    }
}
