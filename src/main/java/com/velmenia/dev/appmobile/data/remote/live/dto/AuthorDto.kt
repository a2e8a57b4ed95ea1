/*
 * Carries the id, first name and last name of a message's author.
 */
package com.velmenia.dev.appmobile.data.remote.live.dto

data class AuthorDto(
    val id: String,
    val firstname: String,
    val lastname: String,
)
