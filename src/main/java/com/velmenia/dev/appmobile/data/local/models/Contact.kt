/*
 * Holds a contact's id with optional name, address and phone details.
 */
package com.velmenia.dev.appmobile.data.local.models

data class Contact(
    val id: String,
    val firstname: String?=null,
    val lastname: String?=null,
    var address: String?=null,
    val phone: String?=null,
 )

/**
 * A null firstname gives an empty string; firstname "A" with a null lastname gives "A ".
 */
fun Contact.fullName(): String {
    firstname?.let {
        return "$firstname ${lastname ?: ""}"
    } ?: run {
        return ""
    }
}
