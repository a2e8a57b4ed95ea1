package com.velmenia.dev.appmobile.data.remote

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.interceptors.AuthInterceptor
import com.velmenia.dev.appmobile.core.interceptors.VersionInterceptor
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.LiveDataUpdateDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.RoundRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.VehiclePositionDto
import com.velmenia.dev.appmobile.data.remote.live.LiveSocket
import com.velmenia.dev.appmobile.data.remote.live.LiveSocketMessageType
import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository
import com.velmenia.dev.appmobile.di.NetworkModule
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.Resources
import java.lang.reflect.Proxy
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.awaitResponse

/**
 * The app's Retrofit V1 client, built as di/NetworkModule builds it, against the stand-in servers: device login,
 * the streams landing in Room, a live update the server stores; then a managerMessage reaching LiveSocket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServersTest {
    private val servers = StandInServers().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = servers.close()

    /** REST V2 is off in this build: its interfaces are never called. */
    private inline fun <reified T> v2Off(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("REST V2 is off: ${m.name}") } as T

    @Test
    fun loginReferenceDataLiveUpdateAndManagerMessage() = runBlocking {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "tablet-test-01")
        val resources = Resources(context)
        val gson = NetworkModule.provideGsonConverterFactory(NetworkModule.provideRoutePartAdapterFactory(),
            NetworkModule.provideCheckInFieldAdapterFactory(), NetworkModule.provideManeuverAdapterFactory())
        val http = { NetworkModule.provideOkHttpClientBuilder(NetworkModule.provideDatadogInterceptor()) }
        val authApi = NetworkModule.provideAuthApi(NetworkModule.provideRetrofitBuilder(gson), http(), VersionInterceptor())
        val auth = AuthRepository(v2Off(), authApi, resources)
        val coreApi = NetworkModule.provideCoreApi(NetworkModule.provideRetrofitBuilder(gson), http(), AuthInterceptor(auth), VersionInterceptor())

        assertTrue(auth.getRemoteToken().isSuccess)
        assertTrue(servers.rest.isToken(auth.authToken.value!!))

        val db = Room.inMemoryDatabaseBuilder(context, UnicoDatabase::class.java).allowMainThreadQueries().build()
        StreamRepository(coreApi, v2Off(), db.streamDao(), resources).getFromRemote().getOrThrow()
        assertEquals(listOf("str-cs", "str-dasri", "str-om"), db.streamDao().getAll().first().map { it.id }.sorted())

        val update = LiveDataUpdateDto("rnd-1", "drv-1", "veh-1", listOf("op-1"),
            RoundRealisedDto("rr-1", 1_765_700_000_000, null, null, null, null, null, null, null, false),
            listOf(VehiclePositionDto("pos-1", 4.8342, 45.7601, 12f, 5f, 90f, 1_765_700_060_000)),
            null, null, null, null, null, null, null, null, null, null, null, null, null, 10, null, null)
        val answer = coreApi.postLiveData(update).awaitResponse()
        assertEquals(listOf("pos-1"), answer.body()!!.androidVehiclePositions)
        assertEquals("rr-1", servers.rest.liveUpdates.single().getAsJsonObject("roundRealisation").get("id").asString)

        val message = async { LiveSocket(auth).messageFlow(LiveSocketMessageType.ManagerMessage).first { it != null } }
        withTimeout(20_000) { while (!message.isCompleted) { servers.live.pushManagerMessage("Rue barrée, passez par le quai"); delay(300) } }
        assertTrue(message.await().toString().contains("Rue barrée, passez par le quai"))
    }
}
