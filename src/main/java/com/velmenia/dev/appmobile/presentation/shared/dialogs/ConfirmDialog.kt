/*
 * Shows a confirmation dialog with a title, an optional subtitle and an icon chosen by severity,
 * and reports through a callback whether the user validated. getInstance fills the fields on a new
 * instance before it is shown, and onViewCreated binds them to the inflated layout and wires the
 * buttons. Each button dismisses the dialog, and onDismiss passes the confirmed flag, set only by
 * the validate button, to the callback.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogConfirmBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class ConfirmDialog : Hilt_ConfirmDialog() {

    private lateinit var binding : DialogConfirmBinding
    private lateinit var title : String
    private lateinit var type : Type
    var subTitle : String? = null
    /**
     * Set only by getInstance. A dialog recreated without it reports to no one.
     */
    private var onDismiss : (Boolean) -> Unit = {}
    /**
     * Stays false unless the validate button is pressed, so any other dismissal reports false.
     */
    private var confirmed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the title and type are gone.
        if (!::title.isInitialized) {
            dismiss()
            return
        }
        // Reset each time the view is built so a re-shown dialog does not carry an earlier
        // confirmation.
        confirmed = false

        binding.apply {
            cancelButton.setOnClickListener { dismiss() }
            closeButton.setOnClickListener { dismiss() }
            // The flag must be set before dismiss, since dismissal triggers onDismiss, which reads
            // it.
            validateButton.setOnClickListener { confirmed = true; dismiss() }

            titleText.text = title

            // With a null subtitle the view is removed from the layout, not just hidden.
            if (subTitle != null){
                subTitleText.visibility = View.VISIBLE
                subTitleText.text = subTitle
            } else subTitleText.visibility = View.GONE

            when(type){
                Type.INFO -> titleImage.setImageResource(R.drawable.ic_info_blue)
                Type.WARNING -> titleImage.setImageResource(R.drawable.ic_warning)
                Type.ERROR -> titleImage.setImageResource(R.drawable.ic_error)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss(confirmed)
    }

    enum class Type{
        INFO, WARNING, ERROR
    }


    companion object{

        const val TAG = "ConfirmDialog"

        fun getInstance(title : String, type : Type, subTitle : String? = null, onDismiss: (Boolean) -> Unit) : ConfirmDialog = ConfirmDialog().apply {
            this.title = title
            this.type = type
            this.subTitle = subTitle
            this.onDismiss = onDismiss
        }
    }

}
