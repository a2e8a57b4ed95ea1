package com.velmenia.dev.appmobile.models

/** A producing place's contact as the API sends it. */
data class ApiContact(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val phone: String?
)
