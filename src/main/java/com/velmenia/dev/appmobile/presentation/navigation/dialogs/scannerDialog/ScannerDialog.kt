/*
 * Shows a dialog that runs a camera code scanner, lets the user confirm or edit the decoded text,
 * and passes the result to a callback when the dialog closes. getInstance sets label and listener
 * before the dialog is shown. onViewCreated builds a CodeScanner over the layout's scanner view,
 * starts the preview and wires the decode, error and button handlers. A decoded code only fills
 * the text field. The validate button copies that field into validatedScanResult, and onDismiss
 * releases the scanner and hands that value, or null, to the listener.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogScannerBinding
import com.velmenia.dev.appmobile.utils.extensions.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class ScannerDialog : Hilt_ScannerDialog() {

    private lateinit var binding: DialogScannerBinding

    private lateinit var codeScanner: CodeScanner

    /**
     * Shown as the scanner label text. It is set by getInstance and is null if the caller passes
     * none.
     */
    var label: String? = null

    private lateinit var listener: (String?) -> Unit

    /**
     * Stays empty until validate is tapped, and stays empty when the dialog is closed by quit or
     * by an outside touch; onDismiss turns empty into null.
     */
    private var validatedScanResult: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogScannerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(binding) {
            labelScanner.text = label
            // Inside with(binding) the binding is the nearest receiver, so codeScanner here is the
            // layout's scanner view, not the CodeScanner field assigned below.
            val scanner = CodeScanner(requireActivity(), codeScanner)

            scanner.apply {
                // Callback appelé lorsque le scan est réussi
                decodeCallback = DecodeCallback { result ->
                    requireActivity().runOnUiThread {
                        // Decode results are moved onto the UI thread before any view is touched;
                        // the toast shows the info string followed by the decoded text.
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.info_add_code_scanner) + result.text,
                            Toast.LENGTH_SHORT
                        ).show()

                        // A scan only fills the editable field, so the user can correct the text
                        // or scan again before validating.
                        fieldInputScanner.setText(result.text.toString())
                    }
                }

                // Callback pour gérer les erreurs
                errorCallback = ErrorCallback {
                    requireActivity().runOnUiThread {
                        Toast.makeText(
                            requireActivity(),
                            it.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            scanner.startPreview()
            // Kept in the field so that onDismiss can release the camera.
            this@ScannerDialog.codeScanner = scanner

            validateScanner.setOnClickListener {
                // Reads the field when the button is tapped, so manual edits win. Example: scanned
                // "A12" edited to "A13" gives "A13".
                validatedScanResult = fieldInputScanner.text.toString()
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.info_validate_code_scanner) + validatedScanResult,
                    Toast.LENGTH_SHORT
                ).show()
                fieldInputScanner.setText("")
                hideKeyboard()
                dismiss()
            }

            quitSignature.setOnClickListener {
                fieldInputScanner.setText("")
                hideKeyboard()
                dismiss()
            }
        }
    }

    /**
     * Runs on every dismissal, whether from validate, quit or outside touch, so the listener
     * fires once per dismissal, unless the dialog was recreated without it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        codeScanner.releaseResources()
        if (::listener.isInitialized) {
            // Validating "A13" calls listener("A13"); quitting without validating calls
            // listener(null).
            listener(validatedScanResult.ifEmpty { null })
        }
    }

    companion object {
        const val TAG = "ScannerDialog"

        fun getInstance(
            label: String?,
            listener: (String?) -> Unit,
        ): ScannerDialog {
            val fragment = ScannerDialog()
            fragment.label = label
            // The listener is held only in this field, not in fragment arguments, so a dialog
            // recreated by the system has none, hence the isInitialized check.
            fragment.listener = listener
            return fragment
        }

    }
}
