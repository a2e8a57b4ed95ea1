package com.velmenia.dev.appmobile.presentation.navigation

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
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

/**
 * From the home screen, the crew's steps of a round start as the app's view models take them: driver, round (itinerary
 * downloaded from the server), forward to the vehicle step, then the navigation screen's view model realises the round
 * (outlet, route parts and containers realised in Room). Returns the current round realised.
 */
fun MainActivity.roundStarted(idDriver: String, idRound: String): RoundRealised {
    val p = ViewModelProvider(this)
    val selection = p[SelectionScreenViewModel::class.java]
    val teammates = p[SelectTeammatesScreenViewModel::class.java]
    teammates.onTeammateClick(idDriver)
    runUntil("the driver picked") { runBlocking { teammates.isAnySelected().first() } }
    // rounds refer to their planned vehicle (foreign key): the fleet is stored first
    val fleet = p[SelectVehicleViewModel::class.java]
    runUntil("the fleet") { !fleet.listLoading.value && runBlocking { fleet.vehicles.first() }.isNotEmpty() }
    val rounds = p[SelectRoundScreenViewModel::class.java]
    runUntil("the rounds") { !rounds.listLoading.value && runBlocking { rounds.rounds.first() }.any { it.meta.id == idRound } }
    rounds.onRoundClick(runBlocking { rounds.rounds.first() }.single { it.meta.id == idRound }.meta)
    runUntil("the itinerary") { !rounds.detailsLoading.value && runBlocking { rounds.selectedRound.first() }?.id == idRound }
    selection.updateCurrentSelection(Selection.ROUND)
    selection.navigateForward()
    runUntil("the vehicle step") { selection.currentSelection.value == Selection.VEHICLE }
    val navigation = p[NavigationScreenViewModel::class.java]
    val current = navigation.dep<RoundRealisedRepository>()
    val parts = navigation.dep<RoutePartRealisedRepository>()
    runUntil("the round realised") {
        runBlocking { current.getCurrent().first() }?.let { it.idOutlet != null && runBlocking { parts.getManyByIdRoundRealised(it.id).first() }.isNotEmpty() } == true
    }
    return runBlocking { current.getCurrent().first()!! }
}

/** The flow's first value, or null when none comes within [ms] (the main looper does not run meanwhile). */
fun <T> Flow<T>.firstWithin(ms: Long = 300): T? = runBlocking { withTimeoutOrNull(ms) { first() } }

/** Runs the main looper until [read] gives a value, and returns it. */
fun <T : Any> awaitValue(what: String, seconds: Long = 60, read: () -> T?): T {
    var value: T? = null
    runUntil(what, seconds) { read()?.also { value = it } != null }
    return value!!
}
