package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.baseFields
import com.velmenia.dev.appmobile.data.local.models.IField

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mappe les [ProducingPlace] en [IField] en prenant les champs de base et les champs personnalisés
 * en compte.
 *
 * Récupère les champs personnalisés à distance si l'entité [ProducingPlace] n'en contient pas.
 *
 * @property collector Collecteur recevant les [IField] mappés
 * @property model [InterventionViewModel] fournissant le dépôt des lieux de production et les
 * ressources utilisées pour les champs de base
 */
class MappedCustomFieldsCollector(
    private val collector: FlowCollector<List<IField>>,
    private val model: InterventionViewModel
) : FlowCollector<ProducingPlace> {
    override suspend fun emit(value: ProducingPlace) {
        // The remote fetch finishes before anything is emitted; if it throws, no fields are
        // emitted for this place.
        if (value.customFields == null) model.producingPlaceRepository.fetchRemoteCustomFields(value.id)

        val baseFields = value.baseFields(model.resources)
        // Null custom fields count as none, and base fields always come first, e.g. 3 base and 2
        // custom fields give 5.
        val customFields = value.customFields ?: emptyList()
        val allFields = baseFields.plus(customFields)

        collector.emit(allFields)
    }
}
