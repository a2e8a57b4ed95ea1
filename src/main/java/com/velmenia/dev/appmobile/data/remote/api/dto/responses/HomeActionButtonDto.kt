/*
 * Carries one home action button: a type that may be null here, and an order.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonType

data class HomeActionButtonDto(
    val type: HomeActionButtonType?,
    val order: Int
)
