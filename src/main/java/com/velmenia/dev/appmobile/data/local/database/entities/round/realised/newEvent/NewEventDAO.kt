/*
 * Room DAO for NewEvent rows and their picture links. Events are read back joined with Event as
 * NewEventWithEvent, listed by round, container or producing place, and flipped to sent in bulk by
 * updateManyIsSent. Picture ids for a set of events come from NewEventPictureCrossRef.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NewEventDAO {
    /**
     * Default conflict strategy: inserting a duplicate id fails rather than replacing, unlike
     * addPicture.
     */
    @Insert
    suspend fun insert(newEvent: NewEvent)

    @Delete
    suspend fun delete(newEvent: NewEvent)

    /**
     * REPLACE makes re-adding an existing event-picture pair leave a single link row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPicture(image: NewEventPictureCrossRef)

    @Delete
    suspend fun removePicture(image: NewEventPictureCrossRef)

    /**
     * The INNER JOIN drops NewEvent rows whose idEvent has no Event row. The sort uses Event's
     * orderNum, then Event.id.
     */
    @Query("SELECT NewEvent.* FROM NewEvent INNER JOIN Event ON NewEvent.idEvent = Event.id WHERE NewEvent.idRoundRealised = :idRoundRealised AND NewEvent.isSent = :isSent ORDER BY orderNum, Event.id")
    fun getWithEventByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean): Flow<List<NewEventWithEvent>>

    @Query("SELECT NewEvent.* FROM NewEvent INNER JOIN Event ON NewEvent.idEvent = Event.id ORDER BY orderNum, Event.id")
    fun getAllWithEvent(): Flow<List<NewEventWithEvent>>

    @Query("SELECT NewEvent.* FROM NewEvent INNER JOIN Event ON NewEvent.idEvent = Event.id WHERE NewEvent.id = :id ORDER BY orderNum, Event.id")
    fun getWithEventById(id: String): Flow<NewEventWithEvent?>

    @Query("SELECT * FROM NewEvent WHERE id = :id")
    fun getById(id: String): Flow<NewEvent?>

    /**
     * Returns a flat list of picture ids across all given events, so an image linked to two of
     * them appears twice.
     */
    @Query("SELECT idPicture FROM NewEventPictureCrossRef WHERE idNewEvent IN (:ids)")
    fun getManyImageIdsByIdsNewEvent(ids: List<String>): Flow<List<String>>

    @Query("SELECT COUNT(*) FROM NewEvent WHERE idRoundRealised = :idRoundRealised")
    fun getCountByIdRoundRealised(idRoundRealised: String): Flow<Int>

    @Query("UPDATE NewEvent SET idSignature = :idSignature WHERE id = :id")
    suspend fun updateSignature(id: String, idSignature: String?)

    /**
     * Only unsent events for the container, oldest first by NewEvent.date.
     */
    @Query("SELECT NewEvent.* FROM NewEvent INNER JOIN Event ON NewEvent.idEvent = Event.id WHERE NewEvent.idContainer = :idContainer AND NewEvent.isSent = 0 ORDER BY NewEvent.date")
    fun getUnsentByIdContainer(idContainer: String): Flow<List<NewEventWithEvent>>

    @Query("SELECT NewEvent.* FROM NewEvent INNER JOIN Event ON NewEvent.idEvent = Event.id WHERE NewEvent.idProducingPlace = :idProducingPlace AND NewEvent.isSent = 0 ORDER BY NewEvent.date")
    fun getUnsentByIdProducingPlace(idProducingPlace: String): Flow<List<NewEventWithEvent>>

    /**
     * An empty id list updates no rows.
     */
    @Query("UPDATE NewEvent SET isSent = :isSent WHERE id in (:ids)")
    suspend fun updateManyIsSent(ids: List<String>, isSent: Boolean)
}
