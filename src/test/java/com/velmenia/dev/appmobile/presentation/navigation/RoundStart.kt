package com.velmenia.dev.appmobile.presentation.navigation

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.selection.Selection
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/** The flow's first value, or null when none comes within [ms] (the main looper does not run meanwhile). */
fun <T> Flow<T>.firstWithin(ms: Long = 300): T? = runBlocking { withTimeoutOrNull(ms) { first() } }

/** Runs the main looper until [read] gives a value, and returns it. */
fun <T : Any> awaitValue(what: String, seconds: Long = 60, read: () -> T?): T {
    var value: T? = null
    runUntil(what, seconds) { read()?.also { value = it } != null }
    return value!!
}

/**
 * The crew starts round rnd-1 (itinerary it-1) as the screens drive it, in the started app's activity-scoped view
 * models: driver drv-1 in the TEAMMATES step, the fleet and the driver's rounds from the server, the round clicked
 * (its itinerary into Room), "next" on the round step (the round realised), then the navigation screen's start: the
 * planned route parts realised (with their containers and tasks) in Room.
 */
fun startRound(p: ViewModelProvider): RoundRealised {
    val selection = p[SelectionScreenViewModel::class.java] // the selection screen first: it starts from a clean state
    val teammates = p[SelectTeammatesScreenViewModel::class.java]
    teammates.onTeammateClick("drv-1")
    awaitValue("driver drv-1 selected") { teammates.isAnySelected().firstWithin()?.takeIf { it } }
    val fleet = p[SelectVehicleViewModel::class.java]
    awaitValue("the fleet") { fleet.vehicles.firstWithin()?.takeIf { !fleet.listLoading.value && it.isNotEmpty() } }
    val selectRound = p[SelectRoundScreenViewModel::class.java]
    val rounds = awaitValue("the rounds") { selectRound.rounds.firstWithin()?.takeIf { !selectRound.listLoading.value && it.isNotEmpty() } }
    selectRound.onRoundClick(rounds.single { it.meta.id == "rnd-1" }.meta)
    awaitValue("rnd-1 and its itinerary") { selectRound.selectedRound.firstWithin()?.takeIf { it.id == "rnd-1" && !selectRound.detailsLoading.value } }

    selection.updateCurrentSelection(Selection.ROUND)
    selection.navigateForward()
    runUntil("the round realised") { selection.currentSelection.value == Selection.VEHICLE }

    // what the NavigationScreen's view model does first (initializeRoundRealised; the view model itself also starts the
    // navigation engine, whose state carries into later tests of the JVM): the planned route parts realised in Room
    val itineraries = selectRound.dep<ItineraryRepository>()
    val round = itineraries.dep<RoundRealisedRepository>().getCurrent().firstWithin()!!.also { check(it.idItinerary == "it-1") }
    runBlocking { itineraries.dep<RoutePartRealisedRepository>().upsertManyFromPlanified(round) }
    return round
}
