package com.velmenia.dev.appmobile.core.managers

import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The object the app's Hilt graph gave this holder for a dependency of type T (its constructor parameter). */
inline fun <reified T> Any.dep(): T = javaClass.declaredFields.first { T::class.java.isAssignableFrom(it.type) }
    .apply { isAccessible = true }.get(this) as T

/** The device as StartApp sets it up (user's and system's part), then the app started until the home screen. */
fun launchedToHome(): ActivityScenario<MainActivity> {
    deviceReady()
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    runUntil("the home screen", 90, ::atHome)
    return scenario
}

/** Job 24: a realised round's progress in Room (rnd-1, its intervention stop included) goes out through the app's RealisationUpdateManager to the server. */
@RunWith(RobolectricTestRunner::class)
class RealisationUpdateManagerTest {
    @Test
    fun sendUpdateStoresTheRoundProgressOnTheServerAndMarksTheRowsSent() {
        StandInServers().start().use { servers -> launchedToHome().use { scenario ->
            lateinit var splash: SplashScreenViewModel
            lateinit var round: RoundRealised
            scenario.onActivity { splash = ViewModelProvider(it)[SplashScreenViewModel::class.java]; round = it.roundStarted("drv-1", "rnd-1") }
            val manager = splash.dep<RealisationUpdateManager>()
            val positions = manager.dep<VehiclePositionRepository>()
            val breaks = manager.dep<BreakRealisedRepository>()
            runBlocking {
                positions.upsert(Location("gps").apply { latitude = 45.7601; longitude = 4.8342; time = now() })
                val pause = BreakRealised(idRoundRealised = round.id, startedAt = now() - 60_000)
                breaks.startAt(pause); breaks.endAt()
                val positionIds = positions.getByIdRoundRealisationAndNotSent(round.id).first().map { it.id }
                assertEquals(1, positionIds.size)
                val before = now()

                assertTrue(manager.sendUpdate())

                val stored = servers.rest.liveUpdates.single()
                assertEquals(round.id, stored.getAsJsonObject("roundRealisation").get("id").asString)
                assertEquals(positionIds, stored.getAsJsonArray("positions").map { it.asJsonObject.get("id").asString })
                assertEquals(listOf(pause.id), stored.getAsJsonArray("breaksRealised").map { it.asJsonObject.get("id").asString })
                assertEquals(listOf("itv-1"), stored.getAsJsonArray("interventionsRealised").map { it.asJsonObject.get("idInterventionPlanified").asString })
                assertTrue(positions.getByIdRoundRealisationAndNotSent(round.id).first().isEmpty())
                assertTrue(breaks.getByIdRoundRealisedAndNotSent(round.id).first().isEmpty())
                val sentDate = positions.dep<UnicoDatabase>().openHelper.readableDatabase
                    .query("SELECT sent_date FROM break_realised WHERE id = ?", arrayOf(pause.id)).use { it.moveToFirst(); it.getLong(0) }
                assertTrue("sent date $sentDate", sentDate in before..now())
            }
        } }
    }
}
