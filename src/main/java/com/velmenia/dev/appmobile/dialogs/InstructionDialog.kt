/*
 * Shows a dialog with a text supplied through getInstance and a close button. The text is stored
 * in instructionContent and copied into the view in onViewCreated, so it has to be set before the
 * view is created; a null value shows an empty text view.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.databinding.FragmentInstructionDialogBinding
import kotlin.jvm.JvmStatic

class InstructionDialog : DialogFragment() {
    private lateinit var binding: FragmentInstructionDialogBinding
    var instructionContent: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstructionDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs under the tag instructionContent; a null value is logged as the string "null".
        Log.d("instructionContent", instructionContent.toString())
        binding.textViewContent.text = instructionContent
        binding.buttonClose.setOnClickListener {
            this@InstructionDialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(content: String?): InstructionDialog {
            val instructionDialog = InstructionDialog()
            instructionDialog.instructionContent = content
            return instructionDialog
        }
    }
}
