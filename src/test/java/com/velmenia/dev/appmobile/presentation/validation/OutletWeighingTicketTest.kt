package com.velmenia.dev.appmobile.presentation.validation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * At the end of round rnd-2 the crew taps "Terminer" and, on the validation screen, adds a weighing ticket: the
 * panel adds a visited tip at the round's outlet (out-1, "UVE Lyon Sud"); the ticket number and weight typed in it show
 * on the screen's new ticket card and are kept on that outlet's realised row, beside the round's planned outlet.
 */
@RunWith(RobolectricTestRunner::class)
class OutletWeighingTicketTest {
    @Test
    fun aWeighingTicketAddedAtTheEndOfTheRoundIsKeptOnItsOutlet(): Unit = StandInServers().start().use {
        launchedToHome().use { s ->
            s.onActivity { it.roundStarted("drv-2", "rnd-2") }
            runUntil("the navigation screen") { "Terminer" in screenTexts() }
            runUntil("'Terminer' pressed") { runCatching { tap("Terminer") }.isSuccess || runCatching { tapBeside("Terminer") }.isSuccess }
            runUntil("the validation screen") { "AJOUTER UN TICKET DE PESÉE" in screenTexts() }
            tap("AJOUTER UN TICKET DE PESÉE")
            runUntil("the weighing ticket panel") { "Numéro du ticket de pesée" in screenTexts() }
            listOf("Numéro du ticket de pesée" to "2031", "Poids (kg)" to "8420.5").forEach { (field, value) -> // the field under its placeholder
                from(field).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
            }
            // the panel's own VALIDER, shown once both are typed, drawn over the screen's (after it in the tree)
            runUntil("the panel's VALIDER") { screenTexts().count { it == "VALIDER" } == 2 }
            generateSequence(from("VALIDER").first()) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            runUntil("the ticket card") { screenTexts().containsAll(listOf("N° 2031", "8420 kg")) && "Numéro du ticket de pesée" !in screenTexts() }

            s.onActivity { a ->
                val outlets = runBlocking { ViewModelProvider(a)[ValidationScreenViewModel::class.java].outletsRealised.first() }
                assertEquals(2, outlets.size)
                val added = outlets.single { it.routePartRealised.outletRealisedMeta != null }
                assertEquals(listOf("out-1", "UVE Lyon Sud", RouteState.VISITED, "2031", 8420.5), with(added) {
                    listOf(routePart.idOutlet, routePart.label, routePartRealised.state, routePartRealised.outletRealisedMeta!!.ticketNum,
                        routePartRealised.outletRealisedMeta!!.weightKg)
                })
            }
            // back to the navigation screen: the activity's end shuts the engine down only there (its fragment attached);
            // left running, its thread and statics would pass to the next test in this JVM
            tapBeside("Validation de la tournée")
            runUntil("the navigation screen again") { "Terminer" in screenTexts() }
        }
    }

    /** The nodes on screen from the last one showing [text] on: a panel is drawn over the screen, after it in the tree. */
    private fun from(text: String) = screenNodes().let { all ->
        all.drop(all.indexOfLast { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })
    }
}
