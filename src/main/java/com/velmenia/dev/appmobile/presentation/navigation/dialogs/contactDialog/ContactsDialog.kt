/*
 * Shows a list of contacts in a Hilt-injected dialog fragment, or a no-contacts message when the
 * list is empty. Callers build it through getInstance, which sets the contacts field before the
 * fragment is shown. onViewCreated then passes that list and this dialog to
 * ContactRecyclerViewAdapter, which closes the dialog after starting a call. The list lives only
 * in a field, not in arguments, so it is lost on recreation.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.databinding.DialogContactBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ContactsDialog : Hilt_ContactsDialog() {
    private lateinit var binding: DialogContactBinding
    /**
     * Must be set before onViewCreated runs; an empty list selects the no-contacts branch.
     */
    var contacts: List<Contact> = listOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogContactBinding.inflate(inflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the contacts are gone, not missing.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        binding.closeButtonContact.setOnClickListener { dismiss() }
        if (contacts.isNotEmpty()) {
            initRecyclerView()
        } else {
            binding.noContacts.visibility=View.VISIBLE
        }
    }
    private fun initRecyclerView(){
        // Passing this lets a tap on a phone number close the dialog from inside the adapter.
        val adapter = ContactRecyclerViewAdapter(contacts, requireContext(), this)
        binding.contactRecyclerView.adapter = adapter
        binding.contactRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.contactRecyclerView.visibility = View.VISIBLE
    }
    companion object {
        // OUR TAG:
        const val TAG = "ContactsDialog"
        // Creates a ContactsDialog showing the given contacts
        fun getInstance(contacts: List<Contact>): ContactsDialog {
            return ContactsDialog().apply {
                this.contacts = contacts
            }

        }
    }
}
