/*
 * Asks the remote API whether DASRI may be taken at a producing place and returns the status flag,
 * or null when the call throws, is unsuccessful or has no body.
 */
package com.velmenia.dev.appmobile.viewModels

import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.dto.DasriAllowedTakenDto
import retrofit2.awaitResponse

suspend fun NavigationActivityViewModel.checkDasriAllowTaken(idProducingPlace: String): Boolean? {
    try {
        val response =
            RetrofitClient.unicoApi.isDasriAllowedTaken(idProducingPlace).awaitResponse()
        // Loading is cleared as soon as any response arrives, before its outcome is checked.
        _loading.postValue(false)

        if (response.isSuccessful && response.body() != null) {
            val dasriAllowedTakenDto: DasriAllowedTakenDto? = response.body()
            if (dasriAllowedTakenDto == null) {
                return null
            } else {
                return dasriAllowedTakenDto.status
            }
        }
    } catch (e: Exception) {
        // Any exception also clears loading and maps to null.
        _loading.postValue(false)
        return null
    }
    // Reached for unsuccessful responses or an empty body.
    return null
}
