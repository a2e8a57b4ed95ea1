/*
 * Declares, as a Retrofit interface, the device HTTP routes for reference lists, itineraries,
 * producing places, containers, transport documents, file transfer, check-ins and employee shifts.
 * Two call styles coexist: methods returning Call do nothing until the caller runs them with
 * execute or enqueue, while suspend methods returning Result are awaited from a coroutine.
 * Retrofit only builds the Result-returning methods when a call adapter producing Result is
 * registered on the Retrofit instance. Paths that start with a slash resolve from the host root
 * and drop any path in the base URL, while paths without one are appended to the base URL's path.
 */
package com.velmenia.dev.appmobile.data.remote.api

import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.LiveDataUpdateDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.BsdDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.SignBsdDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ChangeLogDtoV1
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ClientDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ContainerDefinitionDtoV1
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.LiveDataResponseDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.StreamDtoV1
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.CreateBsdResponseDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.DasriAllowedTakenDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.DriverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.EmployeeWithCurrentShiftDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCommentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCorrectionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.OperatorDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.PoiDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.UploadUrlsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInSubmissionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.DepotDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.OutletDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.PoiDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.RoundDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container.ContainerDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ContainerHistoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventCategoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.ProducingPlaceHistoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.CustomFieldDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CoreApi {
    /**
     * Callers that omit shouldSendPoi send shouldSendPoi=true, so false has to be passed
     * explicitly; the id is path-encoded and idStream goes in the query string.
     */
    @GET("/device/v2/itinerary/{id}")
    fun getItinerary(@Path("id") id: String, @Query("idStream") idStream: String, @Query("shouldSendPoi") shouldSendPoi: Boolean = true): Call<List<RoutePartDto>>

    @GET("/device/updateChangeLog")
    fun getChangeLog(): Call<ChangeLogDtoV1>

    @GET("/device/client")
    fun getCurrentClientInfo(): Call<ClientDto>

    /**
     * Sent as multipart/form-data, so the converter serializes the DTO into a single part named
     * meta; Retrofit refuses a multipart method that has no part parameter.
     */
    @POST("/device/liveDataUpdate")
    @Multipart
    fun postLiveData(@Part("meta") payload: LiveDataUpdateDto): Call<LiveDataResponseDto>

    @GET("/device/streams")
    fun getStreams(): Call<List<StreamDtoV1>>

    @GET("/device/containerDefinitions")
    fun getContainerDefinitions(): Call<List<ContainerDefinitionDtoV1>>

    /**
     * Retrofit path-encodes idPoiDefinition, so a slash in the id is escaped rather than adding a
     * path segment.
     */
    @GET("/device/pois/{idPoiDefinition}")
    fun getPois(@Path(value = "idPoiDefinition") idPoiDefinition: String): Call<List<PoiDto>>

    @GET("/device/depots")
    fun getDepots(): Call<List<DepotDto>>

    @GET("/device/outlets")
    fun getOutlets(): Call<List<OutletDto>>

    @GET("/device/eventDefinitions")
    fun getEventDefinitions(): Call<List<EventDefinitionDto>>

    @GET("/device/eventDefinitionsCategories")
    fun getEventDefinitionsCategories(): Call<List<EventCategoryDto>>

    @GET("/device/poiDefinitions")
    fun getPoiDefinitions(): Call<List<PoiDefinitionDto>>

    @GET
    @Streaming
    fun getFile(@Url fileUrl: String): Call<ResponseBody>

    @GET("/device/vehicles")
    fun getVehicles(@Query("idDriver") idDriver: String): Call<List<VehicleDto>>

    /**
     * Without a leading slash this route is relative to the base URL's path, unlike the
     * root-relative /device routes.
     */
    @POST("device/bsd/signMany")
    suspend fun signBsd(@Body signBsd: SignBsdDto): Result<List<CreateBsdResponseDto.TrackDechetOperationResponse>>

    @POST("device/v2/bsd/create")
    fun createBsd(@Body bsd: BsdDto): Call<CreateBsdResponseDto>

    /**
     * Streaming like getFile, so whoever receives the ResponseBody must consume and close it.
     */
    @GET("/device/wasteTransportDocument")
    @Streaming
    suspend fun getWasteTransportDocument(
        @Query("idProducingPlacePlanified") idProducingPlacePlanified: String,
        @Query("idStream") idStream: String
    ): Result<ResponseBody>

    @GET("device/producingPlaceCustomFields")
    suspend fun getProducingPlaceCustomFields(@Query("idProducingPlace") idProducingPlace: String): Result<List<CustomFieldDto>>

    @GET("device/client/dasriAllowTaken/{producingPlaceId}")
    suspend fun isDasriAllowedTaken(@Path("producingPlaceId") producingPlaceId: String): Result<DasriAllowedTakenDto>

    @GET("device/preAuthenticatedUrls")
    suspend fun getPreAuthenticatedUrls(@Query("fileName") fileName: String): Result<UploadUrlsDto>

    /**
     * The PUT goes to url as given, bypassing the base host when url is absolute; the
     * RequestBody's media type is used as the Content-Type header.
     */
    @PUT
    suspend fun uploadFile(@Url url: String, @Body fileBody: RequestBody): Result<ResponseBody>

    /**
     * Doubles are written with toString, so 48.85 gives lat=48.85, while a value as small as
     * 0.0001 is written as 1.0E-4.
     */
    @GET("device/v2/nearByProducingPlace")
    fun getNearByProducingPlace(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("idItinerary") idItinerary: String): Call<List<ProducingPlaceDto>>

    /**
     * A null producingPlaceQuery, cities or definitionIds leaves that parameter out; each list
     * element repeats its key, so two cities send the cities[] key twice, and an empty list adds
     * nothing. page is sent on every call.
     */
    @GET("device/searchProducingPlace")
    suspend fun searchProducingPlaces(
        @Query("idItinerary") idItinerary: String,
        @Query("producingPlaceQuery") producingPlaceQuery: String?,
        @Query("cities[]") cities: List<String>?,
        @Query("definitionIds[]") definitionIds: List<String>?,
        @Query("page") page: Int
    ): Result<List<ProducingPlaceDto>>

    @GET("/device/cities")
    suspend fun getCities(): Result<List<String>>

    /**
     * The Kotlin parameter idDriver is sent under the query key driverId.
     */
    @GET("/device/roundsMeta")
    suspend fun getRoundsMeta(@Query("driverId") idDriver: String, @Query("badgeReference") badgeReference: String): Result<List<RoundDto>>

    /**
     * A null idRoundRealised is left out of the query string, and only idProducingPlace is sent.
     */
    @GET("device/producing-place-history")
    suspend fun getProducingPlaceHistory(
        @Query("idProducingPlace") idProducingPlace: String,
        @Query("idRoundRealised") idRoundRealised: String?
    ): Result<ProducingPlaceHistoryDto>

    /**
     * Both parameters are nullable; each null one is omitted, so with both null the request
     * carries no query string.
     */
    @GET("device/container-history")
    suspend fun getContainerHistory(
        @Query("idContainer") idContainer: String?,
        @Query("idRoundRealised") idRoundRealised: String?,
    ): Result<ContainerHistoryDto>

    /**
     * Returns a Call, so the lookup only happens when the caller executes or enqueues it.
     */
    @GET("device/producingPlaceByContainerReference")
    fun getProducingPlaceByContainerReference(@Query("reference") reference: String): Call<ProducingPlaceDto>

    @GET("/device/operators")
    suspend fun getOperators(): Result<List<OperatorDto>>

    @GET("/device/container/bySerialNumber/{serialNumber}")
    suspend fun getContainerBySerialNumber(@Path("serialNumber") serialNumber: String): Result<ContainerDto>

    /**
     * Shares its path with getCurrentClientInfo; only the HTTP method differs, and Unit means any
     * response body is ignored.
     */
    @PUT("/device/client")
    suspend fun updateConfiguration(@Body configuration: UpdatableConfigurationDto): Result<Unit>

    @POST("device/submitCheckIn")
    fun submitCheckIn(@Body submission: CheckInSubmissionDto): Call<String>

    @GET("/device/drivers")
    suspend fun getDrivers():  Result<List<DriverDto>>

    @GET("device/map-comments")
    suspend fun getMapComments(): Result<List<MapCommentDto>>

    @GET("device/map-corrections")
    suspend fun getMapCorrections(): Result<List<MapCorrectionDto>>

    @GET("/device/producing-place-definition")
    suspend fun getProducingPlaceDefinition(): Result<List<ProducingPlaceDefinitionDto>>

    @GET("device/producing-place/{id}")
    suspend fun getProducingPlaceById(@Path("id") id: String): Result<ProducingPlaceDto>

    @GET("/device/taskDefinitions")
    suspend fun getTaskDefinitions(): Result<List<TaskDefinitionDto>>

    /**
     * Although pin is nullable, Retrofit rejects a null path value with an
     * IllegalArgumentException while building the request, so callers must supply one.
     */
    @GET("/device/employee-current-shift/{pin}")
    suspend fun getEmployeeCurrentShift(@Path("pin") pin: String?): Result<EmployeeWithCurrentShiftDto>

    @PUT("/device/employee-current-shift")
    suspend fun updateEmployeeCurrentShift(@Body employeeWithCurrentShift: EmployeeWithCurrentShiftDto?): Result<Unit>

    /**
     * A null vehicleId omits the idVehicle parameter instead of sending an empty value.
     */
    @GET("device/checkInForm")
    suspend fun getCheckInForm(@Query("idVehicle") vehicleId: String?): Result<CheckInDto>

    /**
     * Kept in the Call style, unlike the suspend lookup by serial number.
     */
    @GET("/device/containers/byProducingPlaceId/{idProducingPlace}")
    fun getContainersByIdProducingPlace(@Path("idProducingPlace") idProducingPlace: String): Call<List<ContainerDto>>
}
