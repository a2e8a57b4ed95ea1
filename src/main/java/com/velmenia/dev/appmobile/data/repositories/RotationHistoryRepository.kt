/*
 * Combines one remote container lookup with local storage of RotationHistory rows.
 * getContainerRemoteBySerialNumber calls the server through the shared RetrofitClient.unicoApi
 * rather than an injected instance and turns every failure into null. The other methods forward to
 * RotationHistoryDAO unchanged, covering lookup by container and producing place, per-round
 * queries by sent flag, update, upsert, delete and a flag-only updateIsSent.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.RotationHistoryDAO
import com.velmenia.dev.appmobile.data.database.entities.RotationHistory
import com.velmenia.dev.appmobile.models.container.ApiContainer
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.awaitResponse

@Singleton
class RotationHistoryRepository @Inject constructor(
    private val rotationHistoryDAO: RotationHistoryDAO
) {

    // Appel de l'interface UnicoApi.getContainerBySerialNumber
    suspend fun getContainerRemoteBySerialNumber(code: String): ApiContainer? {
        // Null covers cases the caller cannot tell apart: a non-2xx status, a successful response
        // with no body, and any thrown exception such as a network error.
        return try {
            val response: Response<ApiContainer> =
                RetrofitClient.unicoApi.getContainerBySerialNumber(code).awaitResponse()
            if (response.isSuccessful)
                response.body()
            else
                null
        } catch (e: Exception) {
            null
        }
    }

    // Delegate function to the DAO suspend functions
    suspend fun getAll(): List<RotationHistory> =
        rotationHistoryDAO.getAll()

    suspend fun getByIdContainerAndIdProducingPlace(
        idContainer: String,
        idProducingPlace: String
    ): RotationHistory? {
        return rotationHistoryDAO.getByIdContainerAndIdProducingPlace(
            idContainer,
            idProducingPlace
        )
    }

    suspend fun getByIdRoundRealisedAndIsSent(
        idRoundRealisation: String,
        isSent: Boolean
    ): List<RotationHistory> {
        return rotationHistoryDAO.getByIdRoundRealisedAndIsSent(idRoundRealisation, isSent)
    }

    suspend fun update(rotationHistory: RotationHistory) {
        rotationHistoryDAO.update(rotationHistory)
    }

    suspend fun upsert(containerEstimate: RotationHistory) {
        rotationHistoryDAO.upsert(containerEstimate)
    }

    /**
     * Takes only the flag, so the DAO query alone decides which rows change.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        rotationHistoryDAO.updateIsSent(isSent)
    }

    suspend fun delete(rotationHistory: RotationHistory) {
        rotationHistoryDAO.delete(rotationHistory)
    }
}
