/*
 * Lets the user draw a signature and delivers it as a Bitmap. getInstance stores the listener,
 * onCreateView inflates the layout, and onViewCreated wires save and quit, with quit closing
 * without producing a bitmap.
 */
package com.velmenia.dev.appmobile.dialogs

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmenia.dev.appmobile.databinding.DialogSignatureBinding
import androidx.fragment.app.DialogFragment

class SignatureDialog : DialogFragment() {

    /**
     * Set only through getInstance. Without it, saving closes the dialog without
     * delivering a signature.
     */
    private lateinit var signatureListener: (Bitmap) -> Unit
    /**
     * Set in onCreateView. The click handlers read it only after that.
     */
    private lateinit var binding : DialogSignatureBinding

    companion object {

        @JvmStatic
        fun getInstance(signatureListener: (Bitmap) -> Unit): SignatureDialog {
            val instance = SignatureDialog()
            instance.signatureListener = signatureListener
            return instance
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSignatureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this

        binding.saveSignature.setOnClickListener {
            // The bitmap is taken from the pad at the moment of the tap and passed to the listener
            // before the dialog is dismissed.
            val bitmap = binding.signaturePad.getSignatureBitmap()
            if (::signatureListener.isInitialized) signatureListener(bitmap)
            dialog.dismiss()
         }

        binding.quitSignature.setOnClickListener {
            dialog.dismiss()
         }

    }

}
