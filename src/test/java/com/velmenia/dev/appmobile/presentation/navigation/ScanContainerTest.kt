package com.velmenia.dev.appmobile.presentation.navigation

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutterViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 17: at home, "Flasher un conteneur" opens the scan dialog (the camera is the host's part). In round rnd-1, a code
 * validated in the shutter's scanner that names a container opens its card, be it ctn-2 of the round's stop pp-1 or
 * ctn-5, whose place pp-4 the server gives; an unknown code gives the scan error.
 */
@RunWith(RobolectricTestRunner::class)
class ScanContainerTest {
    @After
    fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }

    @Test
    fun aScannedContainerOpensItsCardAndAnUnknownCodeGivesTheScanError() { StandInServers().start().use {
        // the host's part: an activity's context belongs to its display, as on a device (the camera preview reads it);
        // no animations, so the dialog's endless progress indicator does not keep the looper busy
        System.setProperty("robolectric.createActivityContexts", "true")
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Application>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        launchedToHome().use { scenario ->
            tap("Flasher un conteneur")
            runUntil("the scan dialog") { "ANNULER" in screenTexts() }

            lateinit var p: ViewModelProvider
            scenario.onActivity { p = ViewModelProvider(it); it.roundStarted("drv-1", "rnd-1") }
            val navigation = p[NavigationScreenViewModel::class.java]
            val shutter = p[ActionButtonShutterViewModel::class.java]
            val cards = mutableListOf<String>()
            val errors = mutableListOf<Pair<String, UnicoError>>()
            val listening = CoroutineScope(Dispatchers.IO).launch {
                launch { navigation.containerCard.collect { cards += it!!.first } }
                launch { navigation.producingPlaceSearchByContainerRefError.collect { errors += it } }
            }
            Thread.sleep(500) // the screen's listeners subscribe on IO threads

            shutter.onScanResult("E0040150A1B2C302")
            runUntil("ctn-2's card") { cards.size == 1 }
            shutter.onScanResult("E0040150A1B2C305")
            runUntil("ctn-5's card") { cards.size == 2 }
            shutter.onScanResult("NO-SUCH-CODE")
            runUntil("the scan error") { errors.isNotEmpty() }
            listening.cancel()

            assertEquals(listOf("ctn-2", "ctn-5"), cards)
            assertEquals("NO-SUCH-CODE" to 404, errors.single().let { (code, error) -> code to error.code })
        }
    } }
}
