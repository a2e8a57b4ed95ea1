package com.velmenia.dev.appmobile.presentation.validation

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.presentation.main.processEnds
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.deviceAt
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * On the validation screen the client is served: at the end of round rnd-1 the crew taps "Terminer"; the
 * screen shows the distance between the positions the app stored; at the default size an AdBlue volume "abc" is
 * refused and nothing is sent; on a tablet (sw800dp, 1280×800) 4.5 L and the odometer are taken, the closing update
 * reaches the server and the app restarts.
 */
@RunWith(RobolectricTestRunner::class)
class ValidationScreenTest {
    @Test
    fun theRoundIsValidatedFromTheNavigationScreen() = processEnds { ended -> StandInServers().start().use { servers ->
        launchedToHome().use { s ->
            lateinit var round: RoundRealised
            s.onActivity { round = it.roundStarted("drv-1", "rnd-1") }
            runUntil("the navigation screen") { "Terminer" in screenTexts() }
            deviceAt(45.7578, 4.8320) // the app stores the device's fixes: 500 m driven south
            deviceAt(45.7533, 4.8320)
            // the HUD draws "Terminer" in its button or as the caption under it, as its layout gives room
            runUntil("'Terminer' pressed") { runCatching { tap("Terminer") }.isSuccess || runCatching { tapBeside("Terminer") }.isSuccess }
            runUntil("the validation screen with the distance driven") { "Distance : 0,5 km" in screenTexts() }
            type("AdBlue ajouté", "abc")
            tap("VALIDER")
            runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Volume d'AdBlue invalide" }
            assertTrue(servers.rest.liveUpdates.none { it.getAsJsonObject("roundRealisation").get("isValidated").asBoolean })

            // the same screen on a tablet: the activity recreated at its size, as Android does on a configuration change
            RuntimeEnvironment.setQualifiers("+sw800dp-w1280dp-h800dp-land")
            s.recreate()
            runUntil("the validation screen on a tablet") { "AdBlue ajouté" in screenTexts() }
            type("AdBlue ajouté", "4.5")
            type("Kilométrage", "182410")
            tap("VALIDER")
            runUntil("the restart") { ended() }
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
            assertTrue(shadowOf(app).nextStartedActivity.filterEquals(Intent.makeRestartActivityTask(launcher)))
            val closing = servers.rest.liveUpdates.last().getAsJsonObject("roundRealisation")
            assertEquals(listOf(round.id, true, 4.5, 182410.0), listOf(closing.get("id").asString, closing.get("isValidated").asBoolean,
                closing.get("adBlueAdded").asDouble, closing.get("odoMeter").asDouble))
        }
    } }

    /** Types [value] into the text field under the label [label]. */
    private fun type(label: String, value: String) {
        screenNodes().dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == label } }
            .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        runUntil("'$value' typed") { screenNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value } }
    }
}
