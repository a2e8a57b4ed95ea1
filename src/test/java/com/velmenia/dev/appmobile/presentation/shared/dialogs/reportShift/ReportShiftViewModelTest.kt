package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.now
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 27: an employee types the PIN on the home screen's "Prise de poste" keypad to start the shift, types it again to
 * end it with a 30-minute break: the server keeps the shift as the app reported it (GET then PUT employee-current-shift).
 */
@RunWith(RobolectricTestRunner::class)
class ReportShiftViewModelTest {
    @Test
    fun thePinStartsThenEndsTheShiftWithItsBreakOnTheServer() = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var shift: ReportShiftViewModel
            scenario.onActivity { shift = ViewModelProvider(it)[ReportShiftViewModel::class.java] }
            val stored = { servers.rest.currentShift("drv-1")?.asJsonObject }
            val keypadReset = { runBlocking { shift.pinLength.first() } == 0 }
            val before = now()

            "1234".forEach { shift.onNumberClick(it.digitToInt()) }
            runUntil("the shift started on the server") { stored() != null && keypadReset() }
            val started: JsonObject = stored()!!
            assertTrue(started.get("startAt").asLong in before..now())
            assertNull(started.get("endAt")?.takeUnless { it.isJsonNull })

            "1234".forEach { shift.onNumberClick(it.digitToInt()) }
            runUntil("the open shift read back") { shift.shiftWithoutBreakDuration.value != null }
            shift.updateBreakDuration(30.minutes)
            shift.validateBreak()
            runUntil("the shift ended on the server") { stored()!!.get("endAt")?.isJsonNull == false }

            val ended = stored()!!
            assertEquals(started.get("id").asString, ended.get("id").asString)
            assertEquals(started.get("startAt").asLong, ended.get("startAt").asLong)
            assertTrue(ended.get("endAt").asLong in started.get("startAt").asLong..now())
            assertEquals(1800, ended.get("breakDurationSec").asInt)
            assertNull(servers.rest.currentShift("op-1"))
        }
    }
}
