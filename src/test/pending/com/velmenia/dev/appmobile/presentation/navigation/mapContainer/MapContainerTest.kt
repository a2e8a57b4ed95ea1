package com.velmenia.dev.appmobile.presentation.navigation.mapContainer

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brilabex.aura.BrilabexNaviService
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigation screen's map attaches the app's BrilabexNavigationFragment, which resumes (navigation started). */
@RunWith(RobolectricTestRunner::class)
class MapContainerTest {
    @Test
    fun brilabexFragmentAttachesAndResumes() {
        // Android's part: binding the SDK's navigation service hands over the binder its onBind returns
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(BrilabexNaviService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BrilabexNaviService::class.java), service.onBind(Intent(app, BrilabexNaviService::class.java)))
        StandInServers().start().use {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { it.setContent { MapContainer(isGoogleMapVisible = false, updateBrilabexMapIntSize = {}) } }
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { activity ->
                    assertTrue(activity.supportFragmentManager.fragments.any { it is BrilabexNavigationFragment && it.isResumed })
                }
            }
        }
    }
}
