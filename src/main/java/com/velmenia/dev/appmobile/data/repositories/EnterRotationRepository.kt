/*
 * Gives callers one entry point to enterRotation data. Local reads and writes pass straight
 * through to EnterRotationDAO, while getContainerRemoteBySerialNumber fetches a container from the
 * remote API through RetrofitClient. The remote lookup never throws, because any failure becomes
 * null.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.EnterRotationDAO
import com.velmenia.dev.appmobile.data.database.entities.EnterRotation
import com.velmenia.dev.appmobile.models.container.ApiContainer
import retrofit2.awaitResponse

class EnterRotationRepository(
    private val enterRotationDAO: EnterRotationDAO
) {
    /**
     * Returns the parsed container only for a successful HTTP response, and non-successful codes
     * fall through to the final null.
     */
    suspend fun getContainerRemoteBySerialNumber(code: String): ApiContainer? {
        try {
            val res = RetrofitClient.unicoApi.getContainerBySerialNumber(code)
            // awaitResponse suspends until the Retrofit call completes and throws on network
            // errors, which the catch turns into null.
            res.awaitResponse().let { response ->
                if (response.isSuccessful) {
                    return response.body()!!
                }
            }
        } catch (e: Exception) {
            // Any failure, including an empty body, yields null
        }
        return null
    }

    suspend fun getAll(): List<EnterRotation> {
        return enterRotationDAO.getAll()
    }

    suspend fun getByIdContainer(idContainer: String): List<EnterRotation> {
        return enterRotationDAO.getByIdContainer(idContainer)
    }

    suspend fun update(enterRotation: EnterRotation) {
        enterRotationDAO.update(enterRotation)
    }

    suspend fun upsert(containerEstimate: EnterRotation) {
        enterRotationDAO.upsert(containerEstimate)
    }

    /**
     * Sets isSent on every stored row, not only on the rows of one round.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        enterRotationDAO.updateIsSent(isSent)
    }

    suspend fun delete(enterRotation: EnterRotation) {
        enterRotationDAO.delete(enterRotation)
    }

    suspend fun getByIdRoundRealisedAndIsSent(
        idRoundRealisation: String,
        isSent: Boolean
    ): List<EnterRotation> {
        return enterRotationDAO.getByIdRoundRealisedAndIsSent(
            idRoundRealisation,
            isSent
        )
    }

}
