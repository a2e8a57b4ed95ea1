/*
 * Plain data record for one outlet lap, linked to its outlet through idOutlet; most fields
 * nullable.
 */
package com.velmenia.dev.appmobile.data.dto

data class LapOutletDto(
    val id: String,
    val ticketNum: String?,
    val date: Long,
    val signatureFilename: String?,
    val pictureFilename: String?,
    val weight: Double?,
    val comment: String?,
    val idOutlet: String
)
