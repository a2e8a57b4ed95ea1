/*
 * Shows a dialog for validating a producing place, with a four-digit signature code field that is
 * hidden unless needed. When the view is created, it starts creating the BSD and checks whether
 * DASRI pickup is allowed. That check decides whether the code field appears. The activity's
 * loading flag shows the progress bar and blocks both buttons while a request runs. Pressing
 * validate sends the code, or the place's stored code, to onSignBsd. The dialog closes on a null
 * result; otherwise it shows the returned message.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.databinding.DialogValidProducingPlaceBinding
import com.velmenia.dev.appmobile.extensions.subscribeView
import com.velmenia.dev.appmobile.models.ApiStream
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace

class BsdProducingPlaceDialog: DialogFragment() {

    private lateinit var binding: DialogValidProducingPlaceBinding
    lateinit var navigationActivity: NavigationActivity
    /**
     * The setter writes to binding, so it may only be assigned after onCreateView has inflated the
     * layout.
     */
    var isCodeNeeded: Boolean = false
        set(value) {
            binding.labelsignature.visibility = if(value) View.VISIBLE else View.GONE
            binding.editTextSignature.visibility = if(value) View.VISIBLE else View.GONE
            field = value
        }

    lateinit var naviProducingPlace: NaviProducingPlace

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogValidProducingPlaceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against an instance made without getInstance, since both fields below are used
        // right away.
        if (!::navigationActivity.isInitialized || !::naviProducingPlace.isInitialized) {
            dismiss()
            return
        }

        binding.returnBtn.setOnClickListener { dismissDialog() }
        binding.labelsignature.visibility = View.GONE
        binding.editTextSignature.visibility = View.GONE

        navigationActivity.navigationActivityViewModel.apply {
            _loading.observe(navigationActivity) {
                binding.apply {
                    createBsdProgressBar.visibility = if (it) View.VISIBLE else View.GONE
                    // While loading is true, neither button reacts, so a second request cannot
                    // start mid-flight.
                    returnBtn.isClickable = !it
                    validBtnProducingPlace.isClickable = !it
                }
            }
        }

        binding.validBtnProducingPlace.setOnClickListener{
            onValidateSign(naviProducingPlace)
        }

        // A non-null value from this stream is an error text: it is toasted and the dialog closes.
        navigationActivity.navigationActivityViewModel.onCreateBsd(
            naviProducingPlace.id
        ).apply {
            subscribeView(
                navigationActivity
            ) {
                if(it != null) {
                    Toast.makeText(
                        navigationActivity,
                        it,
                        Toast.LENGTH_LONG
                    ).show()
                    dismiss()
                }
            }
        }

        navigationActivity.navigationActivityViewModel.checkDasriAllowTaken(
            naviProducingPlace.id
        ).apply {
            subscribeView(
                navigationActivity
            ) {
                // Assigning through the setter also shows or hides the label and the input.
                isCodeNeeded = isCodeNeeded(naviProducingPlace, it)
            }
        }
    }


    /**
     * Order of checks: a null answer toasts an error and gives false; a place with a stored
     * signatureCode gives false; any BSDD container gives true; otherwise the result is true only
     * when DASRI is not allowed. Example: no stored code, no BSDD container and isDasriAllow false
     * gives true.
     */
    private fun isCodeNeeded(naviProducingPlace: NaviProducingPlace, isDasriAllow: Boolean?): Boolean {
        if(isDasriAllow == null) {
            Toast.makeText(
                navigationActivity,
                R.string.trackdechet_allow_dasri_error,
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        if(naviProducingPlace.signatureCode != null) return false

        val isDasdTaken = naviProducingPlace.containersCollect.filter { it.bsdType == ApiStream.BsdType.BSDD }.isNotEmpty()

        if(isDasdTaken)
            return true

        if(!isDasriAllow){
            return true
        }

        return false
    }

    private fun onValidateSign(naviProducingPlace: NaviProducingPlace) {

        val signatureCode = if(isCodeNeeded) {

            // Both failing checks show the same toast and return without calling onSignBsd.
            if(binding.editTextSignature.text.toString().isEmpty()) {
                Toast.makeText(
                    navigationActivity,
                    "Code signature invalide.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // Accepts only four characters that parse as an Int, e.g. "4821" gives 4821, while
            // "482" or "48a1" is rejected.
            if ((binding.editTextSignature.text.toString().length != 4
                        || binding.editTextSignature.text.toString().toIntOrNull() == null)) {
                Toast.makeText(
                    navigationActivity,
                    "Code signature invalide.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            binding.editTextSignature.text.toString().toIntOrNull()
        }
        else null

        // When no code was typed, the place's stored signatureCode is sent instead, which may
        // itself be null.
        navigationActivity.navigationActivityViewModel.onSignBsd(
            naviProducingPlace,
            signatureCode ?: naviProducingPlace.signatureCode
        ).apply {
            subscribeView(navigationActivity) { message ->

                if(message == null) {
                    dismiss()
                }
                else {
                    Toast.makeText(
                        navigationActivity,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                    // If the server rejects the code while the field is hidden, the field is
                    // revealed so the user can type a code and retry.
                    if(!isCodeNeeded && message == "Code signature érroné.")
                        isCodeNeeded = !isCodeNeeded
                }
            }
        }
    }


    /**
     * Used by the return button; removes the activity's dark filter along with closing.
     */
    private fun dismissDialog(){
        dismiss()
        navigationActivity.removeDarkFilter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked because the early dismiss in onViewCreated can reach this point without
        // navigationActivity having been set.
        if (::navigationActivity.isInitialized) navigationActivity.removeDarkFilter()
    }

    companion object {
        /**
         * Both lateinit fields are set here; a dialog created any other way closes itself in
         * onViewCreated.
         */
        @JvmStatic
        fun getInstance(naviProducingPlace: NaviProducingPlace, navigationActivity: NavigationActivity): BsdProducingPlaceDialog =
            BsdProducingPlaceDialog().apply {
                this.naviProducingPlace = naviProducingPlace
                this.navigationActivity = navigationActivity
            }
    }

}
