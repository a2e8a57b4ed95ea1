package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 16: in round rnd-2, the crew drops container ctn-4 of stop pp-3 at one depot from the stop's container list,
 * cancels, then drops it at the other depot: the rotation that reaches the server names the depot picked last.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerRotationTest {
    @Test
    fun aRotationMadeAgainAfterACancelReachesTheServerWithTheNewDepot() { StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var p: ViewModelProvider
            scenario.onActivity { p = ViewModelProvider(it); it.roundStarted("drv-2", "rnd-2") }
            val list = p[ContainerListViewModel::class.java]
            list.setIdProducingPlace("pp-3")
            val container = awaitValue("pp-3's containers") {
                list.containers.firstWithin()?.firstOrNull { it.containerWithIdProducingPlaceAndStreamAndDefinition.container.id == "ctn-4" }
            }
            val rotation = list.getDepotAssignation(container)
            val (first, second) = awaitValue("the depots") { rotation.listDepot.firstWithin()?.takeIf { it.size == 2 } }

            rotation.assignToDepot(first.id)
            awaitValue("ctn-4 in depot") { rotation.isInDepot.firstWithin()?.takeIf { it } }
            rotation.cancelRotation()
            awaitValue("the rotation cancelled") { rotation.isInDepot.firstWithin()?.takeUnless { it } }
            rotation.assignToDepot(second.id)
            awaitValue("ctn-4 in depot again") { rotation.isInDepot.firstWithin()?.takeIf { it } }

            assertTrue(runBlocking { p[NavigationScreenViewModel::class.java].dep<RealisationUpdateManager>().sendUpdate() })
            val sent = servers.rest.liveUpdates.flatMap { it.getAsJsonArray("rotationsHistory")?.map { r -> r.asJsonObject } ?: emptyList() }
                .single { it.get("idContainer").asString == "ctn-4" }
            assertEquals(listOf("OUT", second.id, false), listOf(sent.get("type").asString, sent.get("idDepot").asString, sent.get("isDeleted").asBoolean))
        }
    } }
}
