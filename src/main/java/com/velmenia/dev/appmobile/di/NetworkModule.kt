/*
 * Builds the app's HTTP stack for dependency injection. Every API provider takes a fresh
 * OkHttpClient.Builder that already carries Datadog tracing, timeouts and the pool settings, adds
 * its own interceptors, and hands the built client to a Retrofit builder that creates the API
 * interface. V1 and V2 services use separate named Retrofit builders that share one Gson
 * converter; its runtime type adapters turn JSON objects with a "type" field into concrete DTO
 * subclasses. Auth APIs get only the version interceptor, core APIs also get the auth interceptor,
 * and the Ebics API builds its own Retrofit with a plain Gson converter.
 */
package com.velmenia.dev.appmobile.di

import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.trace.TracingHeaderType
import com.google.gson.GsonBuilder
import com.skydoves.retrofit.adapters.result.ResultCallAdapterFactory
import com.velmenia.dev.appmobile.core.interceptors.AuthInterceptor
import com.velmenia.dev.appmobile.core.interceptors.EbicsCoreAuthInterceptor
import com.velmenia.dev.appmobile.core.interceptors.LoggingInterceptor
import com.velmenia.dev.appmobile.core.interceptors.VersionInterceptor
import com.velmenia.dev.appmobile.data.remote.api.AuthApi
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.typeAdapters.RuntimeTypeAdapterFactory
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.AuthApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldCheckboxDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldMultiSelectDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldNumericDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldSelectDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldTextDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.OutletDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.PoiDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.InterventionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.ManeuverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.RoundaboutManeuverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.SegmentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.SimpleManeuverDto
import com.velmenia.dev.appmobile.data.remote.sulo.EbicsCoreApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    // V2

    @Provides
    @Singleton
    fun provideAuthApiV2(
        @Named("V2") retrofitBuilder: Retrofit.Builder,
        httpClientBuilder: OkHttpClient.Builder,
        versionInterceptor: VersionInterceptor
    ): AuthApiV2 {
        // addInterceptor changes the injected builder itself. This stays local to this API only
        // because the builder provider is unscoped, so this client does not share interceptors
        // with the other APIs.
        val authClient = httpClientBuilder.addInterceptor(versionInterceptor).build()
        // The named V2 builder is a singleton that provideCoreApiV2 also uses. Setting the client
        // right before build means each created API keeps the client passed to it here.
        return retrofitBuilder
            .client(authClient)
            .build()
            .create(AuthApiV2::class.java)
    }

    @Provides
    @Singleton
    fun provideCoreApiV2(
        @Named("V2") retrofitBuilder: Retrofit.Builder,
        httpClientBuilder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor,
        versionInterceptor: VersionInterceptor
    ): CoreApiV2 {
        // OkHttp runs application interceptors in the order they were added. Here that is the
        // Datadog interceptor from the builder provider, then auth, then version.
        val httpClient = httpClientBuilder
            .addInterceptor(authInterceptor)
            .addInterceptor(versionInterceptor)
            .build()

        return retrofitBuilder
            .client(httpClient)
            .build()
            .create(CoreApiV2::class.java)
    }

    @Provides
    @Named("V2")
    @Singleton
    fun provideRetrofitBuilderV2(gsonConverterFactory: GsonConverterFactory): Retrofit.Builder {
        // Unlike V1, the base URL is fixed and this host is in the Datadog tracing map.
        // ResultCallAdapterFactory lets service methods declare Result return types.
        return Retrofit.Builder()
            .baseUrl("https://route-api.dev.backend.example")
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
    }

    // V1

    @Provides
    @Singleton
    fun provideAuthApi(
        @Named("V1") retrofitBuilder: Retrofit.Builder,
        httpClientBuilder: OkHttpClient.Builder,
        versionInterceptor: VersionInterceptor
    ): AuthApi {
        // Same pattern as the V2 auth client: only the version interceptor is added, with no auth
        // interceptor.
        val authClient = httpClientBuilder.addInterceptor(versionInterceptor).build()
        return retrofitBuilder
            .client(authClient)
            .build()
            .create(AuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCoreApi(
        @Named("V1") retrofitBuilder: Retrofit.Builder,
        httpClientBuilder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor,
        versionInterceptor: VersionInterceptor
    ): CoreApi {
        // Same interceptor order as the V2 core client, so both core APIs see the same headers
        // path.
        val httpClient = httpClientBuilder
            .addInterceptor(authInterceptor)
            .addInterceptor(versionInterceptor)
            .build()

        return retrofitBuilder
            .client(httpClient)
            .build()
            .create(CoreApi::class.java)
    }

    @Provides
    @Named("V1")
    @Singleton
    fun provideRetrofitBuilder(gsonConverterFactory: GsonConverterFactory): Retrofit.Builder {
        // When the appmobile.apiUrl system property is set, it replaces the default dev host. A
        // replacement host that is not listed in provideDatadogInterceptor receives no trace
        // headers.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("appmobile.apiUrl") ?: "https://api.dev.backend.example")
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
    }


    // Others

    @Provides
    @Singleton
    fun provideEbicsCoreApi(
        ebicsCoreAuthInterceptor: EbicsCoreAuthInterceptor,
        httpClientBuilder: OkHttpClient.Builder
    ): EbicsCoreApi {
        // This provider skips the named builders and the shared converter, so Gson here has none
        // of the runtime type adapters. The base URL comes from the appmobile.ebicsUrl system
        // property and falls back to a local plain-HTTP address. Its client adds the Ebics auth
        // interceptor and a logging interceptor, but no version interceptor.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("appmobile.ebicsUrl") ?: "http://127.0.0.1:8080/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .client(
                httpClientBuilder
                    .addInterceptor(ebicsCoreAuthInterceptor)
                    .addInterceptor(LoggingInterceptor(mapOf("EbicsCoreApi" to true)))
                    .build()
            )
            .build()
            .create(EbicsCoreApi::class.java)
    }

    /**
     * This provider is not scoped, so every injection point gets a new builder and the
     * interceptors each API adds stay on its own client. The Datadog event listener factory gives
     * each call a listener for network timing.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        datadogInterceptor: DatadogInterceptor
    ): OkHttpClient.Builder {
        // Connect and read timeouts are 20 seconds each. ConnectionPool(0, 5, MINUTES) allows zero
        // idle connections, so a connection is closed once idle instead of being kept for reuse.
        // Because only HTTP_1_1 is listed, OkHttp never negotiates HTTP/2.
        return OkHttpClient.Builder()
            .addInterceptor(datadogInterceptor)
            .eventListenerFactory(DatadogEventListener.Factory())
            .readTimeout(20L, TimeUnit.SECONDS)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
    }

    @Provides
    @Singleton
    fun provideDatadogInterceptor(): DatadogInterceptor {
        // Maps each first-party host to the trace header formats to inject. Requests to any of
        // these six hosts get both Datadog and W3C trace context headers, and hosts are matched by
        // name.
        return DatadogInterceptor.Builder(
            mapOf(
                "api.dev.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                ),
                "api.pre-prod.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                ),
                "api.prod.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                ),
                "route-api.dev.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                ),
                "route-api.pre-prod.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                ),
                "route-api.prod.backend.example" to setOf(
                    TracingHeaderType.DATADOG,
                    TracingHeaderType.TRACECONTEXT
                )
            )
        ).build()
    }

    /**
     * A singleton, so both named Retrofit builders share this converter. Registering the three
     * factories makes Gson choose a concrete subclass whenever it deserializes a RoutePartDto,
     * CheckInFieldDto or ManeuverDto.
     */
    @Provides
    @Singleton
    fun provideGsonConverterFactory(
        routePartAdapterFactory: RuntimeTypeAdapterFactory<RoutePartDto>,
        checkInFieldAdapterFactory: RuntimeTypeAdapterFactory<CheckInFieldDto>,
        maneuverAdapterFactory: RuntimeTypeAdapterFactory<ManeuverDto>
    ): GsonConverterFactory {
        return GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapterFactory(routePartAdapterFactory)
                .registerTypeAdapterFactory(checkInFieldAdapterFactory)
                .registerTypeAdapterFactory(maneuverAdapterFactory)
                .create()
        )
    }

    @Provides
    @Singleton
    fun provideManeuverAdapterFactory(): RuntimeTypeAdapterFactory<ManeuverDto> {
        // Subtypes are chosen by the "type" field. For example, an object with "type":
        // "ROUNDABOUT" is read as RoundaboutManeuverDto, and one with "SIMPLE" as
        // SimpleManeuverDto.
        return RuntimeTypeAdapterFactory(
            ManeuverDto::class.java,
            "type",
            true
        ).apply {
            registerSubtype(SimpleManeuverDto::class.java, "SIMPLE")
            registerSubtype(
                RoundaboutManeuverDto::class.java,
                "ROUNDABOUT"
            )
        }
    }

    @Provides
    @Singleton
    fun provideRoutePartAdapterFactory(): RuntimeTypeAdapterFactory<RoutePartDto> {
        // Unlike the other two factories, this one passes false as its third argument. Six route
        // part kinds are registered; for example, a route part with "type": "EVENT" becomes an
        // EventDto.
        return RuntimeTypeAdapterFactory(
            RoutePartDto::class.java,
            "type",
            false
        ).apply {
            registerSubtype(
                ProducingPlaceDto::class.java,
                "PRODUCING_PLACE"
            )
            registerSubtype(EventDto::class.java, "EVENT")
            registerSubtype(SegmentDto::class.java, "SEGMENT")
            registerSubtype(OutletDto::class.java, "OUTLET")
            registerSubtype(PoiDto::class.java, "POI")
            registerSubtype(InterventionDto::class.java, "INTERVENTION")
        }
    }

    @Provides
    @Singleton
    fun provideCheckInFieldAdapterFactory(): RuntimeTypeAdapterFactory<CheckInFieldDto> {
        // Five check-in field kinds are registered. "MULTI_SELECT" and "SELECT" are separate
        // labels, each mapping to its own DTO.
        return RuntimeTypeAdapterFactory(
            CheckInFieldDto::class.java,
            "type",
            true
        ).apply {
            registerSubtype(
                CheckInFieldCheckboxDto::class.java,
                "CHECKBOX"
            )
            registerSubtype(CheckInFieldTextDto::class.java, "TEXT")
            registerSubtype(
                CheckInFieldNumericDto::class.java,
                "NUMERIC"
            )
            registerSubtype(CheckInFieldSelectDto::class.java, "SELECT")
            registerSubtype(
                CheckInFieldMultiSelectDto::class.java,
                "MULTI_SELECT"
            )
        }
    }
}
