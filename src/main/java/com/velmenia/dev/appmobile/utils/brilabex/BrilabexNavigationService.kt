/*
 * Wraps the Brilabex SDK calls the app needs: application options and settings, navigation, map
 * zoom, geo files, map corrections, precomputed OFG routes and POIs. Every SDK call goes through
 * one BrilabexPriorityQueue, so calls run one at a time and only while brilabexEventService
 * reports Brilabex alive. Lifecycle, navigation, routes and map corrections use HIGH priority,
 * options, status and POIs use MEDIUM, and map display uses LOW. Many methods hand back the
 * queue's Result instead of throwing. loadOfgRoute must run before
 * joinRouteFromPositionOnProjection, because it stores the guide points and the imported file path
 * that the join reuses.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import android.content.Context
import com.google.gson.Gson
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.ApiMaps
import com.brilabex.sdk.api.ApiNavigation
import com.brilabex.sdk.api.ApiOnline
import com.brilabex.sdk.api.ApiOptions
import com.brilabex.sdk.api.model.Options
import com.brilabex.sdk.api.model.Poi
import com.brilabex.sdk.api.model.PoiCategory
import com.brilabex.sdk.api.model.Rectangle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.getImage
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCorrectionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.toCsv
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.projectionOnto
import com.velmenia.dev.appmobile.utils.extensions.toGeoBounds
import com.velmenia.dev.appmobile.utils.geo.GeoBounds
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import com.velmenia.dev.appmobile.utils.geo.toGeoPoint
import com.velmenia.dev.appmobile.utils.geo.toBrilabexPosition
import com.velmenia.dev.appmobile.utils.geo.toBrilabexWaypoint
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoPoint
import com.velmenia.dev.appmobile.utils.brilabex.models.isValid
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.GuidePoint
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.OfgRoute
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.OfgRouteStartParams
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/**
 * Singleton, so every caller shares one queue, one copy of the OFG route state and one
 * eventDefinitions collection.
 */
@Singleton
class BrilabexNavigationService @Inject constructor(
	private val eventDefinitionRepository: EventDefinitionRepository,
	private val clientRepository: ClientRepository,
	private val brilabexEventService: BrilabexEventService,
	@ApplicationContext private val context: Context,
) {
	/**
	 * The queue starts its worker when it is created here, and every queued call fails with
	 * IllegalStateException while isBrilabexAlive is false.
	 */
	private val queue = BrilabexPriorityQueue(brilabexEventService.isBrilabexAlive)
	/**
	 * Collected eagerly on an IO scope that is not kept, so nothing here cancels it; value stays
	 * an empty list until the repository first emits.
	 */
	private val eventDefinitions = eventDefinitionRepository
		.getAll()
		.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, listOf())
	/**
	 * Set by loadOfgRoute and read by joinRouteFromPositionOnProjection; null until a route has
	 * been loaded.
	 */
	private var ofgRouteGuidePoints: List<GuidePoint>? = null
	/**
	 * Path returned by Api.importFile, which joinOfgRoute reuses to reload the same route from
	 * another index.
	 */
	private var ofgRoutePath: String? = null

	// SUBSET: Application
	suspend fun endApplication() = queue.execute(Priority.HIGH) {
		// Pending tasks are failed with IllegalStateException before the application ends; this
		// task was already taken off the queue by the worker, so it is not among them.
		queue.clear()
		if (Api.isApplicationRunning(0))
			Api.endApplication(0)
	}

	/**
	 * Options are rebuilt from round and vehicle on every call, as set out in getOptions.
	 */
	suspend fun changeApplicationOptions(round: Round?, vehicle: Vehicle?) = queue.execute(Priority.MEDIUM) {
		ApiOptions.changeApplicationOptions(getOptions(round, vehicle), 0)
	}


	/**
	 * Itinerary editing is allowed only when there is no round. Without a vehicle, bUseTruckAtt is
	 * -1 and the size and weight fields keep the values from Options(). Otherwise the type picks
	 * the value: BUS or CAMPER gives 2, and a null or unmapped type gives -1.
	 */
	private fun getOptions(round: Round?, vehicle: Vehicle?): Options {
		val options = Options()

		options.setLanguage("french.lang")

		options.bAllowItineraryEdit = if (round == null) 1 else 0

		if (vehicle == null) {
			options.bUseTruckAtt = -1
			return options
		}

		options.bUseTruckAtt = when (vehicle.type) {
			VehicleProfileType.CAR -> 0
			VehicleProfileType.TRUCK -> 1
			VehicleProfileType.BUS, VehicleProfileType.CAMPER -> 2
			VehicleProfileType.VAN -> 3
			null -> -1
			else -> -1
		}

		// Missing values become -1.
		options.nTruckMaxSpeed = vehicle.maxSpeed ?: -1
		options.nTruckHeight = vehicle.height ?: -1
		options.nTruckWidth = vehicle.width ?: -1
		options.nTruckLenght = vehicle.length ?: -1
		options.nTruckWeightTotal = vehicle.weight ?: -1
		options.nTruckWeightAxle = vehicle.axleWeight ?: -1

		return options
	}

	/**
	 * Built once and shared by every writeApplicationSettings call, which adds to it before each
	 * build.
	 */
	private val commonSettings = BrilabexSettingsBuilder("Android/settings_overload.ini")
		.section("[ApplicationSettings]") {
			config("m_nGuidedAlphaAhead", 200)
			config("m_nGuidedAlphaRoute", 200)
			config("m_bMapChange", 0)
			config("m_bMyBrilabex", 1)
			config("m_bQuickMenu", 0)
		}
		.section("[OnlineSettings]") {
			config("m_nMobileDataLimit", -1)
			config("m_bGoogleConnected", 0)
			config("m_bFBConnected", 0)
		}
		.section("[RuntimeSettings]") {
			config("m_lProcessorUsage", "80")
			config("m_eTownblocksMode", "DisplaySettings::TownBlocksOff")
			config("onBackBtn", "disable")
		}
		.section("[FeaturesSettings]") {
			config("m_bSideBar", 0)
			config("m_bUseCompass", 0)
		}

	suspend fun writeApplicationSettings() {
		// Only the first client emission is read; with no client or no configured distance, no
		// m_nDirectionalArrowsShowDistance entry is added.
		val client = clientRepository.getCurrent().first()

		client
			?.brilabexDirectionalArrowsShowDistanceMeters
			?.let {
				commonSettings.section("[ApplicationSettings]") {
					config("m_nDirectionalArrowsShowDistance", it)
				}
			}

		build(commonSettings)
	}

	/**
	 * Runs as a MEDIUM task, so it waits behind queued HIGH calls and fails while Brilabex is not
	 * alive.
	 */
	suspend fun build(builder: BrilabexSettingsBuilder) = queue.execute(Priority.MEDIUM) {
		builder.build()
	}

	suspend fun getRouteStatus() = queue.execute(Priority.MEDIUM) {
		com.velmenia.dev.appmobile.utils.brilabex.getRouteStatus()
	}

	/**
	 * Queued with logOnFailure false, so failures are not logged; a failed call gives null from
	 * getOrNull before isNotNull produces the Boolean.
	 */
	suspend fun isComputedRouteLoaded() = queue
		.execute(Priority.MEDIUM, false) { com.velmenia.dev.appmobile.utils.brilabex.isComputedRouteLoaded() }
		.getOrNull()
		.isNotNull()

	/**
	 * Returns null when the status call fails, carries no projection, or the projection fails
	 * isValid.
	 */
	suspend fun getProjectionToRoute(): BrilabexGeoPoint? {
		val projectionToRoute = getRouteStatus()
			.getOrNull()
			?.projectionToRoute

		if (projectionToRoute == null || !projectionToRoute.isValid())
			return null

		return projectionToRoute
	}

	/**
	 * Stop and start share one HIGH task, so no other queued call runs between them; a failed stop
	 * is ignored so the start is still attempted.
	 */
	suspend fun startNavigation(geoPoint: IGeoPoint) = queue.execute(Priority.HIGH) {
		runCatching {
			ApiNavigation.stopNavigation(0)
		}

		ApiNavigation.startNavigation(
			geoPoint.toBrilabexWaypoint(),
			0,
			false,
			0,
		)
	}


	suspend fun stopNavigation() = queue.execute(Priority.HIGH) {
		ApiNavigation.stopNavigation(0)
	}

	/**
	 * Old corrections are cleared first and a failed clear is ignored; the new list is sent as one
	 * CSV string, and a failed add comes back in the Result.
	 */
	suspend fun loadMapCorrections(mapCorrections: List<MapCorrectionDto>) = queue.execute(Priority.HIGH) {
		runCatching {
			ApiOnline.clearMapCorrectionEvents(0)
		}

		ApiOnline.addMapCorrectionEvents(mapCorrections.toCsv(), 0)
	}

	suspend fun zoomTo(geoPoint: IGeoPoint) = queue.execute(Priority.LOW) {
		com.velmenia.dev.appmobile.utils.brilabex.zoomToBlock(geoPoint)
	}

	/**
	 * Fits the map to the bounding rectangle of all the points instead of centring on one.
	 */
	suspend fun zoomTo(geoPoints: List<IGeoPoint>) = queue.execute(Priority.LOW) {
		geoPoints
			.toGeoBounds()
			.toBrilabexRectangle()
			.let { ApiMaps.showRectangleOnMap(it, 0) }
	}

	/**
	 * Geo file calls are LOW priority, so they wait while any HIGH or MEDIUM task is queued.
	 */
	suspend fun loadGeoFile(id: String, geoJson: BrilabexGeoJson) = queue.execute(Priority.LOW) {
		com.velmenia.dev.appmobile.utils.brilabex.loadGeoFile(id, geoJson)
	}

	suspend fun unloadGeoFile(id: String) = queue.execute(Priority.LOW) {
		com.velmenia.dev.appmobile.utils.brilabex.unloadGeoFileBlock(id)
	}

	suspend fun clearGeoFiles() = queue.execute(Priority.LOW) {
		com.velmenia.dev.appmobile.utils.brilabex.clearGeoFiles()
	}

	/**
	 * The default start params begin at index 0. Navigation is stopped first, ignoring failure,
	 * and the route is sent as Base64 of its UTF-8 Gson JSON. Guide points are stored before the
	 * import, so they change even if importFile throws. The queue Result is dropped, so callers
	 * get no error back.
	 */
	suspend fun loadOfgRoute(ofgRoute: OfgRoute, startParams: OfgRouteStartParams = OfgRouteStartParams(0, false)) {
		queue.execute(Priority.HIGH) {
			runCatching {
				ApiNavigation.stopNavigation(0)
			}

			val encodedRoute = Base64
				.getEncoder()
				.encodeToString(Gson().toJson(ofgRoute).toByteArray(StandardCharsets.UTF_8))

			ofgRouteGuidePoints = ofgRoute.guidePoints

			ofgRoutePath = Api.importFile(encodedRoute, "current_route.ofg", false)

			ApiNavigation.loadComputedRoute(ofgRoutePath, Gson().toJson(startParams), 0)
		}
	}

	/**
	 * Returns without doing anything when no OFG route or route status is available. Scans from 15
	 * segments before to 30 after the current index: with currentIndex 20 and 40 guide points it
	 * checks segments 5..38, each from point i to i+1. The first segment whose nearest point is
	 * under 10 m from projection wins, even if a later one is closer. With fewer than two guide
	 * points the range is empty.
	 */
	suspend fun joinRouteFromPositionOnProjection(projection: IGeoPoint) {
		val guidePoints = ofgRouteGuidePoints ?: return
		val routeStatus = getRouteStatus().getOrNull() ?: return

		val currentIndex = routeStatus.currentIndex
		val minIndex = (currentIndex - 15).coerceAtLeast(0)
		val maxIndex = (currentIndex + 30).coerceAtMost(guidePoints.size - 2)

		for (i in minIndex..maxIndex) {
			val segment = guidePoints[i].toGeoPoint() to guidePoints[i + 1].toGeoPoint()

			if (projection
					.projectionOnto(segment)
					.distanceMeters(projection) >= 10
			)
				continue

			// Join from the segment end closest to the projection
			val newCurrentIndex = listOf(
				segment.first.distanceMeters(projection),
				segment.second.distanceMeters(projection),
			).withIndex().minByOrNull { it.value }?.index ?: 0

			// Gives i or i+1, whichever endpoint is nearer; a tie picks i because minByOrNull
			// keeps the first minimum.
			joinOfgRoute(i + newCurrentIndex)
			return
		}
	}

	/**
	 * Reloads the file imported by loadOfgRoute with a new start index, so it depends on
	 * ofgRoutePath from that earlier call.
	 */
	private suspend fun joinOfgRoute(currentIndex: Int) = queue.execute(Priority.HIGH) {
		ApiNavigation.loadComputedRoute(
			ofgRoutePath,
			Gson().toJson(OfgRouteStartParams(currentIndex, false)),
			0,
		)
	}


	// SUBSET: Point of interest (POI)
	private suspend fun getPoiCategories() = queue.execute(Priority.MEDIUM) {
		// A failed call yields an empty list, which callers treat as no categories.
		com.velmenia.dev.appmobile.utils.brilabex.getPoiCategories()
	}.getOrElse { listOf() }

	/**
	 * Each category is deleted as its own MEDIUM task, and a failed delete does not stop the rest
	 * because execute returns a Result.
	 */
	suspend fun clearCategories() = getPoiCategories()
		.forEach {
			deletePoiCategory(it.name)
		}

	private suspend fun deletePoiCategory(category: String) = queue.execute(Priority.MEDIUM) {
		com.velmenia.dev.appmobile.utils.brilabex.deletePoiCategory(category)
	}

	/**
	 * The category icon is set up before the POI is queued. When no icon is found, the POI is
	 * still added, but addCategoryToMap is not run.
	 */
	suspend fun addPoi(brilabexPoi: Poi) {
		addCategoryToMap(brilabexPoi)

		queue.execute(Priority.MEDIUM) {
			com.velmenia.dev.appmobile.utils.brilabex.addPoi(brilabexPoi)
		}
	}


	suspend fun removePoi(brilabexPoi: Poi) = queue.execute(Priority.MEDIUM) {
		com.velmenia.dev.appmobile.utils.brilabex.removePoi(brilabexPoi)
	}

	/**
	 * Queries the SDK category list on every call, so each POI costs an extra queued call even
	 * when its category already exists.
	 */
	private suspend fun addCategoryToMap(poi: Poi) {
		if (isCategoryAdded(poi))
			return

		val poiIconBase64 = importIcon(poi) ?: return

		queue.execute(Priority.MEDIUM) {
			poi.addCategoryToMap(poiIconBase64)
		}
	}

	private suspend fun isCategoryAdded(poi: Poi) = getPoiCategories().any { it.name == poi.category }

	private suspend fun importIcon(poi: Poi): String? {
		// Text after the last EVENT_, or the whole name when the marker is absent: EVENT_42 gives
		// 42 and matches the EVENT_ branch below, while OUTLET gives OUTLET. The fixed names are
		// tested first.
		val eventDefinitionId = poi.category.split("EVENT_").lastOrNull().orEmpty()

		// Each known category maps to a Base64 icon and an icon path, and unknown categories
		// return null before anything is queued.
		val (poiIconBase64, iconPath) = when (poi.category) {
			"PRODUCING_PLACE" -> ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_container_green, 3.0) to
				"Res/icons/ic_place.png"

			"OUTLET" -> ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_outlet, 1.0) to
				"Res/icons/ic_outlet.png"

			"DEPOT" -> ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_depot, 1.0) to
				"Res/icons/ic_depot.png"

			"POI" -> ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_poi, 1.0) to
				"Res/icons/ic_poi.png"

			"MAP_COMMENT", "INSTRUCTION" -> ImageUtil.vectorDrawableToBase64(
				context,
				R.drawable.ic_geo_point_commented,
				5.0
			) to
				"Res/icons/ic_geo_point_commented.png"

			"EVENT_$eventDefinitionId" -> {
				// No icon is imported if no definition has this id. eventDefinitions holds an empty list
				// until the repository emits.
				val eventDefinition = eventDefinitions.value.firstOrNull { it.id == eventDefinitionId } ?: return null

				ImageUtil.bitmapToBase64(eventDefinition.getImage(40)) to
					"Res/icons/ic_event_${eventDefinitionId}.png"
			}

			else -> return null
		}

		// The SDK import runs as a MEDIUM task; its value, or null on failure, is what
		// addCategoryToMap receives.
		return queue.execute(Priority.MEDIUM) {
			com.velmenia.dev.appmobile.utils.brilabex.importIcon(poiIconBase64, iconPath)
		}.getOrNull()
	}

	fun GeoBounds.toBrilabexRectangle() =
		southWest.toBrilabexPosition().let { sw ->
			northEast.toBrilabexPosition().let { ne ->
				Rectangle(sw.x, ne.y, ne.x, sw.y)
			}
		}
}
