/*
 * Wraps a single boolean status field as a data transfer object.
 */
package com.velmenia.dev.appmobile.data.dto

data class DasriAllowedTakenDto(
    val status: Boolean
)
