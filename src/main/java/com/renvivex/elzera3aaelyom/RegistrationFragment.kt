/*
 * Builds the sign-up form, checks its five text fields on each press of the register button, and
 * posts the values through Retrofit as multipart parts. onCreateView reads the fields in the order
 * of the fields list and passes all values to register only when none is empty. register locks the
 * form while the request runs. The callback then shows a toast and, on error code 0, moves to the
 * login screen. done unlocks the form after each answer that arrives while the fragment still has
 * an activity.
 */
package com.renvivex.elzera3aaelyom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.renvivex.elzera3aaelyom.rest.ApiInterfaice
import com.renvivex.elzera3aaelyom.rest.Retrofitclass
import com.renvivex.elzera3aaelyom.retrived_data.RegistrationResponse
import com.google.android.material.textfield.TextInputLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up screen: checks the five fields, posts them, then opens the login screen.
 */
class RegistrationFragment : Fragment() {
    // Each field's layout with the error it shows when empty, in the order registration() takes them.
    private val fields = listOf(
        R.id.til_first_name to R.string.write_your_first_name,
        R.id.til_last_name to R.string.write_your_last_name,
        R.id.til_reg_email to R.string.write_your_email,
        R.id.til_phone to R.string.write_your_phone,
        R.id.til_reg_password to R.string.write_your_password
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_registration, container, false)
        view.findViewById<Button>(R.id.btn_register).setOnClickListener {
            // Fields are trimmed; each empty one shows its own error and nothing is sent.
            val values = fields.map { (til, error) ->
                val layout = view.findViewById<TextInputLayout>(til)
                // editText!! needs each TextInputLayout in fields to wrap an EditText. An entry of
                // only spaces, e.g. "  ", trims to "" and counts as empty.
                val value = layout.editText!!.text.toString().trim()
                // Setting null clears an error left from an earlier press, so a field filled after
                // a failed try stops showing it.
                layout.error = if (value.isEmpty()) resources.getString(error) else null
                value
            }
            // map has already visited every field before this check, so one press marks all empty
            // fields, not just the first.
            if (values.all { it.isNotEmpty() }) {
                register(view, values)
            }
        }
        return view
    }

    /**
     * values must hold exactly five entries in the order of fields; parts[0] to parts[4] are
     * passed to registration() in that same order.
     */
    private fun register(view: View, values: List<String>) {
        // Disabled while the request runs, so the account is not posted twice.
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.btn_register).isEnabled = false
        // Each trimmed value becomes a string body with the multipart/form-data media type,
        // keeping the input order.
        val parts = values.map { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        // getConnection builds the Retrofit instance on first use and reuses it after; a new
        // service proxy is made on each press.
        val call = Retrofitclass.getConnection().create(ApiInterfaice::class.java)
            .registration(parts[0], parts[1], parts[2], parts[3], parts[4])
        call.enqueue(object : Callback<RegistrationResponse> {
            override fun onFailure(call: Call<RegistrationResponse>, t: Throwable) {
                // An answer can arrive after the fragment has left its activity. Reading resources
                // or making a toast then would throw, so the callback returns at once.
                if (activity == null) return
                Toast.makeText(
                    activity!!.applicationContext, resources.getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
                done(view)
            }

            override fun onResponse(call: Call<RegistrationResponse>, response: Response<RegistrationResponse>) {
                if (activity == null) return
                val body = response.body()
                // Success needs both a 2xx status and error 0 in the body; any other error code
                // takes the message branch.
                if (response.isSuccessful && body!!.error == 0) {
                    Toast.makeText(
                        activity!!.applicationContext, resources.getString(R.string.registered),
                        Toast.LENGTH_SHORT
                    ).show()
                    view.findNavController().navigate(R.id.loginFragment)
                } else {
                    // The backend says why it refused; an HTTP error shows its status message.
                    Toast.makeText(
                        activity!!.applicationContext, body?.message ?: response.message(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // done runs on both branches, so after a refusal the form can be sent again.
                done(view)
            }
        })
    }

    /**
     * Undoes the two changes register makes before sending.
     */
    private fun done(view: View) {
        view.findViewById<Button>(R.id.btn_register).isEnabled = true
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }
}
