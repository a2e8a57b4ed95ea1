/*
 * Turns a per-item content type function into the index-based form a lazy list asks for, by
 * looking each index up in items.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

private class ProducingPlaceItemContentTypeAt(
    private val contentType: (ProducingPlaceDto?) -> Any?,
    private val items: List<ProducingPlaceDto>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
