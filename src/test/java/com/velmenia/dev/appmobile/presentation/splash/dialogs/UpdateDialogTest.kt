package com.velmenia.dev.appmobile.presentation.splash.dialogs

import android.provider.Settings
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: the server publishes a newer release; the splash's update check shows the update dialog. A minor release may
 * wait ("Plus tard": the start goes on to the home screen), a major one is required (dismissing it blocks the start).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    @Test
    fun aMinorReleaseMayWaitAMajorOneBlocksTheStart() = StandInServers().start().use { servers ->
        val app = deviceReady()
        // the device's setting: no animations, so the dialog's endless progress bar does not keep the looper busy
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val shown = { text: String -> runCatching { screenTexts() }.getOrDefault(emptyList()).any { text in it } }

        servers.rest.publishRelease("6.60.0.0", 6060000) // this build is 6.59.0.0
        ActivityScenario.launch(MainActivity::class.java).use {
            runUntil("the update dialog", 90) { shown(app.getString(R.string.an_update_is_available)) }
            assertFalse(shown(app.getString(R.string.update_is_required)))
            tap(app.getString(R.string.do_it_later))
            runUntil("the home screen", 90, ::atHome)
        }

        servers.rest.publishRelease("7.0.0.0", 7000000)
        ActivityScenario.launch(MainActivity::class.java).use {
            runUntil("the required update", 90) { shown(app.getString(R.string.update_is_required)) }
            tap(app.getString(R.string.do_it_later))
            val blocked = "${app.getString(R.string.error_with_code, 999)} - ${app.getString(R.string.update_is_required_please_install_it)}"
            runUntil("the start blocked", 30) { shown(blocked) }
            assertFalse(atHome())
        }
    }
}
