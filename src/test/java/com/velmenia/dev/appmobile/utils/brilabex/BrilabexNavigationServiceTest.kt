package com.velmenia.dev.appmobile.utils.brilabex

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.brilabex.aura.BrilabexService
import com.brilabex.sdk.api.model.Poi
import com.brilabex.sdk.api.model.Position
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.repositories.core.*
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.GuidePoint
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.OfgRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** A round's route and POIs go through BrilabexNavigationService into the engine stand-in; the route status comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrilabexNavigationServiceTest {
    @Test
    fun loadsRouteAndPoisAndReadsRouteStatus() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.buildService(BrilabexService::class.java).create() // starts the engine (nInitApi)
        val resources = com.velmenia.dev.appmobile.utils.Resources(context)
        val db = Room.inMemoryDatabaseBuilder(context, UnicoDatabase::class.java).allowMainThreadQueries().build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build() // not called here
        val coreApi = retrofit.create(CoreApi::class.java); val coreApiV2 = retrofit.create(CoreApiV2::class.java)
        val clients = ClientRepository(db.clientDao(), ShutterActionButtonRepository(db.shutterActionButtonDao()),
            ProducingPlaceActionButtonRepository(db.producingPlaceActionButtonDao()),
            ContainerActionButtonRepository(db.containerActionButtonDao()), HomeActionButtonRepository(db.homeActionButtonDao()),
            coreApi, coreApiV2, resources)
        val events = BrilabexEventService()
        val service = BrilabexNavigationService(EventDefinitionRepository(db.eventDefinitionDao(), coreApi, coreApiV2, resources), clients, events, context)
        // The queue runs only while service connected, app started and map fragment resumed. The event service starts
        // listening on a background thread, so the three signals are given again until it has heard them.
        while (!events.isBrilabexAlive.value) {
            events.onServiceConnected(); events.onEvent(1010, null); events.brilabexFragmentResumed(); delay(10)
        }

        val points = listOf(GuidePoint(4885000, 235000, "#2196F3", instruction = 0), GuidePoint(4885100, 235200, "#2196F3", instruction = 1),
            GuidePoint(4885200, 235400, "#2196F3", instruction = 1))
        service.loadOfgRoute(OfgRoute("round-1", "1", points))
        val depot = Poi(Position(235200, 4885100), "depot", "Dépôt", "", false)
        service.addPoi(depot)

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85101; longitude = 2.35199; time = System.currentTimeMillis() }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        assertEquals(1, service.getRouteStatus().getOrThrow()!!.currentIndex)
        assertEquals("Dépôt", service.removePoi(depot).getOrThrow()) // the engine held it
    }
}
