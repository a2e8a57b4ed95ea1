/*
 * Groups an error's numeric code with its text and a default message.
 */
package com.velmenia.dev.appmobile.data.remote.api.error

data class Status(val code: Int, val text: String, val defaultMessage: String)
