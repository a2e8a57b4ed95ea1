package com.velmenia.dev.appmobile.presentation.splash.dialogs

import android.content.Intent
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.TextToastBinding
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The server publishes a newer release; the splash's update check shows the update dialog. "Télécharger" stores
 * the announced package in the app's external files dir and starts its install; a minor release may wait ("Plus tard":
 * the start goes on to the home screen), and a failed download says so; a major one is required (dismissing it blocks
 * the start).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    @Test
    fun aMinorReleaseIsDownloadedOrMayWaitAMajorOneBlocksTheStart() = StandInServers().start().use { servers ->
        val app = deviceReady()
        // the device's setting: no animations, so the dialog's endless progress bar does not keep the looper busy
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val shown = { text: String -> runCatching { screenTexts() }.getOrDefault(emptyList()).any { text in it } }

        val apk = "appmobile 6.60.0.0".toByteArray()
        servers.rest.publishRelease("6.60.0.0", 6060000, apk) // this build is 6.59.0.0
        ActivityScenario.launch(MainActivity::class.java).use {
            runUntil("the update dialog", 90) { shown(app.getString(R.string.an_update_is_available)) }
            assertFalse(shown(app.getString(R.string.update_is_required)))
            tap(app.getString(R.string.download))
            var install: Intent? = null
            runUntil("the package's install", 60) { install = shadowOf(app).nextStartedActivity ?: install; install?.action == Intent.ACTION_INSTALL_PACKAGE }
            val stored = app.getExternalFilesDir(null)!!.listFiles { f -> f.name.endsWith("6.60.0.0.apk") }!!.single()
            assertArrayEquals(apk, stored.readBytes())
            assertEquals(FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", stored), install!!.data)
            tap(app.getString(R.string.do_it_later))
            runUntil("the home screen", 90, ::atHome)
        }

        servers.rest.publishRelease("6.61.0.0", 6061000) // announced, its package not hosted
        ActivityScenario.launch(MainActivity::class.java).use {
            runUntil("the update dialog", 90) { shown(app.getString(R.string.an_update_is_available)) }
            val toasts = ShadowToast.shownToastCount()
            tap(app.getString(R.string.download))
            runUntil("the download's error", 60) { ShadowToast.shownToastCount() > toasts }
            assertEquals("Erreur de mise à jour : 404", TextToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString())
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
