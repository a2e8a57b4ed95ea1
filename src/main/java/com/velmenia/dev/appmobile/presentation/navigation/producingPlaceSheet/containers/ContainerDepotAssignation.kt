/*
 * Contract for depot assignment: flows for depot membership, enabled state and the available
 * depots, plus actions to assign a depot or cancel rotation.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot

import kotlinx.coroutines.flow.Flow

interface ContainerDepotAssignation {
    val isInDepot: Flow<Boolean>
    val isEnabled: Flow<Boolean>
    val listDepot: Flow<List<Depot>>
    fun assignToDepot(idDepot: String)
    fun cancelRotation()
}
