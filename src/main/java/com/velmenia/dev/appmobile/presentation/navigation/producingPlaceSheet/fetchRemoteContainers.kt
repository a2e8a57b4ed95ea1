/*
 * Loads a producing place's containers from the remote repository and maps each DTO to a local
 * Container. A failed call returns null instead of throwing, while an empty remote list returns an
 * empty list.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.ContainerDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.toContainer

internal suspend fun ProducingPlaceSheetViewModel.fetchRemoteContainers(idProducingPlace: String): List<Container>? =
    containerRepository.getRemoteContainers(
        idProducingPlace = idProducingPlace
    ).onFailure {
        it.printStackTrace()
    }.getOrNull()?.map(ContainerDto::toContainer)
