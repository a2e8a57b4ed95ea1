/*
 * Pairs an employee with a current shift, which defaults to null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class EmployeeWithCurrentShiftDto(
    val employee: EmployeeDto,
    val currentShift: EmployeeShiftDto? = null
)
