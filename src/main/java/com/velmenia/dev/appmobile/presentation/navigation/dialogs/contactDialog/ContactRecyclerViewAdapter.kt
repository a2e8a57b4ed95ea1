/*
 * Binds a list of contacts to RecyclerView rows, each showing a full name and a phone number.
 * Tapping the phone opens the dialer with a tel: URI and then dismisses the owning ContactsDialog.
 * getItemCount and onBindViewHolder both read the public contacts list, so replacing it without
 * notifying the adapter leaves the shown rows out of step.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.local.models.fullName
import com.velmenia.dev.appmobile.databinding.FragmentContactInProducingPlaceBinding

class ContactRecyclerViewAdapter(
    var contacts: List<Contact>, private val context: Context,
    private var contactsDialog: ContactsDialog
) : RecyclerView.Adapter<ContactRecyclerViewAdapter.ViewHolder>() {
    class ViewHolder(val binding: FragmentContactInProducingPlaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = FragmentContactInProducingPlaceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both views are hidden first, so a recycled holder bound past the list end keeps no
        // earlier contact's text; they are shown again only once a contact is bound.
        holder.binding.labelFistNameNameContact.visibility = View.GONE
        holder.binding.phoneContact.visibility = View.GONE
        if (position >= contacts.size)
            return
        val contact = contacts[position]
        holder.binding.labelFistNameNameContact.text = contact.fullName()
        holder.binding.labelFistNameNameContact.visibility = View.VISIBLE
        holder.binding.phoneContact.visibility = View.VISIBLE
        holder.binding.phoneContact.text = contact.phone
        // A null phone makes the tap do nothing rather than dial an empty number.
        holder.binding.phoneContact.setOnClickListener { contact.phone?.let { callPhone(it) } }
    }

    private fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
        // Dismissal comes after startActivity, so the dialog closes as the dialer opens.
        contactsDialog.dismiss()
    }

    override fun getItemCount(): Int {
        return contacts.size
    }
}
