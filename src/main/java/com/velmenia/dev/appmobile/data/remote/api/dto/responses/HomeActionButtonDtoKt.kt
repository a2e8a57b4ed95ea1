/*
 * Builds the local HomeActionButton from its DTO, copying type and order.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButton

fun HomeActionButtonDto.toHomeActionButton(): HomeActionButton {
    // A null type throws NullPointerException at the !!, so no button is built.
    return HomeActionButton(
        type = this.type!!,
        order = this.order
    )
}
