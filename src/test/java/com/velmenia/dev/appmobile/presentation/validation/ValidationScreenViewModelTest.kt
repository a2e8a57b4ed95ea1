package com.velmenia.dev.appmobile.presentation.validation

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job #30: round rnd-1 (with its intervention stop) is realised, the crew fills fuel, odometer and comment and validates:
 * the round is closed in Room (validated, end date, the values) and the closing update is stored by the server.
 */
@RunWith(RobolectricTestRunner::class)
class ValidationScreenViewModelTest {
    @Test
    fun validatingClosesTheRoundInRoomAndSendsIt() = StandInServers().start().use { servers ->
        val app = deviceReady()
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            runUntil("the home screen", 120) { atHome() }
            lateinit var p: ViewModelProvider
            s.onActivity { p = ViewModelProvider(it); it.roundStarted("drv-1", "rnd-1") }
            shadowOf(Looper.getMainLooper()).idle() // the navigation screen's start ends (it clears a former end date)

            val validation = p[ValidationScreenViewModel::class.java]
            validation.setFuelPercent(0.427f)
            validation.onFuelAddedChange("35.5")
            validation.onOdometerChange("182410")
            validation.onCommentChange("Benne pleine au retour")
            validation.onValidateClick()
            val closing = { servers.rest.liveUpdates.map { it.getAsJsonObject("roundRealisation") }.lastOrNull { it.get("isValidated").asBoolean } }
            runUntil("the closing stored by the server") { closing() != null }

            SQLiteDatabase.openDatabase(app.getDatabasePath("unico_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT id, is_validated, remaining_fuel, fuel_added, odometer, comment, end_date FROM round_realised", null).use { c ->
                    assertTrue(c.moveToFirst())
                    assertEquals(1, c.count)
                    assertEquals(closing()!!.get("id").asString, c.getString(0))
                    assertEquals(1, c.getInt(1))
                    assertEquals(42, c.getInt(2))
                    assertEquals(35.5, c.getDouble(3), 0.0)
                    assertEquals(182410.0, c.getDouble(4), 0.0)
                    assertEquals("Benne pleine au retour", c.getString(5))
                    assertFalse(c.isNull(6))
                    assertEquals(c.getLong(6), closing()!!.get("endDate").asLong)
                }
            }
            assertEquals(182410.0, closing()!!.get("odoMeter").asDouble, 0.0)
            assertEquals("Benne pleine au retour", closing()!!.get("comment").asString)
            assertEquals(42, closing()!!.get("remainingFuel").asInt)
        }
    }
}
