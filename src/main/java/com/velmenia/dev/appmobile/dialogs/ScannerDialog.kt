/*
 * Reads a code either from the camera through CodeScanner or from typing, and hands the text to a
 * listener when the user validates. getInstance supplies the activity, root view, label and
 * listener. onViewCreated builds the scanner on the binding's scanner view, and a successful
 * decode only fills the input field, so the user can confirm or edit it first. onResume and
 * onPause start the preview and release the camera, and they check that the scanner exists because
 * onViewCreated can return early.
 */
package com.velmenia.dev.appmobile.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogScannerBinding
import androidx.fragment.app.DialogFragment

class ScannerDialog : DialogFragment() {

    var label: String? = null
    /**
     * Receives the field text on validation, which can be an empty string. When it is null,
     * validation still clears the field and closes the dialog.
     */
    var listener: ((String) -> Unit)? = null
    private lateinit var binding: DialogScannerBinding
    /**
     * Created in onViewCreated only after the guard there passes.
     */
    lateinit var codeScanner: CodeScanner
    lateinit var rootView: View
    /**
     * rootView and scannerActivity are set only by getInstance. A dialog created another way
     * closes itself when the view is built.
     */
    lateinit var scannerActivity: Activity

    companion object {

        @JvmStatic
        fun getInstance(
            scannerActivity: Activity,
            rootView: View,
            label: String?,
            listener: (String) -> Unit
        ): ScannerDialog {
            val instance = ScannerDialog()
            instance.rootView = rootView
            instance.label = label
            instance.listener = listener
            instance.scannerActivity = scannerActivity
            return instance
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogScannerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::scannerActivity.isInitialized || !::rootView.isInitialized) {
            dismiss()
            return
        }
        val dialog = this

        codeScanner = CodeScanner(scannerActivity, binding.codeScanner)

        codeScanner.apply {
            // Callbacks
            decodeCallback = DecodeCallback {
                // Both callbacks post to the UI thread with runOnUiThread before showing toasts or
                // touching the field.
                dialog.scannerActivity.runOnUiThread {
                    Toast.makeText(dialog.scannerActivity,
                        dialog.rootView.context.getString(R.string.info_add_code_scanner)+it.text,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Each decode replaces the field's content, so the latest scan wins.
                    binding.fieldInputScanner.setText(it.text)
                }
            }

            errorCallback = ErrorCallback {
                dialog.scannerActivity.runOnUiThread {
                    Toast.makeText(dialog.scannerActivity, it.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.validateScanner.setOnClickListener {
            // Sends the field as it is, with no check for empty text.
            val codeRead = binding.fieldInputScanner.text.toString()
            listener?.invoke(codeRead)
            Toast.makeText(dialog.scannerActivity,
                dialog.rootView.context.getString(R.string.info_validate_code_scanner)+codeRead,
                Toast.LENGTH_SHORT
            ).show()
            binding.fieldInputScanner.setText("")
            hideKeyboard(dialog.scannerActivity, view)
            dialog.dismiss()
        }

        // Quit clears the field and closes without calling the listener. The !! throws if the
        // layout has no view with this id.
        view.findViewById<View>(R.id.quitSignature)!!.setOnClickListener {
            binding.fieldInputScanner.setText("")
            hideKeyboard(dialog.scannerActivity, view)
            dialog.dismiss()
        }

        binding.labelScanner.text = label

        codeScanner.startPreview()

    }

    override fun onResume() {
        super.onResume()
        if (::codeScanner.isInitialized) codeScanner.startPreview()
    }

    override fun onPause() {
        // Resources are released before super.onPause, and onResume starts the preview again when
        // the dialog comes back.
        if (::codeScanner.isInitialized) codeScanner.releaseResources()
        super.onPause()
    }

    private fun hideKeyboard(activity: Activity, view: View) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the dialog's view, so the keyboard opened for the input field
        // is closed before dismissal.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


}
