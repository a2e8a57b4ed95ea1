/*
 * Shift record whose end time and break duration default to null when absent.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class EmployeeShiftDto(
    val id: String,
    val startAt: Long,
    val endAt: Long? = null,
    val breakDurationSec: Int? = null
)
