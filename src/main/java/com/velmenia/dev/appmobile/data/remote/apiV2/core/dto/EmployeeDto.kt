/*
 * Holds an employee's id, first and last names and archived flag.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class EmployeeDto(
    val id: String,
    val firstname: String,
    val lastname: String,
    val isArchived: Boolean
)
