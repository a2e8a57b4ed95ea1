/*
 * Turns a flow of focused route parts into a flow of their ids, which is null while nothing is
 * focused.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FocusedIdFlow(
    private val flow : Flow<Any?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(FocusedIdCollector(collector))
    }
}
