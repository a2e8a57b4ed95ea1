// Stand-in for the Smart-ID / Ebics service the app calls through data/remote/sulo/EbicsCoreApi (not app code):
// getStatus, setTour, collectedBinDequeue and confirmBin over in-memory state per vehicle, on a loopback port.
// The bearer token is the client's ebicsCoreApiConfig.token from the seed (EbicsCoreAuthInterceptor sends it).
// Bins the lifters pick up are queued by lift() (the seed's ebics.bins are lifted when a tour is set).
package com.velmenia.dev.appmobile.stubs.server

import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID

class EbicsStandIn(private val seed: JsonObject = Seed.load()) : LoopbackHttpServer("ebics-stand-in") {

    private val token = seed.getAsJsonObject("client").getAsJsonObject("ebicsCoreApiConfig")?.str("token")
    private val ebics = seed.getAsJsonObject("ebics")
    private val vehicles = mutableMapOf<String, Vehicle>()

    class Bin(val eventId: String, val time: String, val lifterId: Int, val chip: String, val weight: Double,
              val lat: Double, val lon: Double, val tour: String, var collected: Boolean = true)

    class Vehicle(val id: String) {
        var clientId: String? = null
        var tour = ""
        var tourDate = ""
        var crew: JsonObject? = null
        var blocking = false
        val queue = ArrayDeque<Bin>()
        val done = mutableListOf<Bin>()
        val lifters = mutableMapOf<Int, Bin?>()
    }

    override fun guard(request: Request, path: String) {
        if (token != null && request.header("Authorization") != "Bearer $token") throw HttpError(401, "Smart-ID token required")
    }

    private fun vehicle(body: JsonObject): Vehicle {
        val id = body.str("VehicleId")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "VehicleId required")
        return vehicles.getOrPut(id) { Vehicle(id).apply { ebics.getAsJsonArray("lifters").forEach { lifters[it.asInt] = null } } }
            .also { v -> body.str("ClientId")?.let { v.clientId = it } }
    }

    private fun head(v: Vehicle) = mapOf("ServerTimeUtc" to Instant.now().toString(), "VehicleId" to v.id, "ClientId" to (v.clientId ?: ""))

    /** A lifter of this vehicle picked up the bin with this chip: it joins the collected-bin queue. */
    @Synchronized
    fun lift(vehicleId: String, chip: String, lifterId: Int, weight: Double, lat: Double, lon: Double): String {
        val v = vehicles.getOrPut(vehicleId) { Vehicle(vehicleId) }
        val bin = Bin(UUID.randomUUID().toString(), Instant.now().toString(), lifterId, chip, weight, lat, lon, v.tour)
        v.queue += bin
        v.lifters[lifterId] = bin
        return bin.eventId
    }

    init {
        route("POST", "/getStatus") { r ->
            synchronized(this) {
                val v = vehicle(r.json())
                val all = v.done + v.queue
                head(v) + mapOf("SystemVersion" to ebics.str("systemVersion"), "SystemStatus" to READY,
                    "TotalBins" to all.size, "TotalBinWeights" to all.sumOf { it.weight }.toInt(), "AlarmCount" to 0,
                    "SwitchOffRemainingTime" to 0, "NoStopModeEnabled" to !v.blocking, "TourNumber" to v.tour, "TourDate" to v.tourDate,
                    "Lifters" to v.lifters.map { (id, bin) ->
                        mapOf("LifterId" to id, "State" to LIFTER_VALID, "ChipNumber" to (bin?.chip ?: ""), "WeightNet" to (bin?.weight ?: 0.0))
                    })
            }
        }
        route("POST", "/setTour") { r ->
            val body = r.json()
            val tour = body.str("TourNumber")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "TourNumber required")
            var newTour = false
            val v = synchronized(this) {
                vehicle(body).apply {
                    newTour = this.tour != tour
                    this.tour = tour; tourDate = body.str("ServerTimeUtc") ?: Instant.now().toString()
                    crew = body.getAsJsonObject("Crew"); blocking = body.get("EnabledBlocking")?.asBoolean ?: false
                }
            }
            if (newTour) ebics.getAsJsonArray("bins").map { it.asJsonObject }.forEach {
                lift(v.id, it.str("ChipNumber")!!, it.get("LifterId").asInt, it.get("Weight").asDouble, it.get("Latitude").asDouble, it.get("Longitude").asDouble)
            }
            head(v) + mapOf("TourNumber" to tour, "Status" to "OK", "ErrorMessage" to null)
        }
        route("POST", "/collectedBinDequeue") { r ->
            val body = r.json()
            synchronized(this) {
                val v = vehicle(body)
                val acks = body.getAsJsonArray("AckEventIds")?.map { it.asString }?.toSet() ?: emptySet()
                v.queue.filter { it.eventId in acks }.forEach { v.queue.remove(it); v.done += it }
                val max = body.get("MaxEvents")?.asInt ?: 10
                head(v) + mapOf("Status" to "OK", "ErrorMessage" to "", "Events" to v.queue.take(max).map {
                    mapOf("EventId" to it.eventId, "EventTimeUtc" to it.time, "LifterId" to it.lifterId, "ChipNumber" to it.chip,
                        "State" to if (it.collected) EASI_COLLECTED else EASI_IDENTIFIED, "Weight" to it.weight, "Latitude" to it.lat, "Longitude" to it.lon, "TourNumber" to it.tour)
                })
            }
        }
        route("POST", "/confirmBin") { r ->
            val body = r.json()
            synchronized(this) {
                val v = vehicle(body)
                val chip = body.str("ChipNumber") ?: ""
                val lifter = body.get("LifterId")?.asInt ?: 0
                val bin = (v.queue + v.done).lastOrNull { it.chip == chip && it.lifterId == lifter }
                bin?.collected = body.get("Action")?.asInt != 1 // the app sends 1 when the bin is not to be collected
                if (bin != null && v.lifters[lifter] == bin) v.lifters[lifter] = null
                head(v) + mapOf("ChipNumber" to chip, "LifterId" to lifter.toString(), "Status" to if (bin != null) "OK" else "ERROR",
                    "ErrorMessage" to if (bin != null) "" else "Bac $chip inconnu sur le lève-conteneur $lifter")
            }
        }
    }

    /** Bins still in the collected-bin queue of this vehicle (not acknowledged by the app). */
    fun queued(vehicleId: String): Int = synchronized(this) { vehicles[vehicleId]?.queue?.size ?: 0 }

    companion object {
        // the app's codes: SystemStatus is the EbicsCoreSystemStatus ordinal (STARTING, READY, ERROR); an event's State
        // is an EasiFlag bit mask (IDENTIFIED 1, AUTHORIZED 4, COLLECTED 128)
        const val READY = 1
        const val EASI_IDENTIFIED = 1 or 4
        const val EASI_COLLECTED = 1 or 4 or 128
        const val LIFTER_VALID = 0 // LifterState ordinal: the stand-in's lifters read every chip
    }
}
