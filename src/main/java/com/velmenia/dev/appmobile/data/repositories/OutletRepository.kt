/*
 * Keeps the local outlet table filled from the server and lets observers watch it.
 * saveRemoteOutletInDataBase copies each remote outlet's id, label and geoPoint through OutletDto
 * into an entity for outletDAO.upsert, and getAllLive relays the DAO's Flow to collectors.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.OutletDAO
import com.velmenia.dev.appmobile.data.database.entities.Outlet
import com.velmenia.dev.appmobile.data.dto.input.OutletDto
import com.velmenia.dev.appmobile.endpoints.UnicoApi
import com.velmenia.dev.appmobile.models.outlet.ApiOutlet
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.awaitResponse

@Singleton
class OutletRepository @Inject constructor(
    private val outletDAO: OutletDAO,
    private val unicoApi: UnicoApi
) {
    suspend fun saveRemoteOutletInDataBase() {

        try {
            val intent: Response<Array<ApiOutlet>> = unicoApi.getClientOutlets().awaitResponse()
            // Retrofit leaves body() null for unsuccessful responses, so an error status ends the
            // method without touching the database.
            if (intent.body() == null) {
                return
            }
           for(outlet in intent.body()!!){
                val outletDto = OutletDto(
                    outlet.id,
                    outlet.label,
                    outlet.geoPoint
                )
                outletDAO.upsert(outletDto.toOutletEntity())
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    fun getAllLive(): Flow<List<Outlet>> {
        return outletDAO.getAllLive()
    }


}
