package com.velmenia.dev.appmobile.presentation.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.navigation.InactivityMonitorDisposable
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: the client's inactivity minutes (30 in the server's client config) arm the activity's InactivityManager; a
 * touch on the screen (MainActivity.onUserInteraction) restarts the countdown; leaving the route
 * (InactivityMonitorDisposable) stops it. Time runs on Robolectric's main-looper clock.
 */
@RunWith(RobolectricTestRunner::class)
class InactivityGuardTest {
    @Test
    fun aTouchPostponesTheInactivityCallbackByTheClientsMinutes() {
        StandInServers().start().use { launchedToHome().use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            runUntil("the client's inactivity setting") { activity.viewModel.inactivityManager.value != null }
            val manager = activity.viewModel.inactivityManager.value!!
            val looper = shadowOf(Looper.getMainLooper())
            var firedAt: Long? = null
            // what the navigation route's effect does with it: set the callback, start monitoring
            manager.onInactivityDetected { firedAt = SystemClock.uptimeMillis() }.startMonitoring()

            looper.idleFor(Duration.ofMinutes(20))
            val touchedAt = SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(MotionEvent.obtain(touchedAt, touchedAt, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            activity.dispatchTouchEvent(MotionEvent.obtain(touchedAt, touchedAt, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
            looper.idleFor(Duration.ofMinutes(20))
            assertNull("fired 40 min after start although touched after 20", firedAt)
            looper.idleFor(Duration.ofMinutes(11))
            assertEquals(touchedAt + Duration.ofMinutes(30).toMillis(), firedAt)

            // leaving the navigation route disposes the monitor: no callback any more
            firedAt = null
            manager.startMonitoring()
            InactivityMonitorDisposable(manager).dispose()
            looper.idleFor(Duration.ofMinutes(31))
            assertNull(firedAt)
        } }
    }
}
