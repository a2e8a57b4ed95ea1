/*
 * Reads and writes an employee's current shift straight through to the V1 or V2 API, picked on
 * each call by resources.apiV2Enabled, with no local caching.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.EmployeeWithCurrentShiftDto
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmployeeRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {
    /**
     * The pin goes to the API as given, null included. Success or failure comes back as the Result
     * from whichever API ran.
     */
    suspend fun getCurrentShift(pin: String?): Result<EmployeeWithCurrentShiftDto> =
        if (resources.apiV2Enabled)
            coreApiV2.getEmployeeCurrentShift(pin)
        else coreApi.getEmployeeCurrentShift(pin)

    suspend fun updateCurrentShift(employeeWithCurrentShift: EmployeeWithCurrentShiftDto?)
    : Result<Unit> =
        if (resources.apiV2Enabled)
            coreApiV2.updateEmployeeCurrentShift(employeeWithCurrentShift)
        else coreApi.updateEmployeeCurrentShift(employeeWithCurrentShift)
}
