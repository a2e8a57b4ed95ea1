package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog.RouteStateDialog
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.extensions.setContentWithProviders
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 14 and 15 at the first collection stop of round rnd-1 (Boulangerie Martin, pp-1), its route part opened in the
 * producing place sheet as the navigation screen opens it; the client's sheet buttons include Google Maps, Waze and
 * the custom fields.
 */
@RunWith(RobolectricTestRunner::class)
class ProducingPlaceSheetTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").getAsJsonArray("producingPlaceActionButtons").addAll(JsonParser.parseString("""[
            {"label": "Google Maps", "type": "GOOGLE_MAP", "order": 6}, {"label": "Waze", "type": "WAZE", "order": 7},
            {"label": "Infos", "type": "CUSTOM_FIELDS", "order": 8}]""") as JsonArray)
    }

    private fun atTheStop(job: (MainActivity, ProducingPlaceSheetViewModel, StandInServers) -> Unit): Unit = StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                val round = a.roundStarted("drv-1", "rnd-1")
                val stop = ViewModelProvider(a)[NavigationScreenViewModel::class.java].dep<RoutePartRepository>()
                    .getByIdItinerary(round.idItinerary).firstWithin()!!.first { it.type == RoutePartType.PRODUCING_PLACE }
                // the crew opens the stop: the navigation screen shows the app's sheet for its route part
                a.setContentWithProviders { ProducingPlaceSheet(stop.id) {} }
                runUntil("the stop's sheet") { "Boulangerie Martin" in screenTexts() }
                job(a, ViewModelProvider(a)[stop.id, ProducingPlaceSheetViewModel::class.java], servers)
            }
            Unit
        }
    }

    /** Job 14: the sheet's Google Maps and Waze buttons hand the place's position to each app (VIEW intents). */
    @Test
    fun googleMapsAndWazeGetThePlacesPosition(): Unit = atTheStop { a, _, _ ->
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(a.packageManager).apply { // the host's part: Google Maps is installed
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        }
        val started = shadowOf(a.application)
        tap("Google Maps")
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", "google.navigation:q=45.7601,4.8342"), listOf(it.action, it.`package`, it.dataString))
        }
        tap("Waze")
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, "com.waze", "https://waze.com/ul?ll=45.7601,4.8342&navigate=yes"), listOf(it.action, it.`package`, it.dataString))
        }
    }

    /** Job 15: the stop is marked done and not done, its route state reaches the server, a cover is stored, the custom fields are shown. */
    @Test
    fun collectionStopIsWorked(): Unit = atTheStop { a, vm, servers ->
        tap("À faire")
        runUntil("the stop done") { vm.routePartRealisedDoneState.value && "Fait" in screenTexts() }
        tap("Fait")
        runUntil("the stop not done") { !vm.routePartRealisedDoneState.value && "À faire" in screenTexts() }
        tap("À faire")
        runUntil("the stop done again") { vm.routePartRealisedDoneState.value }

        val realised = vm.routePartRealised.value!!
        RouteStateDialog.getInstance("Boulangerie Martin", realised).show(a.supportFragmentManager, RouteStateDialog.TAG)
        val dialog = awaitValue("the route state dialog") { a.supportFragmentManager.findFragmentByTag(RouteStateDialog.TAG)?.view }
        dialog.findViewById<View>(R.id.visitedButton)!!.performClick()
        runUntil("the stop visited") { vm.routePartRealised.value?.state == RouteState.VISITED }
        assertTrue(runBlocking { ViewModelProvider(a)[NavigationScreenViewModel::class.java].dep<RealisationUpdateManager>().sendUpdate() })
        val sent = servers.rest.liveUpdates.last().getAsJsonArray("producingPlaces").map { it.asJsonObject }.single { it["id"].asString == realised.id }
        assertEquals(listOf("pp-1", "true", "VISITED"), listOf(sent["idProducingPlace"].asString, sent["isCollected"].asString, sent["state"].asString))

        val photo = File(a.cacheDir, "cover.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) } // the camera's file
        vm.addCover("pp-1", Uri.fromFile(photo))
        val cover = awaitValue("the cover stored") { vm.producingPlaceRepository.getById("pp-1").firstWithin()?.cover }
        assertEquals(listOf("cover.jpg", photo.absolutePath), listOf(cover.filename, cover.url))
        runUntil("the cover in the sheet") { "Add Cover" !in screenTexts() }

        tap("Infos")
        runUntil("the custom fields shown") { screenTexts().let { "Horaires" in it && "6h-14h" in it } }
    }
}
