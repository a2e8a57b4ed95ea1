package com.velmenia.dev.appmobile.presentation.navigation

import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.core.navigator.Navigator
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.TARGET
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.UNVISITED
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.VISITED
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutterViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher to the home screen, then the crew starts round rnd-1 by taps (roundStarted): the HUD shows. */
internal fun navigationScreenFromTheLauncher(): ActivityScenario<MainActivity> =
    launchedToHome().also { s -> s.onActivity { it.roundStarted("drv-1", "rnd-1") } }

/** On the HUD, the crew marks the first street (seg-1) visited: the next stop, pp-1, is targeted. */
internal fun firstStreetVisited() {
    listOf("Rue Mercière", "Visiter", "Boulangerie Martin").forEach { runUntil("'$it' on screen") { it in screenTexts() }; tap(it) }
    runUntil("the next stop targeted") { screenTexts().windowed(2).contains(listOf("Ciblé", "Boulangerie Martin")) }
}

/** The device's GPS fix is at [lat], [lon] (the LocationManager's, which the app's location listeners get). */
internal fun deviceAt(lat: Double, lon: Double) = shadowOf(ApplicationProvider.getApplicationContext<Application>()
    .getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
    .apply { latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis() })

/**
 * From the launcher against the stand-ins, the engine's signals coming from its stand-in alone, the positions
 * from the runner's GPS fixes. The round rnd-1: seg-1 (Rue Mercière), pp-1 (Boulangerie Martin), seg-2...
 */
@RunWith(RobolectricTestRunner::class)
class NavigateRoundTest {
    /**
     * With the map corrections answering late, the engine still computes the first route (seg-1's start) and the app
     * hears it (no retry 8 s later). The crew marks the first street visited: the HUD shows 1 part of 8 as 12 %
     * visited, and the engine holds the stops, the segments' geo files and the route to pp-1.
     */
    @Test
    fun aRoundIsNavigatedFromTheSelectionScreens(): Unit = StandInServers().start().use { servers ->
        servers.rest.mapCorrectionsDelayMs = 1500
        navigationScreenFromTheLauncher().use { s ->
            lateinit var navigator: Navigator
            s.onActivity { navigator = ViewModelProvider(it)[ActionButtonShutterViewModel::class.java].dep() }
            val firstRoute = awaitValue("the first target sent to the engine") { navigator.awaitNavigationToStart }
            runUntil("the first route computed", 6) { firstRoute.isCancelled }

            firstStreetVisited()
            runUntil("the visited share on the HUD") { screenTexts().windowed(2).contains(listOf("12 %", "visités")) }
            runUntil("the stops, geo files and route to pp-1 in the engine") {
                engine<List<Poi>>("pois").map { it.name }.containsAll(listOf("pp-1", "pp-2", "out-1")) &&
                    engine<Map<String, String>>("geoFiles").isNotEmpty() &&
                    engine<List<IntArray>?>("route")?.last()?.toList() == listOf(4576010, 483420)
            }
        }
    }

    /**
     * The round started from the screens, its first street visited, the activity finishes. At the next launch the splash
     * finds it unfinished: "Reprendre" opens the navigation screen on the same round, seg-1 still visited, pp-1 targeted;
     * the engine runs again, and its "route finished" when the device reaches pp-1 visits it: seg-2 is next.
     */
    @Test
    fun anUnfinishedRoundIsResumedAtTheSplash(): Unit = StandInServers().start().use {
        navigationScreenFromTheLauncher().use { firstStreetVisited() }
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            runUntil("the resume dialog") { "Reprendre" in screenTexts() }
            tap("Reprendre")
            runUntil("the same round on the HUD, pp-1 targeted") { states(s).take(3) == listOf(VISITED, TARGET, UNVISITED) }
            deviceAt(45.7601, 4.8342)
            runUntil("pp-1 visited by the engine, seg-2 targeted") { states(s).take(4) == listOf(VISITED, VISITED, TARGET, UNVISITED) }
        }
    }

    /**
     * "Cibler" on a later part's card (seg-2, Rue de la République): the navigator follows it, the engine's route going
     * to its start (deviated to the side), and the street targeted before is unvisited again; seg-2 is the one target.
     */
    @Test
    fun aLaterPartIsTargetedFromItsCard(): Unit = StandInServers().start().use {
        navigationScreenFromTheLauncher().use { s ->
            tapShown("Rue de la République", "Cibler")
            runUntil("seg-2 followed, seg-1 unvisited") {
                states(s) == List(8) { if (it == 2) TARGET else UNVISITED } && engine<List<IntArray>?>("route")?.last()?.toList() == listOf(4576175, 483642)
            }
        }
    }

    private fun states(s: ActivityScenario<MainActivity>): List<RouteState> {
        lateinit var vm: NavigationScreenViewModel
        s.onActivity { vm = ViewModelProvider(it)[NavigationScreenViewModel::class.java] }
        return vm.routeParts.value.map { it.routePartRealised.state }
    }

    /** What the engine stand-in holds. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> engine(field: String) = Class.forName("com.brilabex.sdk.api.Engine").getDeclaredField(field)
        .apply { isAccessible = true }.get(null) as T
}
