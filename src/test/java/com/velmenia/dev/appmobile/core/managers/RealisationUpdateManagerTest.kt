package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.presentation.main.FusedLocation
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.deviceAt
import com.velmenia.dev.appmobile.presentation.navigation.navigationScreenFromTheLauncher
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The object the app's Hilt graph gave this holder for a dependency of type T (its constructor parameter). */
inline fun <reified T> Any.dep(): T = javaClass.declaredFields.first { T::class.java.isAssignableFrom(it.type) }
    .apply { isAccessible = true }.get(this) as T

/** The device as StartApp sets it up (user's and system's part), then the app started until the home screen. */
fun launchedToHome(): ActivityScenario<MainActivity> {
    deviceReady()
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    runUntil("the home screen", 90, ::atHome)
    return scenario
}

/**
 * A round's progress goes out to the server as the app sends it. Round rnd-1 (an intervention stop among its
 * parts) started from the screens, the device's GPS fixes recorded by the app's LocationService; at the next start the
 * splash sends the live update: the recorded positions, then marked sent.
 */
@RunWith(RobolectricTestRunner::class)
class RealisationUpdateManagerTest {
    @Test
    fun theLiveUpdateCarriesTheRecordedPositions() {
        StandInServers().start().use { servers ->
            lateinit var positions: VehiclePositionRepository
            lateinit var round: RoundRealised
            navigationScreenFromTheLauncher().use { s ->
                lateinit var manager: RealisationUpdateManager
                s.onActivity { manager = ViewModelProvider(it)[SplashScreenViewModel::class.java].dep() }
                positions = manager.dep()
                round = runBlocking { manager.dep<RoundRealisedRepository>().getCurrent().first()!! }
                deviceAt(45.7601, 4.8342)
                runUntil("the position recorded") { runBlocking { positions.getByIdRoundRealisationAndNotSent(round.id).first() }.isNotEmpty() }
            }
            val recorded = runBlocking { positions.getByIdRoundRealisationAndNotSent(round.id).first() }.map { it.id }
            ActivityScenario.launch(MainActivity::class.java).use {
                val stored = awaitValue("the live update with the positions") {
                    servers.rest.liveUpdates.lastOrNull { u -> u.getAsJsonArray("positions")?.isEmpty == false }
                }
                assertEquals(round.id, stored.getAsJsonObject("roundRealisation").get("id").asString)
                assertEquals(recorded, stored.getAsJsonArray("positions").map { it.asJsonObject.get("id").asString })
                assertEquals(listOf("itv-1"), stored.getAsJsonArray("interventionsRealised").map { it.asJsonObject.get("idInterventionPlanified").asString })
                runUntil("the positions marked sent") { runBlocking { positions.getByIdRoundRealisationAndNotSent(round.id).first() }.isEmpty() }
            }
        }
    }
}
