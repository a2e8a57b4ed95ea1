package com.velmenia.dev.appmobile.presentation.selection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.stubs.server.RestStandIn
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The selection steps ROUND and VEHICLE in the started app against the stand-in servers, by taps from the
 * home screen.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRoundAndVehicleTest {
    /**
     * For driver drv-1: GET /device/roundsMeta lists the driver's rounds, a click downloads the itinerary
     * (the round's info panel lists its parts); GET /device/vehicles lists the fleet (archived left out), a click keeps
     * the choice (the overview beside the step shows it).
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // the crew's tablet, held landscape: the overview panel shows beside the step
    fun theDriversRoundsItsItineraryAndTheFleetAreListedAndTheChoicesKept(): Unit = StandInServers().start().use {
        launchedToHome().use {
            tap("Démarrer une tournée")
            press("BENALI Karim"); press("CONTINUER"); press("CONTINUER SANS ÉQUIPIER")
            shows("CS Villeurbanne"); shows("OM Presqu'île lundi")
            assertFalse("DASRI santé" in screenTexts()) // drv-2's round is not served
            tapInCard("OM Presqu'île lundi") // its info button selects it and opens its panel
            // it-1's first parts in order, the intervention at pp-1 included (the rest below the panel's fold)
            val parts = listOf("Rue Mercière", "Boulangerie Martin", "Rue de la République", "Résidence Les Tilleuls", "Encombrant signalé")
            runUntil("it-1's parts, in order") { screenTexts().filter { it in parts } == parts }
            tap("CONTINUER")
            shows("BOM 12"); press("Grue 3")
            assertFalse("BOM 01" in screenTexts())
            runUntil("Grue 3 chosen") { screenTexts().let { t -> t.count { it == "Grue 3" } == 2 && t.count { it == "BOM 12" } == 1 } }
        }
    }

    /** With the server down: each step shows the error dialog, and its retry fetches again once the server is back. */
    @Test
    fun withTheServerDownEachStepShowsTheErrorAndItsRetryFetchesOnceBack() = StandInServers().start().use { servers ->
        deviceReady()
        ActivityScenario.launch(MainActivity::class.java).use {
            runUntil("the home screen", 120, ::atHome)
            servers.rest.stop() // nothing listens on its port any more
            tap("Démarrer une tournée")
            press("BENALI Karim"); press("CONTINUER"); press("CONTINUER SANS ÉQUIPIER")
            val down = "Erreur 1001 - Serveur indisponible"
            shows(down)
            val back = RestStandIn(port = servers.rest.port).start()
            try {
                tap("Réessayer")
                shows("CS Villeurbanne") // the rounds planned on a vehicle wait for the fleet (foreign key), not yet stored
                press("NAVIGATION LIBRE")
                shows(down)
                tap("Réessayer")
                shows("Grue 3")
            } finally {
                back.stop()
            }
        }
    }

    /** Without a driver the vehicle step lists the whole fleet; without a vehicle (no check-in form) the app goes on to the navigation screen. */
    @Test
    fun withoutADriverTheFleetIsListedAndWithoutAVehicleTheNavigationScreenOpens(): Unit = StandInServers().start().use {
        deviceReady()
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            runUntil("the home screen", 120, ::atHome)
            lateinit var a: MainActivity
            s.onActivity { a = it }
            tap("Démarrer une tournée")
            press("CONTINUER SANS CHAUFFEUR"); press("CONTINUER SANS ÉQUIPIER"); press("NAVIGATION LIBRE")
            shows("BOM 12"); shows("Grue 3")
            press("CONTINUER SANS VÉHICULE")
            runUntil("the navigation screen's map") { a.supportFragmentManager.fragments.any { it is BrilabexNavigationFragment } }
        }
    }

    private fun shows(text: String) = runUntil("\"$text\" on screen") { text in runCatching { screenTexts() }.getOrDefault(emptyList()) }

    private fun press(label: String) { shows(label); tap(label) }

    /** Taps the first button inside the card that shows [label] (a button without text of its own). */
    private fun tapInCard(label: String) {
        fun inside(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + inside(it) }
        val card = generateSequence(screenNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
        inside(card).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }
}
