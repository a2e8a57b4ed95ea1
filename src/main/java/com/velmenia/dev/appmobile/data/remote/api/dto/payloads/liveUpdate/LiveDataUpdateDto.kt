/*
 * Holds one live-update payload: the ids of the selected generated round, driver, vehicle and
 * operators, a round realisation, and lists of positions, segments, containers, events, tasks,
 * breaks and other realised or created records, plus a progress percent.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

/**
 * Only roundRealisation is non-nullable, so readers must handle null for every list, id and
 * progressPercent. The data class compares all properties in equals and hashCode, and copy can
 * change single fields.
 */
data class LiveDataUpdateDto(
    val selectedGeneratedRoundId: String?,
    val selectedDriverId: String?,
    val selectedVehicleId: String?,
    val selectedOperatorsId: List<String>?,
    val roundRealisation: RoundRealisedDto,
    val positions: List<VehiclePositionDto>?,
    val segments: List<SegmentRealisedDto>?,
    val producingPlaces: List<ProducingPlaceRealisedDto>?,
    val containerRealised: List<ContainerRealisedDto>?,
    val containerCreated: List<ContainerCreatedDto>?,
    val rotationsHistory: List<RotationHistoryDto>?,
    val eventsRealised: List<EventRealisedDto>?,
    val eventsCreated: List<EventCreatedDto>?,
    val lapsOutlet: List<OutletRealisedDto>?,
    val poisRealised: List<PoiRealisedDto>?,
    val interventionsRealised: List<InterventionRealisedDto>?,
    val tasksRealised: List<TaskRealisedDto>?,
    val reportUnitsRealised: List<ReportUnitRealisedDto>?,
    val taskContainerDefinitionsRealised: List<TaskContainerDefinitionRealisedDto>?,
    val progressPercent: Int?,
    val breaksRealised: List<BreakRealisedDto>?,
    val producingPlaceCovers: List<ProducingPlaceCoverDto>?
)
