/*
 * Shows a dialog for adding attachments to a new event and reports back whether the user
 * confirmed. getInstance puts the event id in the arguments and keeps the callback in a field.
 * onViewCreated reads the id, gives the view model its starting state and wires the two buttons.
 * Both buttons close the dialog, and onDismiss passes the validation flag to the callback.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.databinding.DialogMultipleAttachmentBinding
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.utils.extensions.remove
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class AddMultipleAttachmentDialog : Hilt_AddMultipleAttachmentDialog() {

    private lateinit var binding: DialogMultipleAttachmentBinding

    /**
     * The view model is scoped to this dialog, so it lasts as long as the dialog does.
     */
    private val attachmentFragmentViewModel by viewModels<AttachmentFragmentViewModel>()

    /**
     * Stays false unless the validate button is pressed, so any other way of closing reports
     * false.
     */
    private var isValidated = false

    /**
     * Set only by getInstance. A dialog recreated without it reports to no one.
     */
    private lateinit var onDismissListener: (Boolean) -> Unit

    companion object {
        fun getInstance(idNewEvent: String, onDismissListener: (Boolean) -> Unit): AddMultipleAttachmentDialog {
            val dialog = AddMultipleAttachmentDialog()
            val args = Bundle()
            // The id goes in the arguments, which Android restores on recreation. The callback
            // lives only in a field and is not restored.
            args.putString("idNewEvent", idNewEvent)
            dialog.arguments = args
            dialog.onDismissListener = onDismissListener
            return dialog
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is set here, before onViewCreated uses it for the buttons.
        binding = DialogMultipleAttachmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("idNewEvent")?.let { idNewEvent ->
            attachmentFragmentViewModel.setUiState(AttachmentFragmentUiState(idNewEvent, AttachmentFragmentType.NEW_EVENT, 3, 0))
            binding.btnCancelEvent.setOnClickListener {
                dismiss()
            }
            binding.btnValidEvent.setOnClickListener {
                // This is set before dismiss() so that onDismiss reads true.
                isValidated = true
                dismiss()
            }
        } ?: run { remove() } // no event id: the dialog removes itself
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reading an uninitialized lateinit would throw, so the check guards the call.
        if (::onDismissListener.isInitialized) onDismissListener.invoke(isValidated)
    }

}
