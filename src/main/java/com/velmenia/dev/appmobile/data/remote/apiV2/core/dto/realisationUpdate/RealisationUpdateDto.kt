/*
 * Carries one update as a single immutable value: one required round realisation plus optional
 * selected IDs, an optional progress percentage and optional lists of realised or created items.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

/**
 * Only roundRealisation is non-null, so every other property can be omitted with null, which is
 * distinct from an empty list. Being a data class, its equality, hashCode, copy and toString cover
 * all constructor properties.
 */
data class RealisationUpdateDto(
    val selectedGeneratedRoundId: String?,
    val selectedDriverId: String?,
    val selectedVehicleId: String?,
    val selectedOperatorsId: List<String>?,
    val roundRealisation: RoundRealisationDto,
    val positions: List<VehiclePositionDto>?,
    val segments: List<SegmentRealisedDto>?,
    val producingPlaces: List<ProducingPlaceRealisedDto>?,
    val containerRealised: List<ContainerRealisedDto>?,
    val containerCreated: List<ContainerCreatedDto>?,
    val rotationsHistory: List<RotationHistoryDto>?,
    val eventsRealised: List<EventRealisedDto>?,
    val eventsCreated: List<EventCreatedDto>?,
    val outletsRealised: List<OutletRealisedDto>?,
    val poisRealised: List<PoiRealisedDto>?,
    val interventionsRealised: List<InterventionRealisedDto>?,
    val tasksRealised: List<TaskRealisedDto>?,
    val reportUnitsRealised: List<ReportUnitRealisedDto>?,
    val taskContainerDefinitionsRealised: List<TaskContainerDefinitionRealisedDto>?,
    val progressPercent: Int?,
    val breaksRealised: List<BreakRealisedDto>?,
    val producingPlaceCovers: List<ProducingPlaceCoverDto>?
)
