/*
 * Pairs one remote call that creates a BSD on the server with local BsdTrackDechet storage through
 * the DAO. The remote call never touches the DAO, so a caller that wants its result kept must
 * store it separately. As a singleton, the class holds no state beyond the DAO reference.
 */
package com.velmenia.dev.appmobile.data.repositories

import androidx.lifecycle.LiveData
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO
import com.velmenia.dev.appmobile.data.database.entities.BsdTrackDechet
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.BsdDto
import com.velmenia.dev.appmobile.data.dto.CreateBsdResponseDto
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.awaitResponse

@Singleton
class BsdTrackdechetRepository @Inject constructor(private val bsdTrackDechetDAO: BsdTrackDechetDAO) {

    /**
     * Returns the server's response body, or null when the status is not successful or anything
     * throws. A successful reply with an empty body makes the !! throw, and the catch turns that
     * into null as well.
     */
    suspend fun remoteCreateBsd(bsd: BsdDto): CreateBsdResponseDto? {
        var dto: CreateBsdResponseDto? = null

        try {
            // The API object is read from RetrofitClient on every call rather than held in a
            // field.
            val unicoApi = RetrofitClient.unicoApi
            val response = unicoApi.createBsd(bsd).awaitResponse()

            if (response.isSuccessful) {
                dto = response.body()!!
            }
        }
        catch (e: Exception) {
            // Any failure leaves the result null
        }

        return dto
    }

    suspend fun getManyByIdProducingPlace(idProducingPlace: String) =
        bsdTrackDechetDAO.getManyByIdProducingPlace(idProducingPlace);

    suspend fun updateManySigning(bsdIds: List<String>, isSigned: Boolean) =
        bsdTrackDechetDAO.updateManySigning(bsdIds, isSigned);

    suspend fun upsertMany(bsdTrackDechet: List<BsdTrackDechet>) =
        bsdTrackDechetDAO.upsertMany(bsdTrackDechet)

    fun countSignedDsbOnProducingPlace(producingPlaceId: String): LiveData<Int> =
        bsdTrackDechetDAO.countSignedDsbOnProducingPlace(producingPlaceId)

    suspend fun deleteAll()
            = bsdTrackDechetDAO.deleteAll()

}
