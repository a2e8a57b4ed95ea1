/*
 * Reads and writes the route_part_realised table, which records what happened on each route part
 * of a realised round, and adds picture links to route_part_realised_picture_ref. Read methods
 * return Room Flows, which emit again whenever the queried tables change, so changes made through
 * the update methods here reach observers without further calls. Most update methods also set
 * updated_date, which defaults to the call time, while updateManySentDate only sets sent_date.
 * Several queries join route_part on id_route_part so they can filter or sort by the planned
 * part's type and order.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutePartRealisedDAO {
    /**
     * ABORT makes inserting a row whose primary key already exists throw a constraint exception,
     * and the stored row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun insert(routePart: RoutePartRealised)

    /**
     * REPLACE deletes any row whose key clashes and writes the passed one, so every column,
     * including sent_date and visit_date, takes the passed object's values.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertMany(routePart: List<RoutePartRealised>)

    // Get
    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id = :id
    """)
    fun getById(id: String): Flow<RoutePartRealised>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id_producing_place = :idProducingPlace
    """)
    /**
     * If several rows share the producing place, only one of them is emitted; null is emitted when
     * none match.
     */
    fun getByIdProducingPlace(idProducingPlace: String): Flow<RoutePartRealised?>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id = :id
    """)
    fun getWithPicturesById(id: String): Flow<RoutePartRealisedWithPictures?>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id IN (:idRouteParts)
    """)
    fun getByManyIdRouteParts(idRouteParts: List<String>): Flow<List<RoutePartRealised>>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id_route_part = :idRoutePart
    """)
    /**
     * Emits null when no realised row points at that planned part.
     */
    fun getByIdRoutePart(idRoutePart: String): Flow<RoutePartRealised?>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id_round_realised = :idRoundRealised
    """)
    fun getManyByIdRoundRealised(idRoundRealised: String): Flow<List<RoutePartRealised>>

    @Transaction
    @Query("""
        SELECT * FROM route_part_realised
        WHERE id_round_realised = :id
            AND sent_date <= update_date
    """)
    /**
     * Only rows changed since they were last sent (a new row's sent_date is 0); once
     * updateManySentDate stamps them, they drop out of this flow until they change again.
     */
    fun getByIdRoundRealisedNotSent(id: String): Flow<List<RoutePartRealisedLiveUpdatePojo>>

    // Used to find next target
    @Transaction
    @Query("""
        SELECT rpr.*, rp.* FROM route_part_realised AS rpr
        LEFT JOIN route_part AS rp
            ON rpr.id_route_part = rp.id
        WHERE rpr.id_round_realised = :idRoundRealised
            AND rp.`order` >= :fromOrder
            AND rpr.visit_date IS NULL
        ORDER BY rp.`order` ASC
        LIMIT 1
    """)
    // Careful @Embedded nullable and `route_part_realised.id` !== `route_part.id`... Name conflict
    fun getFirstUnvisitedByIdRoundRealised(idRoundRealised: String, fromOrder: Int): Flow<RoutePartWithRealised?>

    /**
     * Lists client parts from every round whose place type is flagged is_target, that are not
     * soft-deleted and that have a positive updated_date, sorted by planned order. Rows with no
     * matching route_part drop out, because their NULL type and place type fail the WHERE clause.
     */
    @Transaction
    @Query("""
        SELECT rpr.*, rp.* FROM route_part_realised AS rpr
        LEFT JOIN route_part AS rp
            ON rpr.id_route_part = rp.id
        WHERE rp.id_place_type IN (
                SELECT id FROM place_type
                WHERE is_target = 1
            )
            AND rp.`type` = "CLIENT"
            AND rpr.deleted_date IS NULL
            AND rpr.updated_date > 0
        ORDER BY rp.`order` ASC    
    """)
    // Careful @Embedded nullable and `route_part_realised.id` !== `route_part.id`... Name conflict
    fun getTargets(): Flow<List<RoutePartWithRealised?>>

    /**
     * Counts only realised rows whose planned part has type CLIENT; rows with no matching
     * route_part get a NULL type from the join and are left out.
     */
    @Transaction
    @Query("""
        SELECT COUNT(*) FROM route_part_realised AS rpr
        LEFT JOIN route_part AS rp
            ON rpr.id_route_part = rp.id
        WHERE rpr.id_round_realised = :idRoundRealised
            AND rp.`type` = "CLIENT"
    """)
    fun getCountByIdRoundRealised(idRoundRealised: String): Flow<Int?>

    @Transaction
    @Query("""
        SELECT COUNT(*) FROM route_part_realised AS rpr
        WHERE rpr.id_round_realised = :idRoundRealised
        AND rpr.done = 1
    """)
    /**
     * Emits the number of the round's rows with done = 1, across all route part types, as a plain
     * integer.
     */
    fun getDonePercentageByIdRoundRealised(idRoundRealised: String): Flow<Int?>

    @Transaction
    @Query("""
        SELECT COUNT(*) FROM route_part_realised AS rpr
        WHERE rpr.id_round_realised = :idRoundRealised
        AND rpr.visit_date IS NOT NULL
    """)
    /**
     * Counts the round's rows that have a visit_date, which updateManyVisitDate sets.
     */
    fun getVisitedPercentageByIdRoundRealised(idRoundRealised: String): Flow<Int?>


    // Update
    @Query("UPDATE route_part_realised SET done = :done, updated_date = :updateDate WHERE id = :id")
    suspend fun updateDone(id: String, done: Boolean, updateDate: Long = now())

    /**
     * Like the other single-row updates, this sets updated_date to now() at call time unless a
     * value is passed; an unknown id changes nothing.
     */
    @Query("UPDATE route_part_realised SET state = :state, updated_date = :updateDate WHERE id = :id")
    suspend fun updateState(id: String, state: RouteState, updateDate: Long = now())

    @Query("UPDATE route_part_realised SET done = :done, updated_date = :updateDate WHERE id IN (:ids)")
    suspend fun updateManyDone(ids: List<String>, done: Boolean, updateDate: Long = now())

    /**
     * Matches on id_route_part rather than the realised id, so every realised row linked to those
     * planned parts changes, in whatever round it belongs to.
     */
    @Query("UPDATE route_part_realised SET done = :done, updated_date = :updateDate WHERE id_route_part IN (:idRouteParts)")
    suspend fun updateManyDoneByIdRoutePart(idRouteParts: List<String>, done: Boolean, updateDate: Long = now())

    @Query("UPDATE route_part_realised SET state = :state, updated_date = :updateDate WHERE id_route_part IN (:idRouteParts)")
    suspend fun updateManyStateByIdRouteParts(idRouteParts: List<String>, state: RouteState, updateDate: Long = now())

    /**
     * Setting visit_date takes these rows out of the unvisited search and adds them to the visited
     * count.
     */
    @Query("UPDATE route_part_realised SET visit_date = :visitDate, updated_date = :updateDate WHERE id IN (:ids)")
    suspend fun updateManyVisitDate(ids: List<String>, visitDate: Long, updateDate: Long = now())

    /**
     * Unlike the other updates, this leaves updated_date unchanged, so marking rows as sent does
     * not itself count as a change.
     */
    @Query("UPDATE route_part_realised SET sent_date = :sentDate WHERE id IN (:ids)")
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long)

    @Query("UPDATE route_part_realised SET comment = :comment, updated_date = :updateDate WHERE id = :id")
    suspend fun updateComment(id: String, comment: String, updateDate: Long = now())

    /**
     * Passing null clears the signature link that RoutePartRealisedLiveUpdatePojo follows through
     * id_signature.
     */
    @Query("UPDATE route_part_realised SET id_signature = :idSignature, updated_date = :updateDate WHERE id = :id")
    suspend fun updateIdSignature(id: String, idSignature: String?, updateDate: Long = now())

    /**
     * Both columns are written on every call, so passing null for one clears it; the SQL binds
     * parameters by name, so their order need not match the column order.
     */
    @Query("UPDATE route_part_realised SET weight_kg = :weightKg, ticket_num = :ticketNum, updated_date = :updateDate WHERE id = :id")
    suspend fun updateOutletRealisedMeta(id: String, ticketNum: String?, weightKg: Double?, updateDate: Long = now())

    @Query("UPDATE route_part_realised SET volume_m3 = :volumeM3, updated_date = :updateDate WHERE id = :id")
    suspend fun updateEventRealisedMeta(id: String, volumeM3: Double?, updateDate: Long = now())

    /**
     * addPictureAndUpdateDate calls this to mark the row as changed when only its picture links
     * change.
     */
    @Query("UPDATE route_part_realised SET updated_date = :updateDate WHERE id = :id")
    suspend fun updateUpdateDate(id: String, updateDate: Long = now())

    // IMAGES
    @Insert(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun addPicture(image: RoutePartRealisedPictureRef)

    /**
     * Runs both writes in one transaction: if the picture link already exists, addPicture aborts
     * and throws, updateUpdateDate never runs, and the transaction rolls back.
     */
    @Transaction
    suspend fun addPictureAndUpdateDate(id: String, idPicture: String) {
        addPicture(RoutePartRealisedPictureRef(id, idPicture))
        updateUpdateDate(id)
    }

    // TODO replace by soft delete to prevent unwanted remaining images
    @Query("DELETE FROM route_part_realised WHERE id = :id")
    suspend fun deleteById(id: String)
}
