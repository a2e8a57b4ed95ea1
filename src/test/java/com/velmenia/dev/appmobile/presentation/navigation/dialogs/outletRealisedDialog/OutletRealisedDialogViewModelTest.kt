package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #23: on the validation screen the crew adds a realised tip at the round's outlet (out-1, "UVE Lyon Sud"), then the
 * outlet dialog records its weighing ticket: a visited outlet route part in the itinerary, ticket and weight on its row.
 */
@RunWith(RobolectricTestRunner::class)
class OutletRealisedDialogViewModelTest {
    @Test
    fun addedOutletRealisedKeepsItsWeighingTicket(): Unit = StandInServers().start().use {
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                val round = a.roundStarted("drv-2", "rnd-2")
                val validation = ViewModelProvider(a)[ValidationScreenViewModel::class.java]
                val parts = validation.routePartRealisedRepository
                val planned = runBlocking { parts.getManyByIdRoundRealised(round.id).first() }.map { it.id }.toSet()
                validation.onAddOutletRealisedClick()
                runUntil("the outlet realised added") { runBlocking { parts.getManyByIdRoundRealised(round.id).first() }.size == planned.size + 1 }
                val added = runBlocking { parts.getManyByIdRoundRealised(round.id).first() }.single { it.id !in planned }
                assertEquals(RouteState.VISITED, added.state)

                val dialog = ViewModelProvider(a)[OutletRealisedDialogViewModel::class.java]
                dialog.setIdOutletRoutePart(added.idRoutePart)
                val outlet = runBlocking { dialog.outletRoutePart.first() }
                assertEquals("out-1" to "UVE Lyon Sud", outlet.idOutlet to outlet.label)
                dialog.updateOutletRoutePartRealised("TK-2031", 8420.5)
                runUntil("the ticket stored") { runBlocking { dialog.outletRoutePartRealised.first() }.outletRealisedMeta?.ticketNum == "TK-2031" }
                val stored = runBlocking { parts.getByIdRoutePart(added.idRoutePart).first() }
                assertEquals(added.id, stored.id)
                assertEquals(8420.5, stored.outletRealisedMeta!!.weightKg!!, 0.0)
                assertEquals(RouteState.VISITED, stored.state)
            }
        }
    }
}
