package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Values of any other type are dropped without emitting, so downstream may receive fewer items
 * than upstream.
 */
class ProducingPlaceFilterCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?>
{ override suspend fun emit(value: Any?)
    // Lets through nulls and producing-place route parts only
    { if (value is ProducingPlaceRoutePart?) { downstream.emit(value) } } }
