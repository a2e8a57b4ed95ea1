/*
 * Carries one remote contact: id is non-null, other fields nullable and mutable.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

data class ContactDto(
    val id: String,
    var firstname: String?,
    var lastname: String?,
    var address: String?,
    var phone: String?
)
