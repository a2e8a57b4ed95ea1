/*
 * Maps menu state changes to booleans: false while the state is OPENED and true for every other
 * state, with one emission per upstream value.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexMenuState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MenuOpenedFlow(private val flow: Flow<BrilabexMenuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MenuOpenedFlowCollector(collector))
    }
}
