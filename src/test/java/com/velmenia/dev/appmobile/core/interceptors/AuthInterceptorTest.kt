package com.velmenia.dev.appmobile.core.interceptors

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.AuthApiV2
import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository
import com.velmenia.dev.appmobile.di.NetworkModule
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.Resources
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * AuthInterceptor on the app's V1 clients (built as di/NetworkModule builds them) against the stand-in REST server:
 * a request the server refuses with 401 gets a new device token and is sent again; when the login itself keeps being
 * refused, the interceptor gives up after three re-logins in a row. A network interceptor records what went out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    private val servers = StandInServers().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Every request that reached the server: path, Authorization header, answer code. */
    private val sent = CopyOnWriteArrayList<Triple<String, String?, Int>>()
    private val record = Interceptor { chain ->
        chain.proceed(chain.request()).also { sent += Triple(chain.request().url.encodedPath, chain.request().header("Authorization"), it.code) }
    }

    private val gson = NetworkModule.provideGsonConverterFactory(NetworkModule.provideRoutePartAdapterFactory(),
        NetworkModule.provideCheckInFieldAdapterFactory(), NetworkModule.provideManeuverAdapterFactory())
    private fun http() = NetworkModule.provideOkHttpClientBuilder(NetworkModule.provideDatadogInterceptor()).addNetworkInterceptor(record)
    private val auth = AuthRepository(
        Proxy.newProxyInstance(AuthApiV2::class.java.classLoader, arrayOf(AuthApiV2::class.java)) { _, m, _ -> error("REST V2 is off: ${m.name}") } as AuthApiV2,
        NetworkModule.provideAuthApi(NetworkModule.provideRetrofitBuilder(gson), http(), VersionInterceptor()),
        Resources(context))
    private val coreApi = NetworkModule.provideCoreApi(NetworkModule.provideRetrofitBuilder(gson), http(), AuthInterceptor(auth), VersionInterceptor())

    @After
    fun stop() = servers.close()

    private fun androidId(id: String) = Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)
    private fun logins() = sent.count { it.first == "/auth/device/login" }

    @Test
    fun aRequestRefusedWithoutTokenLogsInAndIsSentAgainWithTheNewToken() {
        androidId("tablet-1")
        // no login yet: the first request goes out without a valid token
        val answer = coreApi.getCurrentClientInfo().execute()

        assertEquals(200, answer.code())
        val token = auth.authToken.value!!
        assertTrue(servers.rest.isToken(token))
        assertEquals(listOf("/device/client" to 401, "/auth/device/login" to 200, "/device/client" to 200), sent.map { it.first to it.third })
        assertEquals("Bearer $token", sent.last().second)
    }

    @Test
    fun reLoginStopsAfterThreeRefusalsInARow() {
        androidId("") // the stand-in refuses this device's login (400), so every request stays unauthorised
        val loginsPerCall = (1..5).map {
            val before = logins()
            assertEquals(401, coreApi.getCurrentClientInfo().execute().code())
            logins() - before
        }
        // three calls re-login once each; the fourth hands its 401 back without trying; then it starts over
        assertEquals(listOf(1, 1, 1, 0, 1), loginsPerCall)
    }
}
