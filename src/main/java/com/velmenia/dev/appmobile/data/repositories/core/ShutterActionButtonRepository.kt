/*
 * Singleton over ShutterActionButtonDAO that reads all shutter action buttons, replaces the stored
 * set and changes visibility. Every call is forwarded unchanged, so ordering and atomicity depend
 * entirely on the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShutterActionButtonRepository @Inject constructor(
    private val shutterActionButtonDAO: ShutterActionButtonDAO,
) {
    fun getAll() = shutterActionButtonDAO.getAll()

    /**
     * A single DAO call does both the delete and the upsert, so the DAO alone decides whether they
     * succeed or fail together.
     */
    suspend fun deleteAndUpsertAll(actionButtons: List<ShutterActionButton>) =
        shutterActionButtonDAO.deleteAndUpsertAll(actionButtons)

    /**
     * Targets buttons by type rather than by id, so every button of that type gets the same
     * visibility.
     */
    suspend fun updateVisibilityByType(type: ShutterActionButtonType, isVisible: Boolean) =
        shutterActionButtonDAO.updateVisibilityByType(type, isVisible)
}
