/*
 * Holds two filter lists for a search; both default to empty.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

data class SearchParamsFilters(
	val cities: List<String> = listOf(),
	val definitionIds: List<String> = listOf()
)
