/*
 * Bundles a partial live update: selected round, driver and vehicle ids plus arrays of realised,
 * estimated and created records.
 */
package com.velmenia.dev.appmobile.data.dto

/**
 * Defaults let callers set only the parts that changed; Array fields compare by reference in the
 * generated equals and hashCode.
 */
data class LiveDataUpdateDto(
    // Every field is optional
    var selectedGeneratedRoundId: String? = null,
    var selectedDriverId: String? = null,
    var selectedVehicleId: String? = null,

    var roundRealisation: RoundRealisedDto? = null,
    var positions: Array<VehiclePositionDto>? = null,

    var segments: Array<SegmentRealisedDto>? = null,
    var producingPlaces: Array<ProducingPlaceRealisedDto>? = null,

    var containerRealised: Array<ContainerRealisedDto>? = null,
    var containerEstimates: Array<ContainerEstimateDto>? = null,
    var containerCreated: Array<ContainerCreatedDto>? = null,

    var rotationsHistory: Array<RotationHistoryDto>? = null,
    var eventsRealised: Array<EventRealisedDto>? = null,
    var eventsCreated: Array<EventCreatedDto>? = null,
    var lapsOutlet: Array<LapOutletDto>? = null
)
