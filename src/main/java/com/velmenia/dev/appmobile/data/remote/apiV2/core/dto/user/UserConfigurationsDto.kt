/*
 * Holds a user's configuration as received: nested defaults, flags, action buttons and
 * segment-start deviation objects, alongside standalone distances, intervals and device settings.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

import com.velmenia.dev.appmobile.data.local.models.Bbox
import com.velmenia.dev.appmobile.data.local.models.EbicsCoreApiConfig
import com.velmenia.dev.appmobile.data.local.models.RS232Config

/**
 * bbox, rs232Config and ebicsCoreApiConfig already use local model types, so toClient hands them
 * to Client without any conversion.
 */
data class UserConfigurationsDto(
    val inactivityDurationMin: Int?,
    val distanceToLoadMunicipalMeters: Int,
    val minDistanceUntilEndToCompleteLoadedRoute: Int,
    val brilabexDirectionalArrowsShowDistanceMeters: Int?,
    val locationProviderIntervalMilliseconds: Int,
    val defaults: UserDefaultsDto,
    val flags: UserFlagsDto,
    val actionButtons: UserActionButtonsDto,
    val segmentStartDeviationMeters: SegmentStartDeviationDto,
    val bbox: Bbox,
    val rs232Config: RS232Config?,
    val ebicsCoreApiConfig: EbicsCoreApiConfig?,
    val idCancellationEventDefinition: String?
)
