/*
 * Turns each ProducingPlace from an upstream flow into the list of fields to show for it, and
 * passes that list to the wrapped collector. The list holds the base fields first, then the custom
 * fields that still have values. A place whose custom fields are not loaded yet also triggers a
 * remote fetch through the view model's repository.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.baseFields
import com.velmenia.dev.appmobile.data.local.models.IField
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

import kotlinx.coroutines.flow.FlowCollector

class CustomFieldsCollector(
                private val collector: FlowCollector<List<IField>>,
                private val viewModel: ProducingPlaceSheetViewModel
            ) : FlowCollector<ProducingPlace>{
                override suspend fun emit(value: ProducingPlace) {
                    var place = value
                    // Custom fields not loaded yet are requested from the remote
                    if (place.customFields == null) {
                        // This emission still goes on with the place as received, so its list
                        // holds only the base fields.
                        viewModel.producingPlaceRepository.fetchRemoteCustomFields(place.id)
                    }

                    val baseFields = place.baseFields(viewModel.resources)

                    // Blank strings are removed from each field's values, and a list left empty
                    // becomes null, so the field is kept only when isNotNull holds for what
                    // remains; for example ["a", " "] keeps ["a"], while [" "] drops the field.
                    val fields = (place.customFields
                        ?: listOf()).mapNotNull { field ->
                            field.copy(
                                values = field.values?.filter  { it.isNotBlank() }
                                    ?.takeIf { it.isNotEmpty() }
                            ).let { if (it.values.isNotNull()) it else null }
                        }

                    collector.emit(baseFields + fields)
                }
            }
