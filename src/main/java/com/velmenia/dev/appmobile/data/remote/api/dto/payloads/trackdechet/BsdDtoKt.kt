/*
 * Converts a realised container into a BSD packaging entry: idContainer becomes containerId,
 * entityNumber becomes quantity, and weight is converted to Float, staying null when absent.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised

fun ContainerRealised.toBsdPackaging() =
    BsdDto.Packaging(
        containerId = idContainer,
        weight = weight?.toFloat(),
        quantity = entityNumber
    )
