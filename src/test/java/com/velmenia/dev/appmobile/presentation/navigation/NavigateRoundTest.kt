package com.velmenia.dev.appmobile.presentation.navigation

import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.TARGET
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.UNVISITED
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState.VISITED
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.composeRoots
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13 from the launcher against the stand-ins, the engine's signals coming from its stand-in alone (it starts once the
 * map is drawn). The round rnd-1: seg-1 (Rue Mercière), pp-1 (Boulangerie Martin), seg-2...
 */
@RunWith(RobolectricTestRunner::class)
class NavigateRoundTest {
    /**
     * The crew picks driver, teammate, round and its vehicle, answers the check-in form; the navigation screen shows the
     * HUD and the engine holds the stops, the segments' geo files and the route. The crew marks the first street visited,
     * so the HUD's next stop is pp-1; the device reaches it, the engine's "route finished" marks it visited, seg-2 is next.
     */
    @Test
    fun aRoundIsNavigatedFromTheSelectionScreens(): Unit = StandInServers().start().use {
        val app = deviceReady()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { s ->
            runUntil("the home screen", 120) { atHome() }
            listOf("Démarrer une tournée", "BENALI Karim", "CONTINUER", "GARNIER Inès", "CONTINUER", "OM Presqu'île lundi",
                "CONTINUER").forEach(::click)
            runUntil("the planned vehicle") { "SÉLECTION DU VÉHICULE" in screenTexts() }
            listOf("CONTINUER", "Gyrophares fonctionnels", "Bon").forEach(::click)
            type("Escribe aquí", "182340") // the mileage
            listOf("Validar", "Rue Mercière", "Visiter", "Boulangerie Martin").forEach(::click)
            runUntil("the next stop targeted") { screenTexts().windowed(2).contains(listOf("Ciblé", "Boulangerie Martin")) }
            runUntil("the stops, geo files and route to pp-1 in the engine") {
                engine<List<Poi>>("pois").map { it.name }.containsAll(listOf("pp-1", "pp-2", "out-1")) &&
                    engine<Map<String, String>>("geoFiles").isNotEmpty() &&
                    engine<List<IntArray>?>("route")?.last()?.toList() == listOf(4576010, 483420)
            }

            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 45.7601; longitude = 4.8342; time = System.currentTimeMillis() }) // at pp-1
            runUntil("pp-1 visited, seg-2 targeted") { states(s).take(4) == listOf(VISITED, VISITED, TARGET, UNVISITED) }
        }
    }

    /** An unfinished round (rnd-3: pp-4 then out-2) found at the next start: "Reprendre" opens the navigation screen. */
    @Test
    fun anUnfinishedRoundIsResumedAtTheSplash(): Unit = StandInServers().start().use {
        launchedToHome().use { s -> s.onActivity { it.roundStarted("drv-1", "rnd-3") } }
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            click("Reprendre")
            runUntil("the engine running under the HUD, its route to pp-4") {
                "Mairie de Villeurbanne" in screenTexts() && engine<List<IntArray>?>("route")?.last()?.toList() == listOf(4576670, 487960)
            }
            assertEquals(listOf(TARGET, UNVISITED), states(s))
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

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)

    /** The first node on screen showing [text]. */
    private fun shown(text: String) = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** A tap on [text] once shown: on it, or on the nearest clickable around it (a row's checkbox). */
    private fun click(text: String) {
        runUntil("'$text' on screen") { shown(text) != null }
        val target = generateSequence(shown(text)) { it.parent }.firstNotNullOf { a -> nodes(a).firstOrNull { SemanticsActions.OnClick in it.config } }
        target.config[SemanticsActions.OnClick].action!!()
    }

    private fun type(field: String, value: String) {
        runUntil("'$field' on screen") { shown(field) != null }
        generateSequence(shown(field)) { it.parent }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    }
}
