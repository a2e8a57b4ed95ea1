/*
 * Groups an identified check-in's fields into an ordered list of categories.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

data class CheckIn(
    val id: String,
    val categories: List<CheckInCategory>,
)
