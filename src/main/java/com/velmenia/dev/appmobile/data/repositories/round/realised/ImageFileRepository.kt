/*
 * Gives the rest of the app access to stored image files by passing every call straight to one
 * injected ImageFileDAO, with no logic of its own. Reads return Flows from the DAO, so callers can
 * observe results over time. Writes are suspend functions and must be called from a coroutine.
 * Sent dates are set in bulk by image ids, container-realised ids or route-part-realised ids.
 * Removal of images marked deleted is scoped by the same two kinds of ids.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ProducingPlaceCover
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Scoped as a singleton, so every consumer in the injection component shares this instance and its
 * DAO.
 */
@Singleton
class ImageFileRepository @Inject constructor(private val imageFileDAO: ImageFileDAO) {

    fun getNotUploaded(): Flow<List<ImageFile>> = imageFileDAO.getNotUploaded()

    fun getById(id: String): Flow<ImageFile?> = imageFileDAO.getById(id)

    fun getByIds(ids: List<String>): Flow<List<ImageFile>> = imageFileDAO.getManyByIds(ids)

    fun getByIdRoutePartRealised(id: String): Flow<ImageFile?> = imageFileDAO.getByIdRoutePartRealised(id)

    fun getProducingPlaceCovers(): Flow<List<ProducingPlaceCover>> = imageFileDAO.getProducingPlaceCovers()


    suspend fun updateIsDeleted(id: String, isDeleted: Boolean) = imageFileDAO.updateIsDeleted(id, isDeleted)
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long) = imageFileDAO.updateManySentDate(ids, sentDate)

    suspend fun removeIfDeletedByIdContainerRealised(ids: List<String>) = imageFileDAO.removeIfDeletedByIdContainerRealised(ids)
    suspend fun updateManySentDateByIdsContainerRealised(ids: List<String>, sentDate: Long) =
            imageFileDAO.updateManySentDateByIdsContainerRealised(ids, sentDate)

    suspend fun removeIfDeletedByIdRoutePartRealised(ids: List<String>) = imageFileDAO.removeIfDeletedByIdRoutePartRealised(ids)
    /**
     * Takes a sent date rather than a flag, and forwards to the DAO's sent-date update keyed by
     * route-part-realised ids.
     */
    suspend fun updateManyIsSentByIdsRoutePartRealised(ids: List<String>, sentDate: Long) =
            imageFileDAO.updateManySentDateByIdsRoutePartRealised(ids, sentDate)

    suspend fun upsert(imageFile: ImageFile) = imageFileDAO.upsert(imageFile)

    suspend fun delete(imageFile: ImageFile) = imageFileDAO.delete(imageFile)

    suspend fun deleteAll() = imageFileDAO.deleteAll()
}
