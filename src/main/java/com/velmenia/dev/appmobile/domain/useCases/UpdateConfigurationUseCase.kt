/*
 * Applies a configuration change first to the current local client, then to the remote service.
 * The local step is skipped when there is no current client, and goToNextAutomatic is replaced
 * only when the dto carries a value.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class UpdateConfigurationUseCase @Inject constructor(
    private val clientRepository: ClientRepository,
) {
    suspend operator fun invoke(configuration: UpdatableConfigurationDto): Result<Result<Unit>> = runCatching {
        clientRepository.getCurrent().first()?.let { client ->
            updateLocalConfiguration(client.copy(goToNextAutomatic = if (configuration.goToNextAutomatic.isNotNull()) configuration.goToNextAutomatic!! else client.goToNextAutomatic))
        }
        // Exceptions thrown by either step become the outer failure, and the inner Result is the
        // remote call's own outcome.
        clientRepository.updateRemoteConfiguration(configuration)
    }

    private suspend fun updateLocalConfiguration(client: Client) {
        clientRepository.upsert(client)
    }
}
