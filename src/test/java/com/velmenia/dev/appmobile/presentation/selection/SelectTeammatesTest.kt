package com.velmenia.dev.appmobile.presentation.selection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonArray
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On the selection screen, reached from the launcher start: the client has no home button configured, so the
 * splash skips the home screen to the driver step; there the crew is picked as a user picks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land") // the crew's tablet, held landscape: the overview panel shows beside the step
class SelectTeammatesTest {
    private val crew = listOf("ANCIEN Jean", "BENALI Karim", "MOREL Sophie", "GARNIER Inès", "PETIT Lucas")
    private fun shown() = runCatching { screenTexts() }.getOrDefault(emptyList())
    private fun names() = shown().filter { it in crew }
    private fun await(what: String, done: (List<String>) -> Boolean) = runUntil(what, 120) { done(shown()) }

    /** The driver search filters, a click selects, the operators step lists the operators, the overview shows the crew. */
    @Test
    fun driverAndTeammatesArePickedAndShownInTheOverview() {
        val seed = Seed.load().apply { getAsJsonObject("client").add("homeActionButtons", JsonArray()) }
        StandInServers(seed).start().use {
            val app = deviceReady()
            ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
                await("the driver step") { "SÉLECTION DU CHAUFFEUR" in it && "BENALI Karim" in it }
                assertEquals(listOf("BENALI Karim", "MOREL Sophie"), names()) // the archived driver is left out
                screenNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("mor"))
                await("the search") { names() == listOf("MOREL Sophie") }

                tap("MOREL Sophie")
                await("the driver picked") { "CONTINUER" in it }
                tap("CONTINUER")
                await("the operators step") { "SÉLECTION DES ÉQUIPIERS" in it && "PETIT Lucas" in it }
                assertEquals(listOf("MOREL Sophie", "GARNIER Inès", "PETIT Lucas"), names())
                tap("PETIT Lucas")
                await("the operator picked") { "CONTINUER" in it }
                tap("CONTINUER")
                await("the round step") { "SÉLECTION DE LA TOURNÉE" in it }
                assertEquals(listOf("MOREL Sophie", "PETIT Lucas"), names())
            }
        }
    }
}
