package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.data.local.models.sulo.EasiFlag
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel
import com.velmenia.dev.appmobile.presentation.selection.Selection
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 29: the tablet is bound to vehicle veh-1 and has a Smart-ID config; leaving the splash screen starts the status
 * polling (StartSmartIdEffect); with a round started the tour is set on the Ebics service (at appmobile.ebicsUrl) as the
 * navigation screen does, and the bins the lifters picked up come back as collected containers, acknowledged there.
 */
@RunWith(RobolectricTestRunner::class)
class EbicsCoreManagerTest {
    @Test
    fun theTourIsSetAndTheLiftedBinsComeBackCollected() {
        // the back office bound this tablet to veh-1 (server-side state)
        val seed = Seed.load().apply { getAsJsonObject("client").addProperty("idVehicle", "veh-1") }
        StandInServers(seed).start().use { servers -> launchedToHome().use { scenario ->
            lateinit var p: ViewModelProvider
            scenario.onActivity { p = ViewModelProvider(it) }
            val selection = p[SelectionScreenViewModel::class.java]
            selection.updateCurrentSelection(Selection.ROUND)
            selection.navigateForward()
            runUntil("the realised round") { selection.currentSelection.value == Selection.VEHICLE }

            // the manager the app's graph gave the main activity (NavigationScreenViewModel forwards the same calls)
            val manager = p[MainActivityViewModel::class.java].dep<EbicsCoreManager>()
            val collected = Collections.synchronizedList(mutableListOf<EbicsCoreContainerRealised>())
            val listening = CoroutineScope(Dispatchers.IO).launch { manager.containerCollection.collect { collected += it } }
            runUntil("the status polled since the splash screen") { manager.status.value != null }
            runBlocking { manager.setTour() }
            runUntil("the lifted bins collected and acknowledged") { collected.size == 2 && servers.ebics.queued("veh-1") == 0 }
            listening.cancel()

            val bins = seed.getAsJsonObject("ebics").getAsJsonArray("bins").map { it.asJsonObject.get("ChipNumber").asString }
            assertEquals(bins, collected.map { it.chipNumber })
            assertTrue(collected.all { EasiFlag.COLLECTED in it.easiFlags })
            val status = manager.status
            runUntil("the tour in the polled status") { status.value?.totalBins == 2 }
            // no planned round was chosen: the app labels the tour as free navigation
            assertEquals("Navigation libre", status.value!!.tourNumber)
            assertEquals("veh-1", status.value!!.vehicleId)
            manager.stopStatusPolling() // as NavigationScreen does when it closes
        } }
    }
}
