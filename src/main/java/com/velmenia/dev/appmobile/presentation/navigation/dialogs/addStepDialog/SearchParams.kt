/*
 * Bundles optional search text, filters and page number, which defaults to 1.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

data class SearchParams(
	val searchInput: String? = null,
	val filters: SearchParamsFilters = SearchParamsFilters(),
	val currentPage: Int = 1
)
