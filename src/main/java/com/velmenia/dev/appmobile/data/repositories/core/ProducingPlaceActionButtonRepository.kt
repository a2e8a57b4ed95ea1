/*
 * Passes reads and replacements of the stored producing place action buttons straight to their
 * DAO, adding no logic of its own, so any rule on how the old rows are removed and the new ones
 * written lives in the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonDAO
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProducingPlaceActionButtonRepository @Inject constructor(
  private val producingPlaceActionButtonDao: ProducingPlaceActionButtonDAO,
) {

  /**
   * Get all db.
   */
  fun getAll(): Flow<List<ProducingPlaceActionButton>> = producingPlaceActionButtonDao.getAll()

  /**
   * Delete old and insert new db.
   */
  suspend fun deleteAndUpsertAll(buttons: List<ProducingPlaceActionButton>) =
    producingPlaceActionButtonDao.deleteAndUpsertAll(buttons)
  
}
