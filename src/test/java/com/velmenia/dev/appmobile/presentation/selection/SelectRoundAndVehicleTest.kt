package com.velmenia.dev.appmobile.presentation.selection

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo.RoundInfoDialogViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel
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
