/*
 * Shows a text field prefilled with an earlier comment and hands the entered text back through a
 * callback. getInstance stores the starting text and the callback on a new instance, and
 * onViewCreated puts the text in the field and wires two buttons. Validate passes the current text
 * to the callback, while return passes nothing. Both buttons hide the keyboard and then dismiss,
 * after which onDestroy runs the dismiss listener.
 */
package com.velmenia.dev.appmobile.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velmenia.dev.appmobile.databinding.DialogCommentBinding

class CommentDialog : DialogFragment() {
    /**
     * Set only by getInstance; null leaves the field without text.
     */
    private var previousComment: String? = null
    private var commentListener: ((String)->Unit)? = null
    private lateinit var binding: DialogCommentBinding
    private var listener: ()->Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCommentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.validateButton.setOnClickListener {
            commentListener?.invoke(binding.commentEditText.text.toString())
            // Uses the root's window token, which is still attached at this point, before dismiss
            // removes the window.
            hideKeyboard(activity, binding.root)
            dismiss()
        }

        binding.returnButton.setOnClickListener {
            hideKeyboard(activity, binding.root)
            dismiss()
        }

        // Prefills from previousComment each time the view is created.
        binding.commentEditText.setText(
            previousComment
        )
    }

    fun setOnDismissListener(listener: ()->Unit) {
        this.listener = listener
    }

    /**
     * Fires on every way the dialog closes; a dialog recreated without setOnDismissListener
     * notifies no one.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.listener()
    }

    private fun hideKeyboard(activity: FragmentActivity?, view: View) {
        (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(previousComment : String?, listener: (String) -> Unit): CommentDialog {
            val dialog = CommentDialog()
            dialog.previousComment = previousComment
            dialog.commentListener = listener
            return dialog
        }
    }
}
