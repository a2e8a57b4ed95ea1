package com.velmenia.dev.appmobile.core.managers

import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.now
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The object the app's Hilt graph gave this holder for a dependency of type T (its constructor parameter). */
inline fun <reified T> Any.dep(): T = javaClass.declaredFields.first { T::class.java.isAssignableFrom(it.type) }
    .apply { isAccessible = true }.get(this) as T

/** The device as StartApp sets it up (user's and system's part), then the app started until the home screen. */
fun launchedToHome(): ActivityScenario<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tablet-1")
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    val end = System.currentTimeMillis() + 90_000
    while ("Démarrer une tournée" !in runCatching { screenTexts() }.getOrDefault(emptyList())) {
        check(System.currentTimeMillis() < end) { "home screen not reached: ${screenTexts()}" }
        Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    return scenario
}

/** Job 24: a realised round's progress in Room goes out through the app's RealisationUpdateManager to the server. */
@RunWith(RobolectricTestRunner::class)
class RealisationUpdateManagerTest {
    @Test
    fun sendUpdateStoresTheRoundProgressOnTheServerAndMarksTheRowsSent() {
        StandInServers().start().use { servers -> launchedToHome().use { scenario ->
            lateinit var splash: SplashScreenViewModel
            scenario.onActivity { splash = ViewModelProvider(it)[SplashScreenViewModel::class.java] }
            val manager = splash.dep<RealisationUpdateManager>()
            val rounds = splash.dep<RoundRealisedRepository>()
            val positions = manager.dep<VehiclePositionRepository>()
            val breaks = manager.dep<BreakRealisedRepository>()
            runBlocking {
                // a round started without a plan: the use case stores a fresh itinerary, then the round realised
                CreateEmptyRoundRealisedUseCase(splash.dep<ItineraryRepository>(), rounds)(idItinerary = null, idRound = null)
                val round = rounds.getCurrent().first()!!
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
                assertTrue(positions.getByIdRoundRealisationAndNotSent(round.id).first().isEmpty())
                assertTrue(breaks.getByIdRoundRealisedAndNotSent(round.id).first().isEmpty())
                val sentDate = positions.dep<UnicoDatabase>().openHelper.readableDatabase
                    .query("SELECT sent_date FROM break_realised WHERE id = ?", arrayOf(pause.id)).use { it.moveToFirst(); it.getLong(0) }
                assertTrue("sent date $sentDate", sentDate in before..now())
            }
        } }
    }
}
