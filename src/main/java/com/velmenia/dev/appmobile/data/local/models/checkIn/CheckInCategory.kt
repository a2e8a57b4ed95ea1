/*
 * One labelled, described category holding the check-in fields shown within it.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

data class CheckInCategory(
    val id: String,
    val label: String,
    val description: String,
    val fields: List<CheckInField>,
)
