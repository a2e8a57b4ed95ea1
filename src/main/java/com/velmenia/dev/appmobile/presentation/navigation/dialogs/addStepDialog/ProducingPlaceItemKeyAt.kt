/*
 * An index-based key lookup for a lazy list: it reads the producing place at the index and passes
 * it to key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

private class ProducingPlaceItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<ProducingPlaceDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
