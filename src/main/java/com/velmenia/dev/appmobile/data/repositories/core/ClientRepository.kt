/*
 * Keeps the locally stored client and its four action-button lists in step with the server, and
 * feeds the stored client into user monitoring. A refresh uses the V2 or the V1 API, depending on
 * a flag in resources. Either path deletes the stored client, writes the fetched one, then
 * replaces each button list, dropping buttons whose type is null. Errors are returned as a failed
 * Result instead of being thrown. Reads and direct writes go straight to the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toClient
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toContainerActionButton
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toHomeActionButton
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toProducingPlaceActionButton
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toShutterActionButton
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.toClient
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.monitoring.setUserMonitoring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import retrofit2.awaitResponse

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope gives one instance per injector, so the monitoring collector in init is started
 * once per instance rather than per caller.
 */
@Singleton
class ClientRepository @Inject constructor(
    private val clientDAO: ClientDAO,
    private val shutterActionButtonRepository: ShutterActionButtonRepository,
    private val producingPlaceActionButtonRepository: ProducingPlaceActionButtonRepository,
    private val containerActionButtonRepository: ContainerActionButtonRepository,
    private val homeActionButtonRepository: HomeActionButtonRepository,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    internal val resources: Resources,
) {

    /**
     * The scope created here is not kept anywhere, so nothing in this class can cancel the
     * collection it launches.
     */
    init {
        // Keep user monitoring in sync with the stored client
        CoroutineScope(Dispatchers.IO).launch {
            // filterNotNull skips states with no stored client, such as the moment between
            // deleteAll and upsert during a refresh. distinctUntilChanged skips emissions equal to
            // the previous one, so monitoring is only set again when the stored client changes.
            clientDAO.getClient().filterNotNull().distinctUntilChanged().collect { client ->
                setUserMonitoring(
                    resources.idDevice,
                    client.tabletName,
                    client,
                    client.sessionReplayEnabled,
                )
            }
        }
    }

    /**
     * Both branches yield a Result<Unit>, so callers handle V1 and V2 the same way.
     */
    suspend fun getFromRemote() = if (resources.apiV2Enabled) getFromRemoveV2() else getFromRemoteV1()

    /**
     * getUser already returns a Result. The writes below run one after another; if one throws, the
     * writes already done stay in place and the exception is returned as the failure.
     */
    private suspend fun getFromRemoveV2(): Result<Unit> = coreApiV2.getUser().fold(
        onSuccess = { clientFetched ->
            try {
                // Clearing first leaves only the fetched client in the table.
                clientDAO.deleteAll()
                clientDAO.upsert(clientFetched.toClient())
                // Buttons with a null type are dropped before mapping, so three fetched shutter
                // buttons with one untyped one store two.
                shutterActionButtonRepository.deleteAndUpsertAll(
                    clientFetched.configurations.actionButtons.shutter
                        .filter { it.type != null }
                        .map { it.toShutterActionButton() }
                )
                producingPlaceActionButtonRepository.deleteAndUpsertAll(
                    clientFetched.configurations.actionButtons.producingPlace
                        .filter { it.type != null }
                        .map { it.toProducingPlaceActionButton() }
                )
                containerActionButtonRepository.deleteAndUpsertAll(
                    clientFetched.configurations.actionButtons.container
                        .filter { it.type != null }
                        .map { it.toContainerActionButton() }
                )
                homeActionButtonRepository.deleteAndUpsertAll(
                    clientFetched.configurations.actionButtons.home
                        .filter { it.type != null }
                        .map { it.toHomeActionButton() }
                )

                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        },
        onFailure = {
            Result.failure(it)
        },
    )

    /**
     * Any exception from the call or the writes is caught below and returned as a failure.
     */
    private suspend fun getFromRemoteV1() = try {
        val response = coreApi.getCurrentClientInfo().awaitResponse()
        val client = response.body()
        // A 2xx response with an empty body counts as a failure, just like an error status.
        if (response.isSuccessful && client != null) {
            val localClient = client.toClient()
            clientDAO.deleteAll()
            clientDAO.upsert(localClient)
            shutterActionButtonRepository.deleteAndUpsertAll(
                client.actionButtons
                    .filter { it.type != null }
                    .map { it.toShutterActionButton() }
            )
            producingPlaceActionButtonRepository.deleteAndUpsertAll(
                client.producingPlaceActionButtons
                    .filter { it.type != null }
                    .map { it.toProducingPlaceActionButton() }
            )
            containerActionButtonRepository.deleteAndUpsertAll(
                client.containerActionButtons
                    .filter { it.type != null }
                    .map { it.toContainerActionButton() }
            )
            homeActionButtonRepository.deleteAndUpsertAll(
                client.homeActionButtons
                    .filter { it.type != null }
                    .map { it.toHomeActionButton() }
            )

            Result.success(Unit)
        } else {
            // The HTTP code travels in the error. This throw is caught at the end of the method,
            // so callers receive Result.failure, not an exception.
            throw UnicoError(response.code(), R.string.cant_get_client)
        }
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Returns the DAO's flow directly; nothing here filters the empty-table case.
     */
    fun getCurrent() = clientDAO.getClient()

    /**
     * The same DTO goes to whichever API the flag selects, and that API's result is passed back
     * unchanged.
     */
    suspend fun updateRemoteConfiguration(
        configuration: UpdatableConfigurationDto
    ) = if (resources.apiV2Enabled) coreApiV2.updateConfiguration(configuration) else
        coreApi.updateConfiguration(configuration)

    /**
     * Local write only, with no remote call; the monitoring collector in init still sees the
     * change.
     */
    suspend fun upsert(client: Client) {
        clientDAO.upsert(client)
    }
}
