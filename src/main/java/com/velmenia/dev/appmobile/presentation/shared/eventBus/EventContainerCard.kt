/*
 * Event whose payload pairs a string with a CollectMeasureUnit, sent for a container card.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlin.Pair

data class EventContainerCard(override val payload: Pair<String, CollectMeasureUnit>) :
    Event<Pair<String, CollectMeasureUnit>>
