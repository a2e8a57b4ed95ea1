/*
 * Asks the user to confirm or cancel, showing a title, an optional subtitle and a type icon, and
 * reports the choice as a Boolean. getInstance sets the texts and the type, and onViewCreated
 * fills the views and wires three buttons that all dismiss. Only validate sets confirmed to true
 * before dismissing. Cancel, close or any other dismissal leaves it false, and onDestroy passes
 * that value to the listener.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogConfirmBinding

class ConfirmDialog : DialogFragment() {
    private var title: String? = null
    var subTitle: String? = null
    public var confirmed = false
    var type : Type? = null
    private lateinit var binding: DialogConfirmBinding
    private var listener: (Boolean)->Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset each time the view is created, so a value from an earlier view is not reported as
        // a confirmation.
        confirmed = false
        binding.cancelButton.setOnClickListener(View.OnClickListener {
            fragmentDialogDismiss()
        })

        binding.closeButton.setOnClickListener {
            fragmentDialogDismiss()
        }

        binding.validateButton.setOnClickListener(View.OnClickListener {
            // Set before dismiss so the value is already in place when onDestroy reads it.
            confirmed = true
            fragmentDialogDismiss()
        })

        binding.titleText.setText(
            title)
        // GONE rather than INVISIBLE, so a missing subtitle takes no space in the layout.
        if (subTitle != null) {
            binding.subTitleText.visibility = View.VISIBLE
            binding.subTitleText.setText(
                subTitle)
        } else {
            binding.subTitleText.visibility = View.GONE
        }

        // With no type, titleImage keeps whatever image the layout gives it.
        if (type != null) {
            when (type!!) {
                Type.INFO -> binding.titleImage.setImageResource(R.drawable.ic_info_blue)
                Type.WARNING -> binding.titleImage.setImageResource(R.drawable.ic_warning)
                Type.ERROR -> binding.titleImage.setImageResource(R.drawable.ic_error)
                else -> throw IllegalStateException("Unexepected ConfirmDialog.Type : $type")
            }
        }
    }

    fun setOnDismissListener(listener : (Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Reports the final choice once the fragment is destroyed. A dialog recreated without
     * setOnDismissListener reports it to no one.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.listener(this.confirmed)
    }

    /**
     * The single route the three buttons use to close the dialog.
     */
    private fun fragmentDialogDismiss() {
        dismiss()
    }

    enum class Type {
        INFO,
        WARNING,
        ERROR
    }

    companion object {
        @JvmStatic
        fun getInstance(title:String?, type: Type, subTitle:String?): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.title = title
            dialog.type = type
            dialog.subTitle = subTitle
            return dialog
        }
    }
}
