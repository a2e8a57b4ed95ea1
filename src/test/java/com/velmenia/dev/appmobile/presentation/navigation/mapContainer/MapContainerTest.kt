package com.velmenia.dev.appmobile.presentation.navigation.mapContainer

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The navigation screen's map attaches the app's BrilabexNavigationFragment, which resumes (navigation started). */
@RunWith(RobolectricTestRunner::class)
class MapContainerTest {
    @Test
    fun brilabexFragmentAttachesAndResumes() {
        deviceReady() // Android's part: the engine's services started and bound, no managed configuration
        // The core's init task (an AsyncTask) runs in the background, its result on the main thread
        val background = PausedExecutorService().also { ShadowPausedAsyncTask.overrideExecutor(it) }
        StandInServers().start().use {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity {
                    it.setContent { MapContainer(isGoogleMapVisible = false, updateBrilabexMapIntSize = {}) }
                }
                do shadowOf(Looper.getMainLooper()).idle() while (background.runAll() > 0)
                scenario.onActivity { activity ->
                    assertTrue(activity.supportFragmentManager.fragments.any { it is BrilabexNavigationFragment && it.isResumed })
                }
            }
        }
    }
}
