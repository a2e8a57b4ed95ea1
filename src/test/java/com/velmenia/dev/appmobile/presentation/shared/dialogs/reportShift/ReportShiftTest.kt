package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An employee taps "Prise de poste" on the home screen and types the PIN on its keypad to start the shift,
 * then again to end it: the break's durations are offered, 30 min is chosen and validated. The server keeps the shift
 * as the app reported it (GET then PUT employee-current-shift).
 */
@RunWith(RobolectricTestRunner::class)
class ReportShiftTest {
    @Test
    fun thePinStartsThenEndsTheShiftWithItsBreakOnTheServer() = StandInServers().start().use { servers ->
        launchedToHome().use {
            // Labels come from the app's own string resources, so the taps follow whatever text
            // the app shows.
            val app = ApplicationProvider.getApplicationContext<Application>()
            val shown = { text: String -> text in screenTexts() }
            val stored = { servers.rest.currentShift("drv-1")?.asJsonObject }
            fun typePin() {
                tap(app.getString(R.string.shift_starting))
                runUntil("the PIN keypad") { shown(app.getString(R.string.enter_your_pin).uppercase()) }
                "1234".forEach { tap(it.toString()) }
            }
            // Taken before the first PIN so startAt must fall between this and the moment of the
            // check.
            val before = now()

            typePin()
            runUntil("the shift started on the server") { stored() != null }
            val started: JsonObject = stored()!!
            assertTrue(started.get("startAt").asLong in before..now())
            // endAt may be missing or a JSON null; takeUnless turns the JSON null into null, so
            // both count as not ended.
            assertNull(started.get("endAt")?.takeUnless { it.isJsonNull })
            // Waiting for the keypad to close keeps the second typePin from starting on a screen
            // that is still open.
            runUntil("the keypad closed") { !shown(app.getString(R.string.enter_your_pin).uppercase()) }

            typePin()
            runUntil("the break's durations") { shown(app.getString(R.string.break_time).uppercase()) && shown("30 min") }
            tap("30 min")
            runUntil("the break validated") { shown(app.getString(R.string.validate).uppercase()) }
            tap(app.getString(R.string.validate).uppercase())
            // Compares with false, so a missing endAt (null) keeps waiting just as a JSON null
            // does.
            runUntil("the shift ended on the server") { stored()!!.get("endAt")?.isJsonNull == false }

            val ended = stored()!!
            // The same id and startAt show that the PUT changed the started shift instead of
            // adding one.
            assertEquals(started.get("id").asString, ended.get("id").asString)
            assertEquals(started.get("startAt").asLong, ended.get("startAt").asLong)
            assertTrue(ended.get("endAt").asLong in started.get("startAt").asLong..now())
            // 30 min × 60 = 1800 s.
            assertEquals(1800, ended.get("breakDurationSec").asInt)
            // Only drv-1 got a shift; nothing is stored for op-1.
            assertNull(servers.rest.currentShift("op-1"))
        }
    }
}
