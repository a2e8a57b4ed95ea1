/*
 * Forwards the id of each focused route part, and a null value passes on as null instead of
 * failing.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePart
import kotlinx.coroutines.flow.FlowCollector

class FocusedIdCollector(private val flow : FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flow.emit((value as FocusedRoutePart?)?.id)
    }
}
