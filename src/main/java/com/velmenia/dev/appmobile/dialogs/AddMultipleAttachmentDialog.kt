/*
 * Shows a dialog that gives its view and the host NavigationActivity to a
 * MultipleAttachmentComponent for the attachable set through getInstance. It also shows a count of
 * the attachments held in the activity's view model. The count follows that LiveData for as long
 * as the view exists, and the stored listener runs when the fragment is destroyed.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.MultipleAttachmentComponent
import com.velmenia.dev.appmobile.data.database.entities.Attachment
import com.velmenia.dev.appmobile.databinding.DialogMultipleAttachmentBinding
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable

class AddMultipleAttachmentDialog: DialogFragment() {

    private lateinit var binding: DialogMultipleAttachmentBinding
    /**
     * Stays null when multipleAttachable is null, in which case no component is built.
     */
    private var multipleAttachmentComponent: MultipleAttachmentComponent? = null

    /**
     * Invoked from onDestroy, not from a dismiss callback, so it fires once the fragment itself is
     * torn down.
     */
    private var listener: (() -> Unit) ?= null
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown; getInstance does
     * this.
     */
    var multipleAttachable: MultiplePicturesAttachable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMultipleAttachmentBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here rather than in onCreateView because the component takes both the created view
        // and the inflated binding root.
        multipleAttachmentComponent = multipleAttachable?.let {attachable->
            MultipleAttachmentComponent(
                view,
                binding.root,
                attachable,
                activity as NavigationActivity)
        }

        binding.btnValidEvent.setOnClickListener {
            dismiss()
        }
        // Uses viewLifecycleOwner, so updateView stops being called once this dialog's view is
        // destroyed.
        observeAttachments()
    }

    fun setOnDismissListener(listener : () -> Unit){
        this.listener = listener
    }

    private fun updateView(attachments: List<Attachment>){
        // Example: three attachments show "3" in the counter; an empty list sets it to GONE so it
        // takes no layout space.
        val displayNb = attachments.isNotEmpty()
        if (displayNb) {
            binding.root.findViewById<TextView>(R.id.nbAttachment)!!.text  = attachments.size.toString()
            binding.root.findViewById<TextView>(R.id.nbAttachment)!!.visibility = View.VISIBLE
        }
        else
            binding.root.findViewById<TextView>(R.id.nbAttachment)!!.visibility = View.GONE
    }

    private fun observeAttachments() {
        (activity as NavigationActivity).navigationActivityViewModel.attachments
            .observe(viewLifecycleOwner) { attachments -> updateView(attachments) }
    }

    companion object{
        fun getInstance(
            multipleAttachable: MultiplePicturesAttachable?
        ): AddMultipleAttachmentDialog{
            return AddMultipleAttachmentDialog().apply{
                this.multipleAttachable = multipleAttachable
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.invoke()
    }
}
