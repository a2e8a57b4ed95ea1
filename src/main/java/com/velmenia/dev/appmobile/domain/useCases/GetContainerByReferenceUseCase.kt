package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.toContainer
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.utils.Resources

import kotlinx.coroutines.flow.firstOrNull

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case to get a container by reference
 * If the container is not found in local storage, it will fetch it from the remote repository
 *
 * @property containerRepository Interface [ContainerRepository] to execute requests
 * @property resources Interface [Resources] to get resources
 */
@Singleton
class GetContainerByReferenceUseCase @Inject constructor(
    private val containerRepository: ContainerRepository,
    private val resources: Resources
) {
    suspend operator fun invoke(reference: String): Result<IContainer> {
        // Only the first emission of the local flow is read; an empty flow gives null.
        val containerToReturn = containerRepository.getByReference(reference).firstOrNull()

        // A local match without a container falls through to the remote lookup.
        if (containerToReturn?.container != null) {
            return Result.success(containerToReturn.container.toContainerWithIdProducingPlace() ?: containerToReturn.container)
        }

        // The remote error's cause is replaced by a generic retrieval message; an empty successful
        // result becomes a not-found failure.
        return containerRepository.getRemoteContainers(reference).let {
            if (it.isSuccess) {
                (it.getOrThrow().firstOrNull() ?: return Result.failure(
                    Error(resources.getString(R.string.error_container_not_found))
                )).toContainer().run {
                    // The remote container is returned without being stored locally here.
                    Result.success(this)
                }
            } else {
                Result.failure(Error(resources.getString(R.string.error_container_retrieval)))
            }
        }
    }
}
