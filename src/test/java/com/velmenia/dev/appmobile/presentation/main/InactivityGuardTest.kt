package com.velmenia.dev.appmobile.presentation.main

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the navigation screen the client's inactivity minutes (30 in the server's client config) run from the last
 * touch on the screen (MainActivity.onUserInteraction); when they run out, the round's end is sent to the server and
 * the app restarts. Time runs on Robolectric's main-looper clock.
 */
@RunWith(RobolectricTestRunner::class)
class InactivityGuardTest {
    @Test
    fun thirtyMinutesWithoutATouchEndTheRoundAndRestartTheApp() = processEnds { ended -> StandInServers().start().use { servers ->
        launchedToHome().use { s ->
            lateinit var round: RoundRealised
            s.onActivity { a ->
                round = a.roundStarted("drv-1", "rnd-1")
                val looper = shadowOf(Looper.getMainLooper())
                looper.idleFor(Duration.ofMinutes(20))
                val touchedAt = SystemClock.uptimeMillis()
                // Activity.dispatchTouchEvent calls onUserInteraction on ACTION_DOWN, which
                // restarts the 30 minutes; the CANCEL closes the gesture without completing a tap.
                a.dispatchTouchEvent(MotionEvent.obtain(touchedAt, touchedAt, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
                a.dispatchTouchEvent(MotionEvent.obtain(touchedAt, touchedAt, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
                looper.idleFor(Duration.ofMinutes(20))
                // At 40 minutes after the start but only 20 after the touch, runUntil fails after
                // 5 s; runCatching turns that failure into isSuccess false.
                val restarted = runCatching { runUntil("a restart", 5) { ended() } }.isSuccess
                assertFalse("restarted 40 min after the start although touched after 20", restarted)
                // 20 + 11 = 31 minutes since the touch, past the 30.
                looper.idleFor(Duration.ofMinutes(11))
            }
            runUntil("the restart") { ended() }
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
            // filterEquals compares action, data, type, class, package and categories, not flags
            // or extras.
            assertTrue(shadowOf(app).nextStartedActivity.filterEquals(Intent.makeRestartActivityTask(launcher)))
            // The round's end reaches the server as the last live update, carrying its id and an
            // end date.
            val last = servers.rest.liveUpdates.last().getAsJsonObject("roundRealisation")
            assertEquals(round.id, last.get("id").asString)
            assertFalse(last.get("endDate").isJsonNull)
        }
    } }
}
