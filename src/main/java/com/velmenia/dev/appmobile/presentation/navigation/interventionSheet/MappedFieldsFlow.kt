package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.models.IField

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flux des champs de chaque [ProducingPlace] émis par le flux source, transmis au collecteur sous
 * forme de liste de [IField].
 *
 * @property source Flux source de [ProducingPlace]
 * @property model [InterventionViewModel] utilisé pour mapper les [ProducingPlace] en [IField]
 */
class MappedFieldsFlow(
    private val source: Flow<ProducingPlace>,
    private val model: InterventionViewModel
) : Flow<List<IField>> {
    override suspend fun collect(collector: FlowCollector<List<IField>>) {
        // Each collect call builds a new collector and collects the source anew; errors from the
        // source reach the caller.
        source.collect(MappedCustomFieldsCollector(collector, model))
    }
}
