/*
 * Lists the given contacts in a scrolling list, or shows a no-contacts message when the list is
 * empty. getInstance stores the list on a new instance. onViewCreated wires the close button and
 * then picks which view to show.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.adapters.ContactRecyclerViewAdapter
import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.databinding.DialogContactBinding

class ContactsDialog : DialogFragment() {
    private lateinit var binding: DialogContactBinding
    var contacts: List<Contact> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogContactBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButtonContact.setOnClickListener {
            dismissDialog()
        }
        // Only a non-empty list gets an adapter. Otherwise no adapter is built and only the
        // noContacts view is made visible.
        if (contacts.isNotEmpty()) {
            initRecyclerView()
        }
        else{
            binding.noContacts.visibility = View.VISIBLE
        }

    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun initRecyclerView() {
        // The cast requires the host to be a NavigationActivity; any other host throws
        // ClassCastException. The adapter also receives the root view and this dialog.
        val swipeAdapter = ContactRecyclerViewAdapter(
            binding.root,
            contacts,
            activity as NavigationActivity,
            this
        )
        binding.contactRecyclerView.adapter = swipeAdapter
        // Lays rows out in a single vertical column.
        binding.contactRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.contactRecyclerView.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun getInstance(contacts: List<Contact>): ContactsDialog {
            val dialog = ContactsDialog()
            dialog.contacts = contacts
            return dialog
        }
    }
}
