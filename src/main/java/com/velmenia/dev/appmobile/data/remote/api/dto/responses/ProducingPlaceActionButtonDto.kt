/*
 * Carries a button's label, optional type and display order; the type may be null here.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonType

data class ProducingPlaceActionButtonDto(
    val label: String,
    val type: ProducingPlaceActionButtonType?,
    val order: Int,
)
