package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

/**
 * Each user carries exactly one idVehicle, client and configurations object.
 */
data class UserDto(
    val id: String,
    val name: String,
    val idVehicle: String,
    val client: UserClientDto,
    val configurations: UserConfigurationsDto
)
