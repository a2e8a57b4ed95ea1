/*
 * Signs the stored bsds of a producing place against the remote service, using one batch call or
 * one call per bsd depending on the apiV2Enabled flag. It takes a single snapshot of the bsds from
 * the repository flow and returns success at once when there are none. In batch mode, all of them
 * are marked signed locally only when the response passes isSigningOk. In per-bsd mode, only
 * unsigned bsds are sent, and the first failure, if any, is returned.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.isSigningOk
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdSignatureDto
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.now
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class SignBsdsForProducingPlaceUseCase @Inject constructor(
    private val bsdRepository: BsdRepository,
    private val resources: Resources,
) {
    suspend operator fun invoke(producingPlace: ProducingPlace, signatureCode: Int?): Result<Unit> {
        val now = now()
        val bsdSigned = bsdRepository.getByIdProducingPlace(producingPlace.id).first()
        if (bsdSigned.isEmpty()) return Result.success(Unit)

        // without apiV2

        if (!resources.apiV2Enabled) {
            // A code passed by the caller takes precedence over the code stored on the producing
            // place.
            val signature = (signatureCode ?: producingPlace.signatureCode)
            val operation = bsdRepository.remoteSignManyBsdV1(bsdSigned, signature)
            return operation
                .mapCatching { list ->
                    if (!list.isSigningOk()) throw UnicoError(400, R.string.bsd_wrong_signature)
                    bsdRepository.updateIsSignedByIds(bsdSigned.map { it.id }, true)
                }
        }

        // with apiV2

        return bsdSigned.filter { !it.isSigned }.map { bsd ->
            bsdRepository.signRemoteBsd(bsd.id, BsdSignatureDto(now, signatureCode ?: producingPlace.signatureCode)).let { operation ->
                val error = operation.exceptionOrNull()?.toUnicoError()
                // The return inside this inline map lambda leaves invoke itself, so later bsds are
                // never sent, while earlier ones stay signed remotely. Other errors are kept and
                // sending continues.
                when (error?.code) {
                    // A wrong signature stops the signing of the remaining bsds
                    400 -> return Result.failure(UnicoError(400, R.string.bsd_wrong_signature, error?.message))
                    else -> operation
                }
            }
        }.let { results -> results.mapNotNull { it.exceptionOrNull() }.firstOrNull()?.let { error -> Result.failure(error) } ?: Result.success(Unit) }
    }
}
