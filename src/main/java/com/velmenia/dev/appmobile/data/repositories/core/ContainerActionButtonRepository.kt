/*
 * Passes reads and bulk replacement of container action buttons straight to the DAO, and exposes
 * the DAO's Flow of stored buttons.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonDAO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ContainerActionButtonRepository @Inject constructor(
    private val containerActionButtonDao: ContainerActionButtonDAO
) {
    fun getAll(): Flow<List<ContainerActionButton>> = containerActionButtonDao.getAll()

    /**
     * Hands the whole list to a single DAO call, which does both the delete and the upsert.
     */
    suspend fun deleteAndUpsertAll(
        buttons: List<ContainerActionButton>
    ) {
        containerActionButtonDao.deleteAndUpsertAll(buttons)
    }
}
