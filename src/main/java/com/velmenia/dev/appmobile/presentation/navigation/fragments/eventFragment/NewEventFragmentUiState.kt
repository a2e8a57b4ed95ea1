/*
 * Immutable state holder; all four fields default to null or false, so copy() can change one field
 * at a time.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType

data class NewEventFragmentUiState(
    val type: EventDefinitionType? = null,
    val isBottomSheetFragment: Boolean = false,
    val idEventTarget: String? = null,
    val idEventCategory: String? = null,
)
