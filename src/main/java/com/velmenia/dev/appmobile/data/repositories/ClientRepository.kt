/*
 * Fetches the client record for this device from the server, stores it locally, and exposes the
 * stored client as a Flow. The device's Android ID is the key sent to the server. getCurrentClient
 * only reads what the DAO holds, so it reflects server data only after saveRemoteClientInDataBase
 * has upserted it.
 */
package com.velmenia.dev.appmobile.data.repositories

import android.provider.Settings
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.ClientDAO
import com.velmenia.dev.appmobile.data.database.entities.Client
import com.velmenia.dev.appmobile.data.dto.input.ClientDto
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse

@Singleton
class ClientRepository @Inject constructor(
    private val clientDAO: ClientDAO
) {

    suspend fun saveRemoteClientInDataBase() {
        try {
            val unicoApi = RetrofitClient.unicoApi

            val androidId: String = Settings.Secure.getString(
                UninavApplication.context.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            val clientInfo = unicoApi.getCurrentClientInfo(androidId)
            val response = clientInfo.awaitResponse()

            // A null body, which Retrofit gives for a non-success status, skips the upsert and
            // leaves any stored client unchanged.
            val responseDto: ClientDto? = response.body()

            responseDto?.let {
                val entityClient = responseDto.toClientEntity()
                clientDAO.upsert(entityClient)
            }

        } catch (e: IOException) {
            // Only I/O failures are swallowed here, and other exception types reach the caller.
            e.printStackTrace()
        }
    }

    fun getCurrentClient(): Flow<Client> = clientDAO.getCurrentClient()

}
