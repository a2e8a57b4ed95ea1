/*
 * Describes one producing place from a round response, typed as a RoutePartDto so it can sit among
 * other route parts.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

import com.velmenia.dev.appmobile.data.remote.api.dto.responses.AttachmentDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ContactDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ProducingPlaceConstraintsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.ContainerDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

/**
 * Only containers is a required list; contacts, files and pictures may be null. label has a
 * default, so it may be left out when building one.
 */
data class ProducingPlaceDto(
    val id: String,
    val label : String = "",
    val geoPoint : GeoPointAddressed,
    val idTrackDechetCompanyInfo : String?,
    val collectInstruction : String?,
    val resourceLink : String?,
    val signatureCode : Int?,

    val containers : List<ContainerDto>,
    val contacts : List<ContactDto>?,
    val coverPicture : AttachmentDto?,
    val files : List<AttachmentDto>?,
    val picturesAttached: List<AttachmentDto>?,
    val reference : String?,
    val constraints : ProducingPlaceConstraintsDto?,
    val idProducingPlacePlanified : String?,
) : RoutePartDto
