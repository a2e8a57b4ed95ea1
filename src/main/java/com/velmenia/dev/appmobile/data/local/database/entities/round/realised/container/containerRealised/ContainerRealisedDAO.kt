/*
 * Reads and writes ContainerRealised rows through Room. Observable Flow queries look rows up by
 * their own id, by container, by producing place, by route part or by round, and suspend updates
 * each change one group of columns. Updates keyed by a single id also set updateDate, which
 * defaults to now() when the caller leaves it out. Most reads skip rows with isDeleted set. A
 * sentDate of 0 marks a row as not yet sent: getWithPicturesByIdRoundRealisedAndNotSent depends on
 * it and updateManySentDate changes it. Pictures are attached through ContainerRealisedPictureRef
 * join rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface ContainerRealisedDAO {

    /**
     * Inserts each row, or updates it when its primary key already exists.
     */
    @Upsert
    suspend fun upsertMany(containers: List<ContainerRealised>)

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a row whose primary key already
     * exists throws instead of replacing it.
     */
    @Insert
    suspend fun insert(containerRealised: ContainerRealised)

    @Delete
    suspend fun delete(containerRealised: ContainerRealised)

    /**
     * Unlike most reads here, this one does not check isDeleted; the Flow emits null when no row
     * matches.
     */
    @Transaction
    @Query("SELECT * FROM ContainerRealised WHERE id = :id")
    fun getById(id: String): Flow<ContainerRealised?>

    /**
     * Room emits only the first matching row, or null when none match, and isDeleted is not
     * checked.
     */
    @Transaction
    @Query("SELECT * FROM ContainerRealised WHERE idContainer = :id")
    fun getByIdContainer(id: String): Flow<ContainerRealised?>

    @Transaction
    @Query("SELECT * FROM ContainerWithRealised WHERE idContainer = :idContainer AND isDeleted = 0")
    fun getWithContainerByIdContainer(idContainer: String): Flow<ContainerWithRealised?>

    @Transaction
    @Query("SELECT * FROM ContainerWithRealised WHERE idProducingPlace = :idProducingPlace AND isDeleted = 0")
    fun getWithContainerByIdProducingPlace(idProducingPlace: String): Flow<List<ContainerWithRealised>>

    /**
     * Only rows on that route part with shouldCollect set and isDeleted clear are emitted; SQLite
     * reads true as 1.
     */
    @Transaction
    @Query("SELECT * FROM ContainerWithRealised WHERE idRoutePartRealised = :idRoutePartRealised AND shouldCollect = true AND isDeleted = 0")
    fun getWithContainerByIdRoutePartRealisedAndShouldCollect(idRoutePartRealised: String): Flow<List<ContainerWithRealised>>

    /**
     * Reaches the round through RoutePartRealised: a container belongs to round R when its route
     * part's idRoundRealised is R. The sentDate = 0 filter keeps rows that updateManySentDate has
     * not yet marked.
     */
    @Transaction
    @Query("SELECT ContainerRealised.* FROM ContainerRealised JOIN RoutePartRealised ON ContainerRealised.idRoutePartRealised = RoutePartRealised.id WHERE RoutePartRealised.idRoundRealised = :idRoundRealised AND ContainerRealised.sentDate = 0 AND ContainerRealised.isDeleted = 0")
    fun getWithPicturesByIdRoundRealisedAndNotSent(idRoundRealised: String): Flow<List<ContainerRealisedWithPictures>>

    /**
     * Self-join: cr1 is the given row and cr2 is every row sharing its idRoutePartRealised, so the
     * given row is included unless deleted. Example: with A, B and C on one route part and B
     * deleted, asking for A emits A and C; an unknown id emits an empty list.
     */
    @Transaction
    @Query("SELECT cr2.* FROM ContainerRealised cr1 JOIN ContainerRealised cr2 ON cr1.idRoutePartRealised = cr2.idRoutePartRealised WHERE cr1.id = :idContainerRealised AND cr2.isDeleted = 0")
    fun getAllOnSameRoutePartRealised(idContainerRealised: String): Flow<List<ContainerRealised>>

    @Transaction
    @Query("SELECT * FROM ContainerRealised WHERE id = :id AND isDeleted = 0")
    fun getWithPicturesById(id: String): Flow<ContainerRealisedWithPictures?>

    @Query("UPDATE ContainerRealised SET done = :done, updateDate = :updateDate WHERE id = :id")
    suspend fun updateDone(id: String, done: Boolean, updateDate: Long = now())

    /**
     * Sets done on every container of the route part, whatever its isDeleted flag, and gives them
     * all the same updateDate.
     */
    @Query("UPDATE ContainerRealised SET done = :done, updateDate = :updateDate WHERE idRoutePartRealised = :idRoutePartRealised")
    suspend fun updateManyDoneByIdRoutePartRealised(idRoutePartRealised: String, done: Boolean, updateDate: Long = now())

    @Query("UPDATE ContainerRealised SET comment = :comment, updateDate = :updateDate WHERE id = :id")
    suspend fun updateComment(id: String, comment: String?, updateDate: Long = now())

    /**
     * Writes calculatorValues and weight in one statement; storing a List<Double> relies on a type
     * converter registered with the database.
     */
    @Query("UPDATE ContainerRealised SET calculatorValues = :calculatorValues, weight = :weight, updateDate = :updateDate WHERE id = :id")
    suspend fun updateCalculatorValuesAndWeight(id: String, calculatorValues: List<Double>, weight: Double?, updateDate: Long = now())

    @Query("UPDATE ContainerRealised SET volume = :volume, updateDate = :updateDate WHERE id = :id")
    suspend fun updateVolume(id: String, volume: Double?, updateDate: Long = now())

    @Query("UPDATE ContainerRealised SET weight = :weight, updateDate = :updateDate WHERE id = :id")
    suspend fun updateWeight(id: String, weight: Double?, updateDate: Long = now())

    @Query("UPDATE ContainerRealised SET entityNumber = :entityNumber, updateDate = :updateDate WHERE id = :id")
    suspend fun updateEntityNumber(id: String, entityNumber: Int?, updateDate: Long = now())

    /**
     * The signature column holds an ImageFile id, which ContainerRealisedWithPictures resolves
     * into its signature image.
     */
    @Query("UPDATE ContainerRealised SET signature = :idSignature, updateDate = :updateDate WHERE id = :id")
    suspend fun updateIdSignature(id: String, idSignature: String?, updateDate: Long = now())

    @Query("UPDATE ContainerRealised SET updateDate = :updateDate WHERE id = :id")
    suspend fun updateUpdateDate(id: String, updateDate: Long = now())

    /**
     * Matches on idContainer rather than id, so every row for that container moves; updateDate is
     * left unchanged.
     */
    @Query("UPDATE ContainerRealised SET idRoutePartRealised = :idRoutePartRealised WHERE idContainer = :idContainer")
    suspend fun updateIdRoutePartRealised(idContainer: String, idRoutePartRealised: String)

    /**
     * Once sentDate is other than 0, these rows drop out of
     * getWithPicturesByIdRoundRealisedAndNotSent; ids that match nothing are ignored.
     */
    @Transaction
    @Query("UPDATE ContainerRealised SET sentDate = :sentDate WHERE id IN (:ids)")
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long)

    // Links the picture to the container, then bumps the container's update date
    @Transaction
    suspend fun addPictureAndUpdateDate(id: String, idPicture: String) {
        // Both writes share one transaction, so if either fails, neither is kept.
        addPicture(ContainerRealisedPictureRef(id, idPicture))
        updateUpdateDate(id)
    }

    /**
     * With the default ABORT strategy, linking the same picture twice violates the composite
     * primary key and throws.
     */
    @Insert
    suspend fun addPicture(image: ContainerRealisedPictureRef)

    /**
     * Deletes only the join row matching both ids; the ImageFile row is not touched by this call.
     */
    @Delete
    suspend fun removePicture(image: ContainerRealisedPictureRef)

    /**
     * Room binds done as 1 or 0. Example: a round with 5 non-deleted containers, 3 of them done,
     * emits 3 for true and 2 for false.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM ContainerRealised JOIN RoutePartRealised ON ContainerRealised.idRoutePartRealised = RoutePartRealised.id WHERE RoutePartRealised.idRoundRealised = :idRoundRealised AND ContainerRealised.done = :done AND ContainerRealised.isDeleted = 0")
    fun getCountByIdRoundRealisedAndDone(idRoundRealised: String, done: Boolean) : Flow<Int>

    /**
     * Clears done, sets sentDate back to 0 so the not-sent query picks the row up again, sets
     * volume to 0 and nulls the other values. Picture links in ContainerRealisedPictureRef stay.
     */
    @Query("UPDATE ContainerRealised SET updateDate = :updateDate, done = 0, calculatorValues = NULL, volume = 0, entityNumber = NULL, weight = NULL, comment = NULL, sentDate = 0, updatePicturesId = NULL, signature = NULL WHERE id = :id")
    suspend fun updateValuesToDefaults(id: String, updateDate: Long = now())

    /**
     * Leaves done, sentDate and updatePicturesId as they were; unlike updateValuesToDefaults,
     * volume becomes NULL rather than 0.
     */
    @Query("UPDATE ContainerRealised SET updateDate = :updateDate, calculatorValues = NULL, volume = NULL, entityNumber = NULL, weight = NULL, comment = NULL, signature = NULL WHERE id = :id")
    suspend fun updateValuesToNull(
        id: String,
        updateDate: Long = now()
    )
}
