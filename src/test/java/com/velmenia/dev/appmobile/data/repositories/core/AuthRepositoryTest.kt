/*
 * Builds AuthRepository with the same NetworkModule providers the app uses, then logs in against
 * the REST server that StandInServers starts. The V2 API is a proxy that throws on any call, so
 * every request goes through the REST auth API. Each test first logs in with a device id to get a
 * token, then makes the next login fail and checks the token did not change. JUnit creates a new
 * instance for each test, so each test gets its own servers, and @After closes them.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.interceptors.VersionInterceptor
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.AuthApiV2
import com.velmenia.dev.appmobile.di.NetworkModule
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import java.lang.reflect.Proxy
import java.net.ConnectException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The failures of AuthRepository.getRemoteToken against the stand-in REST server. A refused login or an unreachable
 * server is a failed Result (never a throw) and keeps the token the device already had.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    /**
     * Started as the field is set, before any test method runs.
     */
    private val servers = StandInServers().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val auth = run {
        // One Gson converter with the app's three type adapter factories registered.
        val gson = NetworkModule.provideGsonConverterFactory(NetworkModule.provideRoutePartAdapterFactory(),
            NetworkModule.provideCheckInFieldAdapterFactory(), NetworkModule.provideManeuverAdapterFactory())
        // The auth API gets an OkHttp client with the Datadog interceptor and a
        // VersionInterceptor.
        val authApi = NetworkModule.provideAuthApi(NetworkModule.provideRetrofitBuilder(gson),
            NetworkModule.provideOkHttpClientBuilder(NetworkModule.provideDatadogInterceptor()), VersionInterceptor())
        // Any AuthApiV2 method fails with an IllegalStateException that names the method, so a
        // call that went to V2 by mistake shows in the failure.
        val v2Off = Proxy.newProxyInstance(AuthApiV2::class.java.classLoader, arrayOf(AuthApiV2::class.java)) { _, m, _ -> error("REST V2 is off: ${m.name}") } as AuthApiV2
        AuthRepository(v2Off, authApi, Resources(context))
    }

    @After
    fun stop() = servers.close()

    /**
     * Writes ANDROID_ID in Robolectric's secure settings, which is the device id the login sends.
     */
    private fun androidId(id: String) = Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun aLoginTheServerRefusesFailsWithItsCodeAndKeepsThePreviousToken() = runBlocking {
        androidId("tablet-1")
        // The first login must succeed so there is a token to compare against later.
        assertTrue(auth.getRemoteToken().isSuccess)
        val token = auth.authToken.value!!

        androidId("") // the stand-in refuses a login without a device id: 400
        val refused = auth.getRemoteToken().exceptionOrNull()
        assertEquals(UnicoError(400, R.string.error_authenticating), refused)
        assertEquals(token, auth.authToken.value)
        // The token that was kept is still one the REST server knows.
        assertTrue(servers.rest.isToken(auth.authToken.value!!))
    }

    @Test
    fun anUnreachableServerFailsAsServerDownAndKeepsThePreviousToken() = runBlocking {
        androidId("tablet-1")
        assertTrue(auth.getRemoteToken().isSuccess)
        val token = auth.authToken.value!!

        // Only the REST server stops; close() in @After still runs for the rest.
        servers.rest.stop() // nothing listens on its port any more
        val failure = auth.getRemoteToken().exceptionOrNull()
        // The raw ConnectException comes back in the Result; the failure is put in the message so
        // a wrong type can be seen.
        assertTrue("$failure", failure is ConnectException)
        // toUnicoError is the step that maps the exception to what the app shows.
        val shown = failure!!.toUnicoError()
        assertEquals(1001 to R.string.server_down, shown.code to shown.titleRes)
        assertEquals(token, auth.authToken.value)
    }
}
