/*
 * Keeps BSD records in a local DAO and creates, checks and signs them through two remote API
 * clients. Local reads come back as Flows from the DAO, and local writes are suspend calls.
 * createRemoteBsdV1 builds one payload from the realised containers and posts it through the first
 * API. It checks the reply and then stores only the newly created BSDs. The allowed-takeover check
 * uses either API, chosen by resources.apiV2Enabled, and both paths return the same DTO type.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.Bsd
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.BsdDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.toBsdPackaging
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.toSignBsdDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.CreateBsdResponseDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.isPackagingOk
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdCreationResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdSignatureDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdSignatureResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdasriCreationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsddCreationDto
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BsdRepository @Inject constructor(
    private val bsdDAO: BsdDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
) {
    suspend fun upsert(bsd: Bsd) = bsdDAO.upsert(bsd)

    fun getByIdProducingPlace(idProducingPlace: String): Flow<List<Bsd>> =
        bsdDAO.getByIdProducingPlace(idProducingPlace)

    fun countSignedByIdProducingPlace(idProducingPlace: String): Flow<Int> =
        bsdDAO.countSignedByIdProducingPlace(idProducingPlace)

    suspend fun updateIsSignedByIds(ids: List<String>, isSigned: Boolean) =
        bsdDAO.updateIsSignedByIds(ids, isSigned)

    /**
     * The whole body runs inside runCatching. Any exception, including the UnicoError thrown below
     * and network errors from awaitResponse, comes back as Result.failure rather than being thrown
     * to the caller.
     */
    suspend fun createRemoteBsdV1(
        containersRealised: List<ContainerWithRealised>,
        idRoundRealised: String,
        idProducingPlace: String,
        idOutlet: String
    ): Result<Unit> =
        kotlin.runCatching {
            // Each container contributes its realised record, converted to a packaging entry, so
            // the payload holds one packaging item per element of containersRealised.
            val payloadItem =
                BsdDto(
                    idRoundRealised,
                    idProducingPlace,
                    idOutlet,
                    null,
                    containersRealised.map { it.containerRealised.toBsdPackaging() }
                )

            val response = coreApi.createBsd(payloadItem).awaitResponse()
            val responseBody = response.body()
            // A non-2xx status and a successful reply with an empty body fail the same way,
            // carrying the HTTP status code.
            if (!response.isSuccessful || responseBody == null) {
                throw UnicoError(response.code(), R.string.cant_create_bsd)
            }

            if (!responseBody.isPackagingOk())
                // Even a well-formed reply fails when its packaging check does not pass. This
                // failure uses the fixed code 999 instead of an HTTP code.
                throw UnicoError(999, R.string.bsd_packaging_empty)

            // Only BSDs newly created on the remote side are stored locally
            responseBody.items
                ?.filter {
                    // Items with no bsdId are dropped, and so are items whose creation status is
                    // EXISTING. A null creation counts as new, because null is not EXISTING. For
                    // example, the items (id A, NEW), (id B, EXISTING) and (null, NEW) store only
                    // A.
                    it.bsdId != null && it.creation?.status != CreateBsdResponseDto.StatusCode.EXISTING
                }
                ?.map {
                    // The filter above excludes null ids, so the non-null assertion holds here.
                    // The ids come from the payload, which carries the idProducingPlace and
                    // idRoundRealised passed in.
                    Bsd(
                        it.bsdId!!,
                        idProducingPlace = payloadItem.ppId,
                        idRoundRealised = payloadItem.roundRealisationId
                    )
                }
                ?.also { bsds ->
                    if (bsds.isNotEmpty()) {
                        // If items is null, the chain stops early and nothing is written. An empty
                        // filtered list also skips the DAO call.
                        bsdDAO.upsertMany(bsds)
                    }
                }
            // Reaching this line means success with Unit.
            return@runCatching
        }

    suspend fun createRemoteBsdasri(
        bsdasri: BsdasriCreationDto,
    ): Result<BsdCreationResponseDto> = coreApiV2.createBsdasri(bsdasri)

    suspend fun createRemoteBsdd(
        bsdd: BsddCreationDto,
    ): Result<BsdCreationResponseDto> = coreApiV2.createBsdd(bsdd)


    /**
     * The flag is read on every call, so switching it changes which API the next call uses.
     */
    suspend fun getProducingPlaceAllowedBsdasriTakeOverWithoutSignature(
        idProducingPlace: String
    ): Result<ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto> =
        if (resources.apiV2Enabled) {
            coreApiV2.getProducingPlaceAllowedBsdasriTakeOverWithoutSignature(idProducingPlace)
        } else {
            remoteIsDasriAllowedTakenV1(idProducingPlace)
        }

    /**
     * The first API's status is copied into the second API's DTO, so callers handle one result
     * type whichever API answered.
     */
    suspend fun remoteIsDasriAllowedTakenV1(
        idProducingPlace: String
    ): Result<ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto> =
        coreApi.isDasriAllowedTaken(idProducingPlace)
            .map { ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto(it.status) }


    // Signer plusieurs bsd
    suspend fun remoteSignManyBsdV1(
        bsds: List<Bsd>,
        signatureCode: Int?,
    ): Result<List<CreateBsdResponseDto.TrackDechetOperationResponse>> =
        coreApi.signBsd(bsds.toSignBsdDto(signatureCode))


    /**
     * Signs one BSD at a time, by its id, through the second API. remoteSignManyBsdV1 above sends
     * a list in one call through the first API instead.
     */
    suspend fun signRemoteBsd(
        bsdId: String,
        payload: BsdSignatureDto,
    ): Result<BsdSignatureResponseDto> = coreApiV2.signBsd(bsdId, payload)
}
