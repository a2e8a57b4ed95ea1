/*
 * Holds optional default entity number, filling rate and weight values.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

data class UserDefaultsDto(
    val entityNumber: Int?,
    val fillingRate: Double?,
    val weightKg: Double?
)
