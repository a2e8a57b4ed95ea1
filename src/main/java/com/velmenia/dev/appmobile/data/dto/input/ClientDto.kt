/*
 * Carries client settings and copies them one-to-one into the Client database entity through
 * toClientEntity.
 */
package com.velmenia.dev.appmobile.data.dto.input

import com.velmenia.dev.appmobile.data.database.entities.Client

data class ClientDto(
    val clientName: String,
    val collectMeasureUnit: Client.CollectMeasureUnit,
    val tabletName: String,
    val goToNextAutomatic: Boolean,
) {
    /**
     * Passes every field by name, so any other Client constructor parameters must have defaults.
     */
    fun toClientEntity() = Client(
        clientName = clientName,
        collectMeasureUnit = collectMeasureUnit,
        tabletName = tabletName,
        goToNextAutomatic = goToNextAutomatic,
    )

    enum class Environement {
        local,
        dev,
        prod,
        preprod,
    }
}
