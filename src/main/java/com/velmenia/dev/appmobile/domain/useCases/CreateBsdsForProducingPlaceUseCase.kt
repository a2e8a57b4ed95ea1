/*
 * Creates remote BSD records for the containers collected at one producing place during the
 * current realised round, and records each created one locally. It reads the current round and
 * that place's containers, then either hands everything to the V1 repository call or, when API V2
 * is enabled, builds its own creation DTOs. On the V2 path it keeps only valid BSDD and BSDASRI
 * containers, groups them into one DTO per stream and skips DTOs already matched by a locally
 * stored Bsd. It then creates the remaining BSDASRI documents before the BSDD ones. Each success
 * is upserted locally, and the first failure, if any, becomes the overall result.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.Bsd
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdCreationResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdasriCreationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsddCreationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.toBsdCreationDriverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.toBsdasriCreationPackagingDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.toBsddCreationPackagingDto
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateBsdsForProducingPlaceUseCase @Inject constructor(
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val vehicleRepository: VehicleRepository,
    private val bsdRepository: BsdRepository,
    private val driverRepository: DriverRepository,
    private val resources: Resources
) {
    /**
     * Returns success when every attempted creation succeeded or nothing new needed creating, and
     * otherwise the first creation failure.
     */
    suspend operator fun invoke(idProducingPlace: String): Result<Unit> {
        // Suspends until the current round flow emits a non-null value, so this call waits if no
        // round is active yet.
        val current = roundRealisedRepository.getCurrent().filterNotNull().first()
        if (current.idOutlet == null) {
            // The outlet check runs before the V1/V2 split, so neither path is reached without an
            // outlet.
            return Result.failure(UnicoError(999, R.string.bsd_no_outlet))
        }
        val containers = containerRealisedRepository
            .getWithContainerByIdProducingPlace(idProducingPlace)
            .first()
        // The V1 path skips the vehicle, driver, grouping and duplicate checks below, and returns
        // the repository result unchanged.
        if (!resources.apiV2Enabled) {
            return bsdRepository.createRemoteBsdV1(
                containers,
                current.id,
                idProducingPlace,
                current.idOutlet
            )
        }
        val vehicle = vehicleRepository.getSelected().first()
        // A license plate is required only on the V2 path, and a missing vehicle fails the same
        // way as a vehicle without a plate.
        val plate = vehicle?.licensePlate ?: return Result.failure(
            UnicoError(999, R.string.cant_create_bsd_without_a_vehicle_with_plate)
        )
        // The driver is optional: with none selected, every DTO carries a null driver.
        val selectedDriver = driverRepository.getSelected().first()
        // Existing BSDs are read once, before any creation, and the route part id used below comes
        // from the first container only, so an empty container list returns the packaging-empty
        // failure.
        val existingBsds = bsdRepository.getByIdProducingPlace(idProducingPlace).first()
        // Group containers by BSD type and waste stream before creating BSDs
        val idRoute =
            containers.firstOrNull()?.containerRealised?.idRoutePartRealised ?: return Result.failure(
                UnicoError(999, R.string.bsd_packaging_empty)
            )
        val idOutlet = current.idOutlet
        val driver = selectedDriver?.toBsdCreationDriverDto()
        // BSDD: group valid containers by their waste stream
        val bsddContainers = containers.filter {
            // The stream must be BSDD with a non-null code, which makes the later code!! safe.
            it.containerWithIdProducingPlaceAndStreamAndDefinition.stream.isBsdd() && it.containerRealised.isValidForPackaging()
        }
        // Grouping is by stream, so containers in stream A weighing 10.0 and null plus one in
        // stream B weighing 5.0 give two DTOs with weightKg 10.0 and 5.0. A missing weight counts
        // as 0.0.
        val bsddDtos = bsddContainers
            .groupBy { it.containerWithIdProducingPlaceAndStreamAndDefinition.stream }
            .map { (stream, group) ->
                BsddCreationDto(
                    producingPlaceRealisedId = idRoute,
                    trackdechetsWasteStreamId = stream.code!!,
                    outletId = idOutlet,
                    streamId = stream.id,
                    vehiclePlate = plate,
                    weightKg = group.sumOf { it.containerRealised.weight ?: 0.0 },
                    packaging = group.map { it.toBsddCreationPackagingDto() },
                    driver = driver
                )
            }
        // BSDASRI: group valid containers by their waste stream code
        val bsdasriContainers = containers.filter {
            it.containerWithIdProducingPlaceAndStreamAndDefinition.stream.isBsdasri() && it.containerRealised.isValidForPackaging()
        }
        // Grouping is by code alone, so containers of different DASRI streams sharing a code merge
        // into one DTO, and no stream id is sent.
        val bsdasriDtos = bsdasriContainers
            .groupBy { it.containerWithIdProducingPlaceAndStreamAndDefinition.stream.code!! }
            .map { (code, group) ->
                BsdasriCreationDto(
                    producingPlaceRealisedId = idRoute,
                    trackdechetsWasteStreamId = code,
                    outletId = idOutlet,
                    vehiclePlate = plate,
                    weightKg = group.sumOf { it.containerRealised.weight ?: 0.0 },
                    packaging = group.map { it.toBsdasriCreationPackagingDto() },
                    driver = driver
                )
            }
        // Reached when no container passed the filters, for example when every container lacks
        // both weight and entity number.
        if (bsddDtos.isEmpty() && bsdasriDtos.isEmpty()) {
            return Result.failure(UnicoError(999, R.string.bsd_packaging_empty))
        }
        // Results are collected rather than returned early, so one failed creation does not stop
        // the rest.
        val results = mutableListOf<Result<BsdCreationResponseDto>>()
        bsdasriDtos
            .filterNot {
                // BSDASRI records are stored without a stream id, so an existing one is recognised
                // by waste stream id plus a null idStream.
                existingBsds.any { b ->
                    b.idTrackdechetsWasteStream == it.trackdechetsWasteStreamId
                            && b.idStream == null
                }
            }
            .let { bsdasriDtos ->
                bsdasriDtos.forEach { dto ->
                    val result = bsdRepository.createRemoteBsdasri(dto)
                    // The local Bsd is written only on success, so a failed DTO is not in
                    // existingBsds on the next call and will be attempted again.
                    if (result.isSuccess) {
                        bsdRepository.upsert(
                            Bsd(
                                id = result.getOrThrow().id,
                                idTrackdechetsWasteStream = dto.trackdechetsWasteStreamId,
                                idProducingPlace = idProducingPlace,
                                idRoundRealised = current.id
                            )
                        )
                    }
                    results.add(result)
                }

            }
        bsddDtos
            .filterNot {
                // BSDD records match on both waste stream id and stream id, because one code can
                // appear under several streams.
                existingBsds.any { b ->
                    b.idTrackdechetsWasteStream == it.trackdechetsWasteStreamId
                            && b.idStream == it.streamId
                }
            }
            .let { bsddDtos ->
                bsddDtos.forEach { dto ->
                    val result = bsdRepository.createRemoteBsdd(dto)
                    if (result.isSuccess) {
                        bsdRepository.upsert(
                            Bsd(
                                id = result.getOrThrow().id,
                                idStream = dto.streamId,
                                idTrackdechetsWasteStream = dto.trackdechetsWasteStreamId,
                                idProducingPlace = idProducingPlace,
                                idRoundRealised = current.id
                            )
                        )
                    }
                    results.add(result)
                }
            }
        // If every DTO was skipped as already existing, results is empty and the call succeeds.
        // Otherwise the first failure, in BSDASRI-then-BSDD order, is returned.
        return results.mapNotNull { it.exceptionOrNull() }.firstOrNull()?.let(Result.Companion::failure)
            ?: Result.success(Unit)
    }

    fun Stream.isBsdasri(): Boolean =
        bsdType == BsdType.DASRI && code != null

    fun Stream.isBsdd(): Boolean =
        bsdType == BsdType.BSDD && code != null

    /**
     * Either a weight or an entity number is enough, so a container with only an entity number is
     * packaged with zero weight.
     */
    fun ContainerRealised.isValidForPackaging(): Boolean =
        weight.isNotNull() || entityNumber.isNotNull()
}
