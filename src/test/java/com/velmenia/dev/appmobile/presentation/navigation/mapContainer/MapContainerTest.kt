package com.velmenia.dev.appmobile.presentation.navigation.mapContainer

import android.app.Application
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brilabex.aura.BrilabexNaviService
import com.brilabex.aura.BrilabexService
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The navigation screen's map attaches the app's BrilabexNavigationFragment, which resumes (navigation started). */
@RunWith(RobolectricTestRunner::class)
class MapContainerTest {
    @Test
    fun brilabexFragmentAttachesAndResumes() {
        // Android's part: the core starts the navigation service (onStartCommand loads the engine) and binds it, the
        // fragment binds the SDK service; each binding hands over the binder the service's onBind returns
        val app = ApplicationProvider.getApplicationContext<Application>()
        val navi = Intent(app, BrilabexNaviService::class.java)
        val sdk = Intent(app, BrilabexService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(navi, navi.component,
            Robolectric.buildService(BrilabexNaviService::class.java, navi).create().startCommand(0, 1).get().onBind(navi))
        val sdkService = Robolectric.buildService(BrilabexService::class.java, sdk).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sdk, sdk.component, sdkService.get().onBind(sdk))
        // The core's init task (an AsyncTask) runs in the background, its result on the main thread
        val background = PausedExecutorService().also { ShadowPausedAsyncTask.overrideExecutor(it) }
        StandInServers().start().use {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity {
                    // A device answers an empty bundle when no managed configuration is set; Robolectric answers null.
                    shadowOf(it.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
                    it.setContent { MapContainer(isGoogleMapVisible = false, updateBrilabexMapIntSize = {}) }
                }
                do shadowOf(Looper.getMainLooper()).idle() while (background.runAll() > 0)
                scenario.onActivity { activity ->
                    assertTrue(activity.supportFragmentManager.fragments.any { it is BrilabexNavigationFragment && it.isResumed })
                }
            }
        }
        sdkService.unbind() // the last client gone: its static bound flag must not outlive this test
    }
}
