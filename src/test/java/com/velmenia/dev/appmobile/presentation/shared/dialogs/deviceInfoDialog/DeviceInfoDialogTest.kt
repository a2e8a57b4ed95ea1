package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog

import androidx.compose.ui.semantics.SemanticsActions
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's settings button opens the device info dialog with the client settings the splash fetched;
 * the user taps "MODIFIER", switches off "go to next automatically" and taps "VALIDER": the setting changes on the
 * server (PUT /device/client) and in Room.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoDialogTest {
    @Test
    fun savedConfigurationReachesTheServerAndRoom(): Unit = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var a: MainActivity
            scenario.onActivity { a = it }
            // the settings button: an icon without a caption, the home screen's only button without a text
            screenNodes().single { SemanticsActions.OnClick in it.config && it.children.isEmpty() }.config[SemanticsActions.OnClick].action!!()
            runUntil("the dialog's client settings") { screenTexts().containsAll(listOf("Tablette BOM 12", "Métropole Démo", "MODIFIER")) }
            assertTrue(a.viewModel.featureFlags.value.goToNextAutomatic)
            tap("MODIFIER")
            runUntil("edit mode") { "VALIDER" in screenTexts() }
            tapBeside("Passage automatique à l'étape suivante", after = true)
            tap("VALIDER")

            runUntil("the setting saved on the server and in Room") {
                !servers.rest.client().get("goToNextAutomatic").asBoolean && !a.viewModel.featureFlags.value.goToNextAutomatic
            }
        }
    }
}
