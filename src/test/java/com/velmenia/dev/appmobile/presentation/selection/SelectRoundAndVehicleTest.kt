package com.velmenia.dev.appmobile.presentation.selection

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo.RoundInfoDialogViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel
import com.velmenia.dev.appmobile.stubs.server.RestStandIn
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 9 and 10 (selection steps ROUND and VEHICLE) in the started app against the stand-in servers: the app runs its
 * splash to the home screen, driver drv-1 is picked, then the step's activity-scoped view model does the job.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRoundAndVehicleTest {
    /** Job 9: GET /device/roundsMeta for the driver lands the rounds in Room; a click downloads the itinerary into Room. */
    @Test
    fun selectRoundDownloadsTheRoundsAndTheChosenItinerary() = startedWithDriver("drv-1") { a ->
        // The selection panel holds both step view models; the round table refers to the vehicle table (foreign key
        // round.id_vehicle), so a round whose planned vehicle is not stored yet is not stored either: fleet first.
        val fleet = ViewModelProvider(a)[SelectVehicleViewModel::class.java]
        await { fleet.vehicles.first().takeIf { !fleet.listLoading.value && it.isNotEmpty() } }
        val vm = ViewModelProvider(a)[SelectRoundScreenViewModel::class.java]
        val rounds = await { vm.rounds.first().takeIf { !vm.listLoading.value && it.isNotEmpty() } }
        assertEquals(listOf("rnd-1", "rnd-3"), rounds.map { it.meta.id }.sorted()) // drv-2's round is not served
        assertNull(vm.errorDialogState.value)

        vm.onRoundClick(rounds.single { it.meta.id == "rnd-1" }.meta)
        val info = ViewModelProvider(a)[RoundInfoDialogViewModel::class.java]
        val (round, parts) = await { info.roundAndItinerary.first().takeIf { !vm.detailsLoading.value && it.second.isNotEmpty() } }
        assertEquals("rnd-1", round.meta.id)
        assertEquals("str-om", round.stream?.id)
        // every part of it-1 in Room, in order, the intervention at pp-1 included
        assertEquals(listOf("Rue Mercière", "Boulangerie Martin", "Rue de la République", "Résidence Les Tilleuls",
            "Encombrant signalé", "Boulangerie Martin", "Station Total Gerland", "UVE Lyon Sud"), parts.sortedBy { it.order }.map { it.label })
        assertEquals("rnd-1", await { vm.selectedRound.first() }.id)
    }

    /** Job 10: GET /device/vehicles for the driver lands the fleet in Room (archived left out); the click selects one. */
    @Test
    fun selectVehicleListsTheFleetAndKeepsTheChoice() = startedWithDriver("drv-1") { a ->
        val vm = ViewModelProvider(a)[SelectVehicleViewModel::class.java]
        val vehicles = await { vm.vehicles.first().takeIf { !vm.listLoading.value && it.isNotEmpty() } }
        assertEquals(listOf("veh-1", "veh-2"), vehicles.map { it.id }.sorted())
        assertNull(vm.errorDialogState.value)

        vm.onVehicleClick("veh-2")
        assertEquals("Grue 3", await { vm.selectedVehicle.first() }.label)
    }

    /** Jobs 9 and 10 with the server down: each step shows the error dialog, and its retry fetches again once the server is back. */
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

    /** Job 10 without a driver lists the whole fleet; without a vehicle (no check-in form) the app goes on to the navigation screen. */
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

    private fun <T : Any> await(seconds: Int = 30, read: suspend () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            runBlocking { read() }?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing after $seconds s" }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The app started as StartApp starts it, run to the home screen; then the driver is picked in the TEAMMATES step. */
    private fun startedWithDriver(idDriver: String, job: (MainActivity) -> Unit): Unit = StandInServers().start().use {
        val app = deviceReady()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { s ->
            await(120) { runCatching { screenTexts() }.getOrNull()?.takeIf { "Démarrer une tournée" in it } }
            s.onActivity { a ->
                val teammates = ViewModelProvider(a)[SelectTeammatesScreenViewModel::class.java]
                teammates.onTeammateClick(idDriver)
                await { teammates.isAnySelected().first().takeIf { it } }
                job(a)
            }
            Unit
        }
    }
}
