/*
 * Shows contacts as rows with a full name and a phone number. Tapping a number opens the phone
 * dialer with that number through the navigation activity, then closes the contacts dialog that
 * hosts the list.
 */
package com.velmenia.dev.appmobile.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.dialogs.ContactsDialog

class ContactRecyclerViewAdapter(
    var rootView: View,
    var contacts: List<Contact>,
    var navigationActivity: NavigationActivity,
    var contactsDialog: ContactsDialog
) : RecyclerView.Adapter<ContactRecyclerViewAdapter.ViewHolder>() {

    /**
     * Looks up the name and phone labels once per inflated row; the `!!` makes a layout without
     * these ids fail when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var firstNameAndLastName: TextView = itemView.findViewById(R.id.labelFistNameNameContact)!!
        var phone: TextView = itemView.findViewById(R.id.phoneContact)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.fragment_contact_in_producing_place,
            parent, false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both labels are hidden before anything else, so a position beyond the contact list
        // leaves the row blank instead of showing text left over from a recycled row.
        holder.firstNameAndLastName.visibility = View.GONE
        holder.phone.visibility = View.GONE

        if (position >= contacts.size) return

        val contact: Contact = contacts[position]

        holder.firstNameAndLastName.text = getContactFullName(contact)
        holder.firstNameAndLastName.visibility = View.VISIBLE
        holder.phone.visibility = View.VISIBLE
        holder.phone.text = contact.phone

        // The listener is set again on every bind, so a recycled row always dials the contact it
        // currently shows.
        holder.phone.setOnClickListener { callPhone(contact.phone) }
    }

    private fun getContactFullName(contact: Contact): String {
        val firstname: String? = contact.firstname
        val lastname: String? = contact.lastname

        // A space follows the first name only when it exists: "Ana" and "Ruiz" give "Ana Ruiz", a
        // null first name gives "Ruiz", a null last name gives "Ana " and both null give "".
        return (firstname?.let { "$it " } ?: "") + (lastname ?: "")
    }

    private fun callPhone(phone: String?) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; a
        // null phone is written into the template as the text "null".
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$phone")

        navigationActivity.startActivity(callIntent)
        // The dialog is dismissed only after the dial activity has been started.
        contactsDialog.dismiss()
    }

    override fun getItemCount() = contacts.size
}
