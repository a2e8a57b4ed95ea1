/*
 * Declares the Retrofit endpoints the device calls on its backend: login by device id, client and
 * reference data (container and event definitions, streams, outlets, vehicles, drivers), round
 * metadata and itineraries, container lookups, crash and live-data uploads, change log and file
 * download, and BSD creation and signing. Retrofit generates the implementation, and each method
 * returns a Call that sends nothing until it is executed or enqueued.
 */
package com.velmenia.dev.appmobile.endpoints

import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.BsdDto
import com.velmenia.dev.appmobile.data.dto.CreateBsdResponseDto
import com.velmenia.dev.appmobile.data.dto.DasriAllowedTakenDto
import com.velmenia.dev.appmobile.data.dto.LiveDataUpdateDto
import com.velmenia.dev.appmobile.data.dto.SignBsdDto
import com.velmenia.dev.appmobile.data.dto.input.ClientDto
import com.velmenia.dev.appmobile.data.dto.input.DriverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.handlers.TopUncaughtExceptionHandler
import com.velmenia.dev.appmobile.managers.PackageUpdateManager
import com.velmenia.dev.appmobile.models.ApiContainerDefinition
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import com.velmenia.dev.appmobile.models.ApiStream
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.outlet.ApiOutlet
import com.velmenia.dev.appmobile.models.round.ApiRound
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UnicoApi {
	@GET("/device/client")
	fun getCurrentClientInfo(@Query("id_device") idDevice: String): Call<ClientDto>

	@GET("/auth/device/login")
	fun getAccessToken(
		@Query("id_device") id_device: String,
		@Query("version") version: String
	): Call<String>

	@GET("/device/containerDefinitions")
	fun getContainerDefinitions(): Call<Array<ApiContainerDefinition>>

	/**
	 * Without a leading slash, Retrofit resolves this path against the base URL's path rather than
	 * the host root, unlike the absolute paths around it.
	 */
	@GET("device/client/dasriAllowTaken/{producingPlaceId}")
	fun isDasriAllowedTaken(
		@Path("producingPlaceId") producingPlaceId: String
	): Call<DasriAllowedTakenDto>

	@GET("/device/streams")
	fun getStreams(): Call<Array<ApiStream>>

	@GET("/device/eventDefinitions")
	fun getEventDefinitions(): Call<Array<ApiEventDefinition>>

	@GET("/device/outlets")
	fun getClientOutlets(): Call<Array<ApiOutlet>>

	@GET("/device/round/{id}/itinerary")
	fun getRoundItinerary(@Path("id") id: String): Call<Array<ApiRoutePart>>

	/**
	 * When idDriver is null, Retrofit leaves the driverId parameter out of the query string.
	 */
	@GET("/device/roundsMeta")
	fun getRoundsMeta(@Query("driverId") idDriver: String?): Call<Array<ApiRound>>

	@GET("/device/container/bySerialNumber/{serialNumber}")
	fun getContainerBySerialNumber(@Path("serialNumber") serialNumber: String): Call<ApiContainer>

	@GET("/device/containers/byProducingPlaceId/{producingPlaceId}")
	fun getContainersByProducingPlaceId(@Path("producingPlaceId") producingPlaceId: String): Call<Array<ApiContainer>>

	@POST("/errorReport/deviceCrashReport")
	fun postCrashReport(@Body crashReport: TopUncaughtExceptionHandler.CrashReport): Call<String>

	/**
	 * The meta part goes through the configured converter, while each files part is sent as given,
	 * so an empty array sends only the meta part.
	 */
	@Multipart
	@POST("/device/liveDataUpdate")
	fun postLiveData(
		@Part("meta") payload: LiveDataUpdateDto,
		@Part files: Array<MultipartBody.Part>
	): Call<Boolean>

	@GET("/device/vehicles")
	fun getVehicles(): Call<List<VehicleDto>>

	@GET("/device/drivers")
	fun getDrivers(): Call<List<DriverDto>>

	@GET("/device/updateChangeLog")
	fun getChangeLog(): Call<PackageUpdateManager.ChangeLog>

	@Streaming
	@GET
	fun getFile(
		@Url fileUrl: String
	): Call<ResponseBody>

	// BSD ENDPOINTS
	@POST("device/v2/bsd/create")
	fun createBsd(@Body bsd: BsdDto): Call<CreateBsdResponseDto>

	/**
	 * Also relative to the base URL's path; the response holds one operation result per signed
	 * entry.
	 */
	@POST("device/bsd/signMany")
	fun signBsd(@Body signbsd: SignBsdDto): Call<List<CreateBsdResponseDto.TrackDechetOperationResponse>>
}
