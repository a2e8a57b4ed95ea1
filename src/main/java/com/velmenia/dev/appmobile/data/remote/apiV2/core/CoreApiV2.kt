/*
 * Declares the route API as suspending Retrofit calls, from which Retrofit builds the client:
 * account and version, rounds and itineraries, realisation and check-in posts, reference lists,
 * producing places, file upload URLs and waste tracking documents. Every path starts with a slash,
 * so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Rounds come from getRounds and the route parts of an itinerary from getItinerary. A BSD
 * document is created first and signed afterwards by its id.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.DriverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.EmployeeWithCurrentShiftDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCommentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCorrectionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.OperatorDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.PoiDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.UploadUrlsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdCreationResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdSignatureDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdSignatureResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsdasriCreationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd.BsddCreationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInSubmissionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.ContainerDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RealisationUpdateDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RealisationUpdateResponseDto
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
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.LocationQueryParamsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.TextSearchQueryParamsDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.stream.StreamDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UserDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.VersionDto
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * V2 of CoreApi (route API). Every call suspends and answers a Result through the
 * ResultCallAdapterFactory of the V2 Retrofit builder. Null query values are left out of the URL;
 * the *QueryParamsDto objects are sent as JSON through their toString.
 */
interface CoreApiV2 {
    /**
     * No argument names the user: "me" is resolved by the server from the request, which carries
     * the token AuthInterceptor adds to CoreApiV2 calls.
     */
    @GET("/v2/users/me")
    suspend fun getUser(): Result<UserDto>

    /**
     * Sends only the updatable part of the configuration as a JSON body with PUT; Result<Unit>
     * carries success or failure, not data.
     */
    @PUT("/v2/users/me/configuration")
    suspend fun updateConfiguration(@Body configuration: UpdatableConfigurationDto): Result<Unit>

    @GET("/v2/version")
    suspend fun getVersion(): Result<VersionDto>

    /**
     * Both parameters are non-null, so each request carries both, e.g.
     * /v2/rounds?idDriver=D1&badgeReference=B2, with values URL-encoded by Retrofit.
     */
    @GET("/v2/rounds")
    suspend fun getRounds(@Query("idDriver") idDriver: String, @Query("badgeReference") badgeReference: String): Result<List<RoundDto>>

    /**
     * The id fills the {id} segment, URL-encoded, and idStream is always appended; id "42" with
     * idStream "S" gives /v2/itineraries/42?idStream=S.
     */
    @GET("/v2/itineraries/{id}")
    suspend fun getItinerary(@Path("id") id: String, @Query("idStream") idStream: String): Result<List<RoutePartDto>>

    /**
     * Answers a response DTO rather than Unit, so callers read the outcome of the update from the
     * body.
     */
    @POST("/v2/realisations")
    suspend fun updateRealisation(@Body realisationUpdate: RealisationUpdateDto): Result<RealisationUpdateResponseDto>

    /**
     * With vehicleId null the request is a bare /v2/check-in; the Result type also admits a null
     * check-in.
     */
    @GET("/v2/check-in")
    suspend fun getCheckIn(@Query("idVehicle") vehicleId: String?): Result<CheckInDto?>

    /**
     * The server's reply is read as a String rather than as a DTO.
     */
    @POST("/v2/check-in")
    suspend fun submitCheckIn(@Body submission: CheckInSubmissionDto): Result<String>

    /**
     * Like the other reference lists here, takes no filter and answers the whole list.
     */
    @GET("/v2/streams")
    suspend fun getStreams(): Result<List<StreamDto>>

    @GET("/v2/container-definitions")
    suspend fun getContainerDefinitions(): Result<List<ContainerDefinitionDto>>

    /**
     * Either filter may be null: reference "C9" alone gives /v2/containers?reference=C9, and both
     * null send no filter. The answer is a list even when a single reference is asked for.
     */
    @GET("/v2/containers")
    suspend fun getContainer(@Query("reference") reference: String?, @Query("idProducingPlace") idProducingPlace: String?): Result<List<ContainerDto>>

    /**
     * Same optional-filter rule as getContainer, but answers one history object rather than a
     * list.
     */
    @GET("/v2/containers/history")
    suspend fun getContainerHistory(@Query("idContainer") idContainer: String?, @Query("idRoundRealised") idRoundRealised: String?): Result<ContainerHistoryDto>

    @GET("/v2/depots")
    suspend fun getDepots(): Result<List<DepotDto>>

    @GET("/v2/outlets")
    suspend fun getOutlets(): Result<List<OutletDto>>

    @GET("/v2/drivers")
    suspend fun getDrivers(): Result<List<DriverDto>>

    @GET("/v2/operators")
    suspend fun getOperators(): Result<List<OperatorDto>>

    /**
     * Unlike getRounds, only the driver id is sent.
     */
    @GET("/v2/vehicles")
    suspend fun getVehicles(@Query("idDriver") idDriver: String): Result<List<VehicleDto>>

    /**
     * The pin travels in the query string; null drops the parameter.
     */
    @GET("/v2/employees/current-shift")
    suspend fun getEmployeeCurrentShift(@Query("pin") pin: String?): Result<EmployeeWithCurrentShiftDto>

    @PUT("/v2/employees/current-shift")
    suspend fun updateEmployeeCurrentShift(@Body employeeWithCurrentShift: EmployeeWithCurrentShiftDto?): Result<Unit>

    @GET("/v2/event-categories")
    suspend fun getEventCategories(): Result<List<EventCategoryDto>>

    @GET("/v2/event-definitions")
    suspend fun getEventDefinitions(): Result<List<EventDefinitionDto>>

    @GET("/v2/poi-definitions")
    suspend fun getPoiDefinitions(): Result<List<PoiDefinitionDto>>

    /**
     * The definition id fills the path, so listing every POI takes one call per definition from
     * getPoiDefinitions.
     */
    @GET("/v2/poi-definitions/{idPoiDefinition}/pois")
    suspend fun getPois(@Path("idPoiDefinition") idPoiDefinition: String): Result<List<PoiDto>>

    @GET("/v2/map-comments")
    suspend fun getMapComments(): Result<List<MapCommentDto>>

    @GET("/v2/map-corrections")
    suspend fun getMapCorrections(): Result<List<MapCorrectionDto>>

    /**
     * Asks for the upload URLs of one file; the name is URL-encoded into the query.
     */
    @GET("/v2/files/upload-urls")
    suspend fun getUploadUrls(@Query("fileName") fileName: String): Result<UploadUrlsDto>

    /**
     * Every filter defaults to null, so a caller names only the ones it needs:
     * getProducingPlaces(idItinerary = "I7") gives /v2/producing-places?idItinerary=I7, and a call
     * with no argument sends no filter.
     */
    @GET("/v2/producing-places")
    suspend fun getProducingPlaces(
        @Query("idItinerary") idItinerary: String? = null,
        @Query("location") locationQueryParams: LocationQueryParamsDto? = null,
        @Query("search") textSearchQueryParamsDto: TextSearchQueryParamsDto? = null,
        @Query("containerReference") containerReference: String? = null,
    ): Result<List<ProducingPlaceDto>>

    /**
     * Fetches one producing place by a path segment, not by a query filter as in
     * getProducingPlaces.
     */
    @GET("/v2/producing-places/{id}")
    suspend fun getProducingPlaceById(@Path("id") id: String): Result<ProducingPlaceDto>

    @GET("/v2/producing-places/{id}/custom-fields")
    suspend fun getProducingPlaceCustomField(@Path("id") idProducingPlace: String): Result<List<CustomFieldDto>>

    /**
     * The place id is required in the path; idRoundRealised is optional and dropped when null.
     */
    @GET("/v2/producing-places/{id}/history")
    suspend fun getProducingPlaceHistory(@Path("id") idProducingPlace: String, @Query("idRoundRealised") idRoundRealised: String?): Result<ProducingPlaceHistoryDto>

    /**
     * Like the other per-place calls, the producing place id fills the {id} segment.
     */
    @GET("/v2/producing-places/{id}/bsdasri-take-over-without-signature")
    suspend fun getProducingPlaceAllowedBsdasriTakeOverWithoutSignature(@Path("id") idProducingPlace: String): Result<ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto>

    @GET("/v2/producing-place-definitions")
    suspend fun getProducingPlaceDefinition(): Result<List<ProducingPlaceDefinitionDto>>

    /**
     * Cities come as plain strings, with no ids.
     */
    @GET("/v2/cities")
    suspend fun getCity(): Result<List<String>>

    @GET("/v2/task-definitions")
    suspend fun getTaskDefinitions(): Result<List<TaskDefinitionDto>>

    /**
     * Streamed: the caller consumes and closes the body.
     */
    @GET("/v2/waste-transport-document")
    @Streaming
    suspend fun getWasteTransportDocument(
        @Query("idProducingPlacePlanified") idProducingPlacePlanified: String,
        @Query("idStream") idStream: String
    ): Result<ResponseBody>

    /**
     * Creates a BSDASRI from its creation DTO; the answer carries only the new document's id.
     */
    @POST("/v2/bsd/bsdasri")
    suspend fun createBsdasri(@Body bsdasri: BsdasriCreationDto): Result<BsdCreationResponseDto>

    /**
     * Same answer type as createBsdasri, so both kinds of document go through the one signing call
     * below.
     */
    @POST("/v2/bsd/bsdd")
    suspend fun createBsdd(@Body bsdd: BsddCreationDto): Result<BsdCreationResponseDto>

    /**
     * Signing goes by document id in the path, such as the id returned by createBsdasri or
     * createBsdd, with the signature in the body.
     */
    @POST("/v2/bsd/{id}/sign")
    suspend fun signBsd(@Path("id") bsdId: String, @Body payload: BsdSignatureDto): Result<BsdSignatureResponseDto>
}
