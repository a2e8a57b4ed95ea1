/*
 * Forwards a batch of interventions to InterventionDAO.upsertMany in a single call, with no
 * filtering or mapping, so an empty list is passed through as is.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterventionRepository @Inject constructor(
    private val interventionDAO: InterventionDAO
) {

    suspend fun upsertMany(interventions: List<Intervention>) {
        interventionDAO.upsertMany(interventions)
    }
}
