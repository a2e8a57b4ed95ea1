package com.velmenia.dev.appmobile.presentation.main

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's launcher is MainActivity; started in UninavApplication's Hilt graph, it shows the splash screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val servers = StandInServers().start()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = servers.close()

    @Test
    fun launcherShowsTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        ActivityScenario.launch<MainActivity>(launch).use {
            assertTrue(app is UninavApplication)
            compose.onNodeWithContentDescription("Logo Northwind").assertExists()
            val steps = StartupTask.entries.map { app.getString(it.label) }
            assertTrue(screenTexts(compose).any { it in steps })
        }
    }
}
