package com.velmenia.dev.appmobile.data.repositories.round.realised.container

import android.database.sqlite.SQLiteException
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.runInChunkedTransaction
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.isNotCompleted
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class ContainerRealisedRepository @Inject constructor(
    private val containerRealisedDAO: ContainerRealisedDAO,
    private val database: UnicoDatabase,
    private val imageFileRepository: ImageFileRepository
) {

    fun getWithPicturesById(id: String): Flow<ContainerRealisedWithPictures> {
        // Drops emissions equal to the previous one, so a write that leaves this row's data
        // unchanged does not reach collectors again.
        return containerRealisedDAO
            .getWithPicturesById(id)
            .filterNotNull()
            .distinctUntilChanged()
    }

    fun getCountByIdRoundRealisedAndDone(
        idRoundRealised: String,
        done: Boolean
    ): Flow<Int> {
        return containerRealisedDAO.getCountByIdRoundRealisedAndDone(idRoundRealised, done)
    }

    fun getWithPicturesByIdRoundRealisedAndNotSent(
        idRoundRealised: String
    ): Flow<List<ContainerRealisedWithPictures>> {
        return containerRealisedDAO.getWithPicturesByIdRoundRealisedAndNotSent(idRoundRealised)
    }

    /**
     * Get all [ContainerWithRealised] for a [ProducingPlace] given by [idProducingPlace].
     */
    fun getWithContainerByIdProducingPlace(idProducingPlace: String): Flow<List<ContainerWithRealised>> =
        containerRealisedDAO.getWithContainerByIdProducingPlace(idProducingPlace)

    /**
     * Get all [ContainerWithRealised] which should be collected for a [RoutePartRealised] given by [idRoutePartRealised].
     */
    private fun getWithContainerByIdRoutePartRealisedAndShouldCollect(
        idRoutePartRealised: String
    ): Flow<List<ContainerWithRealised>> =
        containerRealisedDAO.getWithContainerByIdRoutePartRealisedAndShouldCollect(idRoutePartRealised)

    fun getWithContainerByIdContainer(
        idContainer: String,
    ): Flow<ContainerWithRealised?> =
        containerRealisedDAO.getWithContainerByIdContainer(idContainer)

    fun getAllOnSameRoutePartRealised(
        idContainerRealised: String
    ): Flow<List<ContainerRealised>> =
        containerRealisedDAO.getAllOnSameRoutePartRealised(idContainerRealised)

    /**
     * Any SQLiteException is printed and reported as false instead of thrown; other exceptions
     * still reach the caller.
     */
    suspend fun tryInsert(containerRealised: ContainerRealised): Boolean {
        return try {
            containerRealisedDAO.insert(containerRealised)
            true
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        }
    }

    suspend fun updateIdRoutePartRealised(
        idContainer: String,
        idRoutePartRealised: String
    ) {
        containerRealisedDAO.updateIdRoutePartRealised(idContainer, idRoutePartRealised)
    }

    suspend fun updateManySentDateAndRemoveDeletedImages(
        ids: List<String>,
        sentDate: Long
    ) {
        // The block receives it, a chunk of ids, for the container rows; the image updates on the
        // next two lines receive the same chunk.
        database.runInChunkedTransaction(ids) {
            containerRealisedDAO.updateManySentDate(it, sentDate)
            // Sent dates of the images are updated before deleted images are removed.
            imageFileRepository.updateManySentDateByIdsContainerRealised(it, sentDate)
            imageFileRepository.removeIfDeletedByIdContainerRealised(it)
        }
    }

    /**
     * Insert all elements in [containers]. If some already exist, it override them.
     * Rows from the local db not contained in [containers] will still exist inside the table.
     */
    suspend fun upsertMany(containers: List<ContainerRealised>) {
        containerRealisedDAO.upsertMany(containers)
    }

    /**
     * Update the done column for the [ContainerRealised] of [containerWithRealised]
     * and, when it is done and not completed, set its values to the defaults.
     */
    suspend fun updateDoneAndSetDefaultValues(
        done: Boolean,
        containerWithRealised: ContainerWithRealised
    ) {
        // The done flag is written before any reset. When done is false, the values are left as
        // they are.
        containerRealisedDAO.updateDone(containerWithRealised.containerRealised.id, done)

        // isNotCompleted is read from the passed object, not from the database, so it reflects the
        // state the caller loaded.
        if (done && containerWithRealised.isNotCompleted) {
            updateValuesToDefaults(containerWithRealised.containerRealised.id)
        }
    }

    /**
     * Update the values of the [ContainerRealised] with [id] to the default values.
     */
    private suspend fun updateValuesToDefaults(id: String) {
        containerRealisedDAO.updateValuesToDefaults(id)
    }

    suspend fun updateVolume(
        id: String,
        volume: Double?
    ) {
        containerRealisedDAO.updateVolume(id, volume)
    }

    suspend fun updateWeight(
        id: String,
        weight: Double?
    ) {
        containerRealisedDAO.updateWeight(id, weight)
    }

    suspend fun updateEntityNumber(
        id: String,
        entityNumber: Int?
    ) {
        containerRealisedDAO.updateEntityNumber(id, entityNumber)
    }

    suspend fun updateCalculatorValues(
        id: String,
        calculatorValues: List<Double>
    ) {
        // The weight is the sum of the calculator values, e.g. [1.5, 2.0, 3.5] gives 7.0. An empty
        // list gives 0.0, not null.
        containerRealisedDAO.updateCalculatorValuesAndWeight(
            id,
            calculatorValues,
            calculatorValues.sum()
        )
    }

    suspend fun updateComment(
        id: String,
        comment: String?
    ) {
        containerRealisedDAO.updateComment(id, comment)
    }

    suspend fun updateIdSignature(
        id: String,
        idSignature: String?
    ) {
        containerRealisedDAO.updateIdSignature(id, idSignature)
    }

    /**
     * Add the picture having [idPicture] as id to the [ContainerRealised]
     * with [id] and update its update date.
     */
    suspend fun addPicture(id: String, idPicture: String) {
        containerRealisedDAO.addPictureAndUpdateDate(id, idPicture)
    }

    /**
     * Update the values to null for a [ContainerRealised]
     * with an id to [id].
     */
    suspend fun updateValuesToNull(id: String) {
        containerRealisedDAO.updateValuesToNull(id)
    }

    /**
     * Update the done column for all [ContainerRealised] which should be collected for
     * the [RoutePartRealised] given by [idRoutePartRealised] and set default values
     * to those done and not completed.
     */
    suspend fun updateManyDoneByIdRoutePartRealisedAndSetDefaultValues(
        idRoutePartRealised: String,
        done: Boolean
    ): List<Unit> {
        // One async per container runs on IO, so the order across containers is not fixed, but
        // each container still gets its done flag before its defaults. The result holds one Unit
        // per container, and is empty when none should be collected.
        return withContext(Dispatchers.IO) {
            // first() takes the current list once; containers added later are not updated by this
            // call.
            getWithContainerByIdRoutePartRealisedAndShouldCollect(idRoutePartRealised)
                .first()
                .map {
                    async { updateDoneAndSetDefaultValues(done, it) }
                }
                .awaitAll()
        }
    }

    suspend fun delete(containerRealised: ContainerRealised) {
        containerRealisedDAO.delete(containerRealised)
    }

    suspend fun updateUpdateDate(idContainerRealised: String) {
        containerRealisedDAO.updateUpdateDate(idContainerRealised)
    }

}
