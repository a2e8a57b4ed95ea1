/*
 * Wraps a flow of ProducingPlace as a flow of field lists, one list per place received.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.models.IField

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomFieldsFlow(
            private val flow: Flow<ProducingPlace>,
            private val viewModel: ProducingPlaceSheetViewModel
        ) : Flow<List<IField>> {
            override suspend fun collect(collector: FlowCollector<List<IField>>) {
                // Each collect call builds a new CustomFieldsCollector that binds this caller's
                // collector to the shared view model, and nothing runs until collect is called.
                flow.collect(CustomFieldsCollector(collector, viewModel))
            }
        }
