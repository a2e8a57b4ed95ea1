/*
 * Syncs local map comments with the server: getFromRemote fetches from the API that apiV2Enabled
 * selects and rewrites the table only on success, while getAll reads stored rows.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapCommentDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.toMapComment
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapCommentRepository @Inject constructor(
    private val mapCommentDao: MapCommentDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    suspend fun getFromRemote() =
        (if (resources.apiV2Enabled) coreApiV2.getMapComments()
        else coreApi.getMapComments())
    .onSuccess {
        // A failed fetch skips this block, so old rows stay; on success, deleting first drops
        // comments missing from the response.
        mapCommentDao.deleteAll()
        mapCommentDao.upsertMany(it.map { dto -> dto.toMapComment() })
    }

    fun getAll() = mapCommentDao.getAll()
}
