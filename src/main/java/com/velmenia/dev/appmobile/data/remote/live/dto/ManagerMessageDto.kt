/*
 * One manager message with its author, text content and creation time as a string.
 */
package com.velmenia.dev.appmobile.data.remote.live.dto

data class ManagerMessageDto(
    val author: AuthorDto,
    val content: String,
    val creationDatetime: String,
)
