/*
 * Shows a Compose comment editor in a dialog fragment, prefilled with previousComment. Validating
 * stores the typed text and dismisses, while cancelling dismisses without storing anything. Every
 * dismissal hides the keyboard and passes the stored comment, or null if none was validated, to
 * the callback. Instances should come from getInstance, which sets both the prefill and the
 * callback.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.utils.extensions.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class CommentDialog: Hilt_CommentDialog() {

    private var previousComment: String? = null
    /**
     * Set only by getInstance. A dialog recreated without it reports the comment to no one.
     */
    private var onDismiss: (comment: String?) -> Unit = {}
    /**
     * Stays null unless validate was clicked, so cancelling reports null.
     */
    private var comment: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            CommentDialogScreen({
                onValidateClick(it)
            }, {
                dismiss()
            }, previousComment)
        }
    }

    private fun onValidateClick(comment: String) {
        // Set before dismissing because onDismiss reads it to report the result.
        this.comment = comment
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        onDismiss.invoke(comment)
        super.onDismiss(dialog)
    }

    companion object {
        fun getInstance(
            previousComment: String?,
            onDismiss: (comment: String?) -> Unit
        ) = CommentDialog().apply {
            this.previousComment = previousComment
            this.onDismiss = onDismiss
        }
    }
}
