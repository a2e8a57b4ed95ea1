/*
 * Builds the local Contact from a ContactDto by copying each field unchanged, nulls included.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.models.Contact

fun ContactDto.toContact(): Contact {
    return Contact(
        id = this.id,
        firstname = this.firstname,
        lastname = this.lastname,
        address = this.address,
        phone = this.phone
    )
}
