/*
 * Reads and writes route_part rows through Room. The read queries return Flow, so they emit again
 * whenever the observed tables change. The Pojo queries left-join the segment, producing place,
 * event, outlet, depot, POI and intervention tables, so a part arrives together with the element
 * it points to, ready for toIRoutePart. Writes are suspend functions, and insertInItinerary runs
 * incrementOrdersFromBase and then insert inside one transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutePartDAO {

    // --- Insertions ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(routePart: RoutePart)

    /**
     * Upsert inserts rows whose id is new and updates existing rows in place, whereas insert
     * replaces the whole row when the id conflicts.
     */
    @Upsert
    suspend fun upsertMany(routeParts: List<RoutePart>)

    /**
     * Every join is LEFT, so a part keeps its row even when a foreign id is null or matches
     * nothing. In that case the joined columns come back null.
     */
    @Query(
        """
        SELECT rp.*, 
        s.*, 
        pp.*, 
        ewd.*, 
        o.*, 
        d.*, 
        pwd.*,
        iwpp.*
        FROM route_part rp
        LEFT JOIN segment s ON rp.idSegment = s.id
        LEFT JOIN producing_place pp ON rp.idProducingPlace = pp.id
        LEFT JOIN event_with_definition ewd ON rp.idEvent = ewd.eventEntity.id
        LEFT JOIN outlet o ON rp.idOutlet = o.id
        LEFT JOIN depot d ON rp.idDepot = d.id
        LEFT JOIN poi_with_definition pwd ON rp.idPoi = pwd.poiEntity.id
        LEFT JOIN intervention_with_producing_place iwpp ON rp.idIntervention = iwpp.intervention.id
        WHERE rp.idItinerary = :idItinerary
        ORDER BY `order`
        """
    )
    /**
     * Emits every part of one itinerary sorted by order, or an empty list when the itinerary has
     * none.
     */
    fun getPojoByIdItinerary(
        idItinerary: String
    ): Flow<List<RoutePartPojo>>


    @Query(
        """
        SELECT rp.*, 
        s.*, 
        pp.*, 
        ewd.*, 
        o.*, 
        d.*, 
        pwd.*,
        iwpp.*
        FROM route_part rp
        LEFT JOIN segment s ON rp.idSegment = s.id
        LEFT JOIN producing_place pp ON rp.idProducingPlace = pp.id
        LEFT JOIN event_with_definition ewd ON rp.idEvent = ewd.eventEntity.id
        LEFT JOIN outlet o ON rp.idOutlet = o.id
        LEFT JOIN depot d ON rp.idDepot = d.id
        LEFT JOIN poi_with_definition pwd ON rp.idPoi = pwd.poiEntity.id
        LEFT JOIN intervention_with_producing_place iwpp ON rp.idIntervention = iwpp.intervention.id
        WHERE rp.idItinerary = :idRoundRealised
        AND rp.`order` >= :formOrder
        And rp.`order` <= :formOrder + (:group - 1)
        AND rp.type = 'SEGMENT'
        ORDER BY `order`
        """
    )
    /**
     * Keeps only SEGMENT parts whose order lies between formOrder and formOrder + group - 1, both
     * ends included. For formOrder 5 and group 3 that means orders 5, 6 and 7, and a non-segment
     * part at order 6 drops out, so fewer than group rows can return. A group of 0 or less yields
     * an empty list. Note that idRoundRealised is compared with idItinerary.
     */
    fun getGroupedSegmentsFromOrder(
        idRoundRealised: String,
        formOrder: Int,
        group: Int
    ): Flow<List<RoutePartPojo>>

    @Query(
        """
        SELECT rp.*, 
        s.*, 
        pp.*, 
        ewd.*, 
        o.*, 
        d.*, 
        pwd.*,
        iwpp.*
        FROM route_part rp
        LEFT JOIN segment s ON rp.idSegment = s.id
        LEFT JOIN producing_place pp ON rp.idProducingPlace = pp.id
        LEFT JOIN event_with_definition ewd ON rp.idEvent = ewd.eventEntity.id
        LEFT JOIN outlet o ON rp.idOutlet = o.id
        LEFT JOIN depot d ON rp.idDepot = d.id
        LEFT JOIN poi_with_definition pwd ON rp.idPoi = pwd.poiEntity.id
        LEFT JOIN intervention_with_producing_place iwpp ON rp.idIntervention = iwpp.intervention.id
        WHERE rp.id = :id
        """
    )
    /**
     * Emits null when no route_part has this id.
     */
    fun getPojoById(id: String): Flow<RoutePartPojo?>

    @Query(
        """
        SELECT rp.*, 
        s.*, 
        pp.*, 
        ewd.*, 
        o.*, 
        d.*, 
        pwd.*,
        iwpp.*
        FROM route_part rp
        LEFT JOIN segment s ON rp.idSegment = s.id
        LEFT JOIN producing_place pp ON rp.idProducingPlace = pp.id
        LEFT JOIN event_with_definition ewd ON rp.idEvent = ewd.eventEntity.id
        LEFT JOIN outlet o ON rp.idOutlet = o.id
        LEFT JOIN depot d ON rp.idDepot = d.id
        LEFT JOIN poi_with_definition pwd ON rp.idPoi = pwd.poiEntity.id
        LEFT JOIN intervention_with_producing_place iwpp ON rp.idIntervention = iwpp.intervention.id
        WHERE pp.reference = :reference
        LIMIT 1 
        """
    )
    /**
     * Filtering on pp.reference drops parts with no joined producing place. Because there is no
     * ORDER BY, SQLite decides which matching part LIMIT 1 keeps.
     */
    fun getFirstByProducingPlaceReference(reference: String): Flow<RoutePartPojo?>

    @Query(
        """
        SELECT * 
        FROM route_part 
        WHERE id = :id
        """
    )
    /**
     * Matches the row's own primary key, so it returns the same part as getPojoById but without
     * the joined elements.
     */
    fun getFirstByForeignId(id: String): Flow<RoutePart?>

    @Query(
        """ 
        SELECT *
        FROM route_part
        WHERE idItinerary = :idItinerary
        ORDER BY `order` 
        """
    )
    /**
     * Returns plain rows in the same order as getPojoByIdItinerary.
     */
    fun getByIdItinerary(
        idItinerary: String
    ): Flow<List<RoutePart>>

    @Query(
        """
        SELECT COUNT(*) 
        FROM route_part 
        WHERE idItinerary = :idItinerary
        """
    )
    /**
     * Emits 0 for an itinerary that has no parts.
     */
    fun getCountByIdItinerary(idItinerary: String): Flow<Int>

    @Query(
        """
        DELETE FROM route_part 
        WHERE id = :id
        """
    )
    /**
     * Deleting an id that does not exist changes nothing.
     */
    suspend fun deleteById(id: String)

    @Query(
        """
        UPDATE route_part
        SET `order` = `order` + :increment
        WHERE idItinerary = :idItinerary AND `order` >= :baseOrder
        """
    )
    /**
     * Shifts every part of the itinerary at or after baseOrder by increment. With orders 0, 1, 2,
     * 3 and baseOrder 2, the result is 0, 1, 3, 4, which leaves order 2 free. Parts before
     * baseOrder and parts of other itineraries are untouched.
     */
    suspend fun incrementOrdersFromBase(
        idItinerary: String,
        baseOrder: Int,
        increment: Int = 1
    )

    @Transaction
    suspend fun insertInItinerary(routePart: RoutePart) {
        // The shift must come first. If the new row were inserted first, it would match order >=
        // baseOrder and be pushed to order + 1 itself.
        incrementOrdersFromBase(routePart.idItinerary, routePart.order)
        insert(routePart)
    }

    @Query(
        """
        SELECT * 
        FROM route_part
        INNER JOIN route_part_realised ON route_part.id = route_part_realised.idRoutePart
        WHERE route_part_realised.id = :idRoutePartRealised
        """
    )
    /**
     * Inner join: emits null when no route_part_realised has this id.
     */
    fun getByIdRoutePartRealised(idRoutePartRealised: String): Flow<RoutePart?>

}
