/*
 * One optional flag, goToNextAutomatic, which is null when not supplied.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

data class UpdatableConfigurationDto(
    val goToNextAutomatic: Boolean? = null,
)
