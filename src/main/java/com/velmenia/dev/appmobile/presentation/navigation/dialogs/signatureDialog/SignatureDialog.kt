/*
 * Shows a signature pad in a dialog and hands the drawn bitmap to the callback given to
 * getInstance. The save button calls the callback and then dismisses. Quit only dismisses, so the
 * callback never runs. The callback lives only in a field, so the dialog must be built through
 * getInstance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogSignatureBinding
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class SignatureDialog : Hilt_SignatureDialog() {

    private lateinit var binding: DialogSignatureBinding
    private lateinit var signatureListener: (Bitmap) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSignatureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            saveSignature.setOnClickListener {
                try {
                    // A RuntimeException from reading the bitmap or from the callback is logged
                    // and shown as an error toast. An unset listener throws
                    // UninitializedPropertyAccessException, which also lands here.
                    signatureListener.invoke(signaturePad.signatureBitmap)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    showToast(getString(R.string.error_saving_signature), ToastType.ERROR)
                }

                // Runs whether the save succeeded or failed.
                dismiss()
            }
            quitSignature.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        fun getInstance(
            signatureListener: (Bitmap) -> Unit
        ): SignatureDialog {
            val fragment = SignatureDialog()
            fragment.signatureListener = signatureListener
            return fragment
        }
    }
}
