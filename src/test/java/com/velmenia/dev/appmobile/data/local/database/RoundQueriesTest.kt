/*
 * Runs the round DAOs that the upload and the navigation use against a fresh Room database built
 * by LocalDatabaseModule. Each test first inserts the itinerary rows, then inserts rounds
 * realised, planned route parts and realised route parts, and reads the DAO flows with first() to
 * get their current value. The queries under test pick the current round, select the unsent
 * realised parts of one round, find the first unvisited part from a given order, and insert a part
 * into an itinerary by shifting the orders that follow it. The database is closed after every
 * test.
 */
package com.velmenia.dev.appmobile.data.local.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.di.LocalDatabaseModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The round queries the upload and the navigation rest on, run on the app's Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoundQueriesTest {
    /**
     * Every test gets its own database and DAOs, taken from the module's providers as the app uses
     * them.
     */
    private val db = LocalDatabaseModule.provideUnicoDatabase(ApplicationProvider.getApplicationContext())
    private val rounds = LocalDatabaseModule.provideRoundRealisedDAO(db)
    private val parts = LocalDatabaseModule.provideRoutePartDao(db)
    private val realised = LocalDatabaseModule.provideRoutePartRealisedDao(db)

    @After
    fun close() = db.close()

    /**
     * Itinerary rows are inserted before any round or route part that names them.
     */
    private suspend fun itinerary(id: String) = LocalDatabaseModule.provideItineraryDao(db).upsert(Itinerary(id))
    /**
     * Each RoutePart gets its id when it is built, so tests create a part once and keep the value
     * to compare ids later.
     */
    private fun part(order: Int, itinerary: String = "it-1") = RoutePart(order = order, type = RoutePartType.POI, label = "p$order", idItinerary = itinerary)

    /** The current round realised is the one started last, whatever order the rows were stored in. */
    @Test
    fun currentRoundIsTheLatestStarted() = runBlocking {
        itinerary("it-1")
        // The later round is stored first, so the result can only come from the start date: 2000
        // beats 1000 whatever the insert order.
        rounds.upsert(RoundRealised(id = "late", startDate = 2_000, idItinerary = "it-1"))
        rounds.upsert(RoundRealised(id = "early", startDate = 1_000, idItinerary = "it-1"))
        assertEquals("late", rounds.getCurrent().first()!!.id)
    }

    /** Unsent selection for the upload: only this round's rows, dropped once stamped sent, back after a later edit. */
    @Test
    fun unsentRoutePartsOfTheRoundOnly() = runBlocking {
        itinerary("it-1")
        rounds.upsert(RoundRealised(id = "r1", startDate = 1_000, idItinerary = "it-1"))
        rounds.upsert(RoundRealised(id = "r2", startDate = 2_000, idItinerary = "it-1"))
        val p1 = part(0).also { parts.insert(it) }
        val p2 = part(1).also { parts.insert(it) }
        // Both rows have update date 5000 and no sent date, and they differ only in their round.
        val mine = RoutePartRealised(idRoundRealised = "r1", idRoutePart = p1.id, updateDate = 5_000)
        val other = RoutePartRealised(idRoundRealised = "r2", idRoutePart = p2.id, updateDate = 5_000)
        realised.upsertMany(listOf(mine, other))

        // Only r1's row is returned, even though r2's row is unsent too.
        assertEquals(listOf(mine.id), realised.getByIdRoundRealisedNotSent("r1").first().map { it.routePartRealised.id })
        // The result joins the realised row with its planned part, here p1.
        assertEquals(p1.id, realised.getByIdRoundRealisedNotSent("r1").first().single().routePart.id)

        // A sent stamp of 6000, later than the update at 5000, removes the row from the unsent
        // list.
        realised.updateManySentDate(listOf(mine.id), 6_000)
        assertEquals(emptyList<String>(), realised.getByIdRoundRealisedNotSent("r1").first().map { it.routePartRealised.id })

        // An edit at 7000, after the 6000 stamp, makes the row unsent again.
        realised.updateComment(mine.id, "gate closed", updateDate = 7_000)
        assertEquals(listOf(mine.id), realised.getByIdRoundRealisedNotSent("r1").first().map { it.routePartRealised.id })
    }

    /** The next target: the round's first unvisited part in planned order, from the given order on. */
    @Test
    fun firstUnvisitedFollowsThePlannedOrderFromTheGivenOrder() = runBlocking {
        itinerary("it-1")
        rounds.upsert(RoundRealised(id = "r1", idItinerary = "it-1"))
        // The planned parts have orders 0 to 3 in itinerary it-1.
        val planned = (0..3).map { part(it).also { p -> parts.insert(p) } }
        // stored out of order; part 1 already visited
        val rows = planned.reversed().map { RoutePartRealised(idRoundRealised = "r1", idRoutePart = it.id,
            visitDate = if (it.order == 1) 1_000 else null) }
        // The realised rows are stored in reverse order and only part 1 has a visit date, so the
        // answer must come from the planned order.
        realised.upsertMany(rows)

        // Starting from order 0, part 0 is unvisited and is returned.
        assertEquals(planned[0].id, realised.getFirstUnvisitedByIdRoundRealised("r1", 0).first()!!.routePart.routePart.id)
        // Starting from order 1, part 1 is skipped as visited, so part 2 is returned.
        assertEquals(planned[2].id, realised.getFirstUnvisitedByIdRoundRealised("r1", 1).first()!!.routePart.routePart.id)
        // No part has order 4 or higher, so the result is null rather than a wrap-around to the
        // start.
        assertNull(realised.getFirstUnvisitedByIdRoundRealised("r1", 4).first())
    }

    /** Adding a step into an itinerary shifts that itinerary's parts from its order on, and no other itinerary's. */
    @Test
    fun insertInItineraryShiftsOnlyThatItineraryFromTheSlot() = runBlocking {
        // it-1 gets parts p0, p1 and p2 at orders 0 to 2, and it-2 gets one part at order 1, the
        // same order as the new slot.
        itinerary("it-1"); itinerary("it-2")
        (0..2).forEach { parts.insert(part(it)) }
        parts.insert(part(1, "it-2"))

        val added = part(1)
        // The new part also carries the label p1 and order 1, so only its id tells it apart from
        // the old p1.
        parts.insertInItinerary(added)

        val orders = parts.getByIdItinerary("it-1").first().sortedBy { it.order }
        // The old p1 moved to order 2 and p2 moved to order 3, which gives p0, new p1, old p1, p2
        // at orders 0 to 3.
        assertEquals(listOf("p0", "p1", "p1", "p2"), orders.map { it.label })
        assertEquals(listOf(0, 1, 2, 3), orders.map { it.order })
        assertEquals(added.id, orders[1].id)
        // it-2's part keeps order 1 even though it sits at the slot that was shifted in it-1.
        assertEquals(listOf(1), parts.getByIdItinerary("it-2").first().map { it.order })
    }
}
