/*
 * Each test calls serversUp first, then changes the device's state before launching MainActivity:
 * the network's capabilities through the Robolectric shadow, or the secure ANDROID_ID. It waits
 * for the error dialog's text, built from the app's string resources, and checks that home is not
 * reached. It then restores the state, taps the dialog's button and waits for home. The servers
 * are kept in a field so the @After method closes them even when a test fails.
 */
package com.velmenia.dev.appmobile.presentation.splash

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * When a required startup step fails: the device's state (no internet, a device id the stand-in server
 * refuses) blocks startup with the error dialog; its button leads to the fix, and startup goes on once it is made.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartupErrorsTest {
    /**
     * Nullable so stop does nothing if a test fails before serversUp runs.
     */
    private var servers: StandInServers? = null
    private lateinit var app: Application

    @After
    fun stop() {
        servers?.close()
    }

    private fun serversUp() {
        servers = StandInServers().start()
        // app is set only here; internet and s read it, so both must be called after serversUp.
        app = deviceReady()
    }

    private fun internet(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // A new capabilities object holds none, so with on = false the active network reports no
        // internet.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * screenTexts may throw while no screen is ready, which counts as nothing shown; the match is
     * by substring, so a longer dialog text still matches.
     */
    private fun shown(text: String) = runCatching { screenTexts() }.getOrDefault(emptyList()).any { text in it }
    private fun waitFor(text: String) = runUntil("\"$text\" on screen", 90) { shown(text) }
    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun noInternetBlocksWithADialogThatOpensTheSettingsAndGoesOnOnReturn() {
        serversUp()
        // Set before the launch so startup's first connection check already finds no internet.
        internet(false)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("${s(R.string.error_with_code, 999)} - ${s(R.string.ask_enable_mobile_data)}")
            assertFalse(atHome())

            // Restored before the tap so the check made on return passes.
            internet(true)
            tap(s(R.string.change_in_settings))
            // The button's result is read as the next activity started on the shadow application.
            assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).nextStartedActivity.action)
            // back from the settings: the screen resumes and checks the connection again
            scenario.moveToState(Lifecycle.State.STARTED)
            // STARTED then RESUMED takes the activity through a resume, as a return from the
            // settings would.
            scenario.moveToState(Lifecycle.State.RESUMED)
            runUntil("the home screen", 90, ::atHome)
        }
    }

    @Test
    fun aDeviceIdTheServerRefusesShowsTheAuthenticationErrorAndRetryLogsIn() {
        serversUp()
        // Changed before the launch, so the first login uses the empty id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "") // the stand-in answers 400
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("${s(R.string.error_with_code, 400)} - ${s(R.string.error_authenticating)}")
            assertFalse(atHome())

            // A non-empty id, so the retry's new login is expected to succeed and lead to home.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tablet-1")
            tap(s(R.string.retry))
            runUntil("the home screen", 90, ::atHome)
        }
    }
}
