/*
 * Drives the app's screens by the texts they show, from the home screen to a vehicle's check-in
 * form. It answers its five fields, validates, and compares the JSON the server stored with the
 * current realised round the app holds. tapShown waits for a label before tapping it. typed sets
 * text through the field's SetText semantics action, and shows matches a node's text exactly.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState.On
import androidx.compose.ui.text.AnnotatedString
import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The crew picks driver, no teammate, free navigation and vehicle veh-1 by taps; the vehicle's check-in form
 * (GET device/checkInForm) shows; every field is answered on the form, "Validar" sends it, and the server stores it
 * for the round realised.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInFormTest {
    @Test
    fun vehicleCheckInIsAnsweredOnTheFormAndStoredByTheServer() = StandInServers().start().use { servers ->
        launchedToHome().use { s ->
            listOf("Démarrer une tournée", "BENALI Karim", "CONTINUER", "CONTINUER SANS ÉQUIPIER", "NAVIGATION LIBRE", "BOM 12",
                "CONTINUER", "Bon", "Balai").forEach(::tapShown)
            // The toggle state is on a sibling of the label's text node, so the parent's children
            // are searched. This wait also makes sure the first tick has taken effect before the
            // next tap.
            runUntil("'Balai' ticked") { screenNodes().first { shows(it, "Balai") }.parent!!.children.any { it.config.getOrNull(ToggleableState) == On } }
            tap("Pelle")
            tapBeside("Gyrophares fonctionnels", after = true)
            typed("Kilométrage", "182340")
            typed("Remarques", "RAS")
            tap("Validar")
            // The upload is asynchronous, so the test waits until the server's checkIns is
            // non-empty.
            runUntil("the check-in stored by the server") { servers.rest.checkIns.isNotEmpty() }

            // onActivity runs the block with the activity, so the reference is kept in a lateinit.
            lateinit var a: MainActivity
            s.onActivity { a = it }
            // The !! fails the test if no realised round is current.
            val round = runBlocking { a.viewModel.dep<EbicsCoreManager>().dep<RoundRealisedRepository>().getCurrent().first()!! }
            val stored = servers.rest.checkIns.values.single()
            assertEquals(listOf("cki-1", round.id), listOf(stored.get("idForm").asString, stored.get("idRoundRealisation").asString))
            // toString() keeps each value's JSON form, so strings keep their quotes, numbers print
            // as doubles and lists as JSON arrays.
            val answers = stored.getAsJsonArray("answers").associate { a -> a.asJsonObject.let { it.get("fieldId").asString to it.get("value").toString() } }
            // The mileage typed as "182340" is stored as the number 182340.0; the list holds the
            // two tools in the order they were ticked.
            assertEquals(mapOf("ckf-1" to "true", "ckf-2" to "\"Bon\"", "ckf-3" to "182340.0", "ckf-4" to "[\"Balai\",\"Pelle\"]",
                "ckf-5" to "\"RAS\""), answers)
        }
    }

    private fun tapShown(label: String) {
        // Screens load asynchronously, so a label is tapped only once it is on screen.
        runUntil("'$label' on screen") { label in screenTexts() }
        tap(label)
    }

    /** Types [value] in the text field under [label]. */
    private fun typed(label: String, value: String) = screenNodes().dropWhile { !shows(it, label) }
        .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))

    /**
     * A node's Text property is a list of strings; orEmpty() covers nodes with no text, so they
     * never match.
     */
    private fun shows(n: SemanticsNode, label: String) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
}
