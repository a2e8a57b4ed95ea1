/*
 * Turns a flow of reached point targets into a flow of their ids, emitting one id per target.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PointTargetIdFlow(
    val flow : Flow<Any?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(PointTargetIdCollector(collector))
    }
}
