/*
 * Defines a closed set of screen states, so a when over AddStepScreen can cover every case without
 * an else branch.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition

sealed interface AddStepScreen{
	data object Root: AddStepScreen
	data object NearByProducingPlaceListPanel: AddStepScreen
	data object SearchProducingPlaceListPanel: AddStepScreen
	data object DepotListPanel: AddStepScreen
	data object OutletListPanel: AddStepScreen
	/**
	 * The only screen that carries data: the PoiDefinition whose list it shows.
	 */
	data class PoiListPanel(val poiDefinition: PoiDefinition): AddStepScreen
}
