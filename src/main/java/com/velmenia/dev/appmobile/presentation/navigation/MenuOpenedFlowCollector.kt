package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexMenuState

import kotlinx.coroutines.flow.FlowCollector

/**
 * T is unchecked: values of any type, including null, are compared by equality only.
 */
class MenuOpenedFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    // Emits true for every menu state other than OPENED.
    override suspend fun emit(value: T) {
        collector.emit(value != BrilabexMenuState.OPENED)
    }
}
