/*
 * Represents a point in degrees with an optional address and converts it to map types (LatLng,
 * MarkerOptions, Location) and to Brilabex integer coordinates scaled by BRILABEX_GEO_COEF. It
 * also projects a destination from a start point, bearing and distance, measures distance and
 * bearing through Location, and reads the current Brilabex GPS fix. Bounds grows a box through
 * addInBounds and turns it into a map or Brilabex rectangle.
 */
package com.velmenia.dev.appmobile.models

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.ApiNavigation
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.model.GpsPosition
import com.brilabex.sdk.api.model.Position
import com.brilabex.sdk.api.model.Rectangle
import com.brilabex.sdk.api.model.WayPoint
import com.velmenia.dev.appmobile.extensions.toDegree
import com.velmenia.dev.appmobile.extensions.toRadian
import java.io.Serializable

class GeoPoint : Serializable {

    companion object {
        /**
         * Brilabex stores degrees as integers scaled by this factor, e.g. 48.85 becomes 4885000.
         */
        private const val BRILABEX_GEO_COEF = 100000.0
        /**
         * Mean earth radius, used by the destination constructor to turn meters into an angle.
         */
        private const val EARTH_RADIUS_METERS = 6371000.0
        private const val MAPS_SIDE_CENTERING_COEFFICIENT = 1.25

        @JvmStatic
        val currentPosition: GeoPoint?
            get() {
                return try {
                    // Null when the Brilabex app isn't running, there is no GPS fix, or the API
                    // throws.
                    if (Api.isApplicationRunning(0)) {
                        val position = ApiNavigation.getActualGpsPosition(true, 0)
                        position?.let { GeoPoint(position) }
                    }
                    else null
                } catch (e: GeneralException) { null }
            }
    }

    var lat: Double = 0.0
        private set
    var lon: Double = 0.0
        private set
    var address: String? = null
        private set

    constructor(lat: Double, lon: Double, address: String? = null) {
        this.lat = lat
        this.lon = lon
        this.address = address
    }

    constructor(position: GpsPosition){
        // Reverses the Brilabex scaling and sets no address; e.g. a latitude of 4885000 gives
        // 48.85.
        this.lat = position.latitude.toDouble() / BRILABEX_GEO_COEF
        this.lon = position.longitude.toDouble() / BRILABEX_GEO_COEF
    }

    // Destination point reached from start along the given bearing after the given distance
    constructor(start: GeoPoint, bearingRad: Double, distanceMeters: Double) {
        // Distance divided by earth radius gives an angle in radians; lat is computed first
        // because the lon formula reads the new lat.
        val distKM = distanceMeters / EARTH_RADIUS_METERS
        lat = Math.asin(
            Math.sin(start.lat.toRadian()) * Math.cos(distKM) +
            Math.cos(start.lat.toRadian()) * Math.sin(distKM) * Math.cos(bearingRad)
        ).toDegree()
        lon = start.lon + Math.atan2(
            Math.sin(bearingRad) * Math.sin(distKM) * Math.cos(start.lat.toRadian()),
            Math.cos(distKM) - Math.sin(start.lat.toRadian()) * Math.sin(lat.toRadian())
        ).toDegree()
    }

    fun toMarkerOptions() =
        MarkerOptions().position(
            toLatLng()
        )
    /**
     * toInt truncates toward zero, e.g. 48.853339 becomes 4885333; longitude is passed before
     * latitude.
     */
    fun toBrilabexPosition() = Position((lon * BRILABEX_GEO_COEF).toInt(), (lat * BRILABEX_GEO_COEF).toInt())
    fun toBrilabexWaypoint() = WayPoint(address ?: "", (lon * BRILABEX_GEO_COEF).toInt(), (lat * BRILABEX_GEO_COEF).toInt())
    fun toDoubleArray() : Array<Double> {
        return arrayOf(lon, lat)
    }
    fun toLatLng(): LatLng {
        return LatLng(lat, lon)
    }
    private fun toLocation(): Location {
        // address is used as the Location provider name; only lat and lon are copied, which is
        // what distanceTo and bearingTo use.
        val location = Location(address)
        location.latitude = lat
        location.longitude = lon
        return location
    }

    /**
     * Creates fresh Bounds when given null, otherwise mutates and returns the given one, moving a
     * corner only where this point lies outside it.
     */
    fun addInBounds(bounds: Bounds?): Bounds {
        val boundsLocal = bounds ?: Bounds()
        if (lat > boundsLocal.northEast.lat) boundsLocal.northEast.lat = lat
        if (lat < boundsLocal.southWest.lat) boundsLocal.southWest.lat = lat
        if (lon > boundsLocal.northEast.lon) boundsLocal.northEast.lon = lon
        if (lon < boundsLocal.southWest.lon) boundsLocal.southWest.lon = lon

        return boundsLocal;
    }

    fun distanceToMeters(other: GeoPoint) = toLocation().distanceTo(
        other.toLocation()
    ).toDouble()

    /**
     * Location.bearingTo gives degrees east of true north; after conversion to radians the result
     * can feed the bearing constructor.
     */
    fun bearingToRad(end: GeoPoint) = toLocation().bearingTo(
        (end.toLocation())
    ).toDouble().toRadian()

    override fun toString(): String {
        return "GeoPoint{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", address=" + address +
                '}'
    }

    class Bounds {
        /**
         * The corners start inverted so that the first addInBounds sets both of them to that
         * point; e.g. adding (10, 20) to fresh bounds makes southWest and northEast both (10, 20).
         */
        val southWest = GeoPoint(90.0, 180.0)
        val northEast = GeoPoint(-90.0, -180.0)

        /**
         * Plain average of the corners, e.g. longitudes -10 and 30 give 10.
         */
        fun getCenter(): GeoPoint {
            return GeoPoint((southWest.lat + northEast.lat)/2, (southWest.lon + northEast.lon)/2)
        }

        // Widens the west side so the content appears centered on the map
        fun toLatLngBounds(): LatLngBounds {
            // Changes southWest in place, so the bounds keep the widened value; e.g. longitudes 2
            // and 7 differ by 5, 5 / 1.25 = 4, and southWest.lon becomes -2.
            southWest.lon -= Math.abs(southWest.lon - northEast.lon) / MAPS_SIDE_CENTERING_COEFFICIENT
            return LatLngBounds(
                southWest.toLatLng(), northEast.toLatLng()
            )
        }

        fun toBrilabexRectangle(): Rectangle {
            val southWestPoint = southWest.toBrilabexPosition()
            val northEastPoint = northEast.toBrilabexPosition()
            // Passes the south-west x, north-east y, north-east x and south-west y of the scaled
            // positions, in that order.
            return Rectangle(southWestPoint.x, northEastPoint.y, northEastPoint.x, southWestPoint.y)
        }
    }

    /**
     * Exposes the same truncated scaling as toBrilabexPosition as mutable public int fields.
     */
    open class BrilabexGeoPoint(geoPoint: GeoPoint) {
        @JvmField
        var lat : Int = (geoPoint.lat * BRILABEX_GEO_COEF).toInt()
        @JvmField
        var lon : Int = (geoPoint.lon * BRILABEX_GEO_COEF).toInt()
    }
}
