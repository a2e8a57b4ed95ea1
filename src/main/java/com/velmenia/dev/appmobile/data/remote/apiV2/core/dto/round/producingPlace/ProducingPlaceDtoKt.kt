/*
 * Converts a ProducingPlaceDto into local database objects: toRoutePart builds the RoutePart
 * record, then calls toProducingPlace and maps the containers, returning all three. Nullable lists
 * stay null rather than becoming empty.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toRemoteFile
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toProducingPlaceConstraints
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.toContainer

fun ProducingPlaceDto.toProducingPlace() : ProducingPlace{
    // Only id, names and phone are copied; a null list stays null.
    val contactsConverted = contacts?.map { contactDto ->
        Contact(
            contactDto.id,
            firstname = contactDto.firstname,
            lastname= contactDto.lastname,
            phone = contactDto.phone
        )
    }
    // Every attachment, whether cover, picture or file, goes through toRemoteFile.
    val coverPictureConverted = coverPicture?.toRemoteFile()
    val picturesAttachedConverted = picturesAttached?.map { it.toRemoteFile() }
    val filesConverted = files?.map { it.toRemoteFile() }

    val contraintsConverted =  constraints?.toProducingPlaceConstraints()

    // collectInstruction and idProducingPlacePlanified are not kept here; toRoutePart stores them
    // on the RoutePart instead.
    return ProducingPlace(
        id,
        label,
        geoPoint= geoPoint,
        reference= reference,
        resourceLink = resourceLink,
        contacts = contactsConverted,
        cover = coverPictureConverted,
        pictures = picturesAttachedConverted,
        documents = filesConverted,
        constraints = contraintsConverted,
        idTrackDechetCompanyInfo = idTrackDechetCompanyInfo,
        signatureCode = signatureCode
    )
}

/**
 * index sets the stop's order, and the RoutePart links back to the place through idProducingPlace.
 */
fun ProducingPlaceDto.toRoutePart(index: Int, idItinerary: String) : Triple<RoutePart, ProducingPlace, List<Container>>{
    val routePart = RoutePart(
        order = index,
        type= RoutePartType.PRODUCING_PLACE,
        label = label,
        instruction = collectInstruction,
        idPlanified = idProducingPlacePlanified,
        idItinerary = idItinerary,
        idProducingPlace = id,
    )

    val producingPlace = toProducingPlace()
    // The initializer's containers still reads the DTO list, since the local name is not in scope
    // yet.
    val containers = containers.map { containerDto -> containerDto.toContainer() }

    // The order is route part, then place, then containers.
    return Triple(routePart, producingPlace, containers)
}
