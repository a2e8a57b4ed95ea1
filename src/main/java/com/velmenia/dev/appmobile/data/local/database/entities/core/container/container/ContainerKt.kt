/*
 * Extension mappings between container types. Any IContainer becomes a ContainerRealised tied to a
 * realised route part, or a NewContainer tied to a realised round, keeping only its id. Container
 * and ContainerWithIdProducingPlace convert into each other field by field.
 */
@file:JvmName("ContainerKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainer

fun IContainer.toContainerRealised(idRoutePartRealised: String): ContainerRealised {
    return ContainerRealised(
        idContainer = id,
        idRoutePartRealised = idRoutePartRealised
    )
}

fun IContainer.toNewContainer(idRoundRealised: String): NewContainer {
    return NewContainer(
        idContainer = this.id,
        idRoundRealised = idRoundRealised
    )
}

/**
 * Returns null when idProducingPlace is null, so only containers with a producing place convert;
 * every other field is copied unchanged.
 */
fun Container.toContainerWithIdProducingPlace(): ContainerWithIdProducingPlace? {
    return when (this.idProducingPlace) {
        null -> null
        else -> ContainerWithIdProducingPlace(
            id = id,
            label = label,
            resourceLink = resourceLink,
            reference = reference,
            idContainerDefinition = idContainerDefinition,
            idProducingPlace = idProducingPlace,
            idStream = idStream,
            lastFillingRate = lastFillingRate
        )
    }
}

/**
 * The reverse mapping always yields a Container, copying every field including lastFillingRate.
 */
fun ContainerWithIdProducingPlace.toContainer(): Container {
    return Container(
        id = id,
        label = label,
        resourceLink = resourceLink,
        reference = reference,
        idContainerDefinition = idContainerDefinition,
        idProducingPlace = idProducingPlace,
        idStream = idStream,
        lastFillingRate = lastFillingRate
    )
}
