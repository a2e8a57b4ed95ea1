/*
 * Forwards home action button reads and list writes straight to HomeActionButtonDAO with no logic
 * of its own; the write hands the whole list to the DAO in one call.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeActionButtonRepository @Inject constructor(
    private val homeActionButtonDao: HomeActionButtonDAO
) {

    fun getAll() = homeActionButtonDao.getAll()

    suspend fun deleteAndUpsertAll(buttons: List<HomeActionButton>) {
        homeActionButtonDao.deleteAndUpsertAll(buttons)
    }
}
