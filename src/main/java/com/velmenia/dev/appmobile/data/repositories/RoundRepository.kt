/*
 * Fetches round metadata and itineraries from the remote API, and stores and reads the generated
 * round in the local database. Both remote calls follow the same pattern: await the Retrofit call,
 * return the body on a 2xx status, and return null on any other status or any exception. A caller
 * therefore cannot tell a failure from a missing body.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.RoundGeneratedDAO
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.round.ApiRound

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.awaitResponse

@Singleton
class RoundRepository
@Inject
constructor(
    private val roundGeneratedDao: RoundGeneratedDAO
) {
    // Rounds meta data
    suspend fun getRemoteRounds(idDriver: String?): Array<ApiRound>? {
        // Network and parsing exceptions are swallowed here, and the method falls through to the
        // null return.
        try{
            val response = RetrofitClient.unicoApi.getRoundsMeta(idDriver).awaitResponse()
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (_: Exception){

        }
        return null
    }

    suspend fun getRemoteItinerary(id: String): Array<ApiRoutePart>? {
        try {
            val response = RetrofitClient.unicoApi.getRoundItinerary(id).awaitResponse()
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (_: Exception) {

        }
        return null
    }

    suspend fun upsert(roundGenerated: RoundGenerated) {
         roundGeneratedDao.upsert(roundGenerated)
    }

    suspend fun deleteAllSelectedRounds(){
         roundGeneratedDao.deleteAll()
    }

    // Returns the row that the DAO treats as the current generated round, or null when there is
    // none.
    suspend fun getCurrent(): RoundGenerated? {
        return roundGeneratedDao.getCurrent()
    }
}
