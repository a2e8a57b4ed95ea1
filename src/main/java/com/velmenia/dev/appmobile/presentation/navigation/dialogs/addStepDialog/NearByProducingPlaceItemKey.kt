/*
 * Index-based key lookup for the nearby producing place list: it reads items[index] and passes
 * that DTO to the key function.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

internal class NearByProducingPlaceItemKey(
    private val key: (ProducingPlaceDto) -> Any?,
    private val items: List<ProducingPlaceDto>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
