package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tablet is bound to vehicle veh-1 and has a Smart-ID config; the crew starts round rnd-1 by taps, the
 * navigation screen sets the tour on the Ebics service (at appmobile.ebicsUrl), and the bins the lifters picked up come
 * back as collected containers: each shows in a popup on the navigation screen and is acknowledged to the service.
 */
@RunWith(RobolectricTestRunner::class)
class EbicsCoreTourTest {
    @Test
    fun theTourIsSetAndTheLiftedBinsShowCollected() {
        // the back office bound this tablet to veh-1 (server-side state)
        val seed = Seed.load().apply { getAsJsonObject("client").addProperty("idVehicle", "veh-1") }
        StandInServers(seed).start().use { servers -> launchedToHome().use { scenario ->
            lateinit var a: MainActivity
            scenario.onActivity { a = it; it.roundStarted("drv-1", "rnd-1") }
            val shown = mutableSetOf<String>()
            runUntil("the lifted bins shown collected and acknowledged") {
                shown += screenTexts().filter { it.startsWith("Le conteneur à puce") }
                shown.size == 2 && servers.ebics.queued("veh-1") == 0
            }

            val bins = seed.getAsJsonObject("ebics").getAsJsonArray("bins").map { it.asJsonObject.get("ChipNumber").asString }
            assertEquals(bins.map { "Le conteneur à puce $it a été collecté" }.toSet(), shown)
            val status = a.viewModel.dep<EbicsCoreManager>().status
            runUntil("the tour in the polled status") { status.value?.totalBins == 2 }
            assertEquals(listOf("OM Presqu'île lundi", "veh-1"), listOf(status.value!!.tourNumber, status.value!!.vehicleId))
        } }
    }
}
