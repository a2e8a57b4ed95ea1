// Stand-in for the REST V1 API server the app calls through data/remote/api/CoreApi and AuthApi (not app code).
// Serves every endpoint of both interfaces from the seed data file, on a loopback port: /auth/device/login issues
// the token the other endpoints require (Authorization: Bearer, as core/interceptors/AuthInterceptor sends it);
// live updates, check-ins, BSDs, shift changes, uploads (preAuthenticatedUrls, then PUT) and crash reports are stored.
// The release the change log announces is the seed's until publishRelease sets another (and hosts its package).
package com.velmenia.dev.appmobile.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Lists that are only read are taken from the seed through all(), which deep-copies each entry;
 * containers, places and employees hold the seed's own objects and change in place under lock, as
 * do the copied client and release. Login maps a random UUID to the device id, and guard answers
 * 401 on any path outside /auth/, /files/, /upload/ and /errorReport/ whose Authorization header,
 * less "Bearer ", is not such a token. A posted live update sets container filling rates and place
 * covers, then joins liveUpdates, which the history routes search. An upload PUT removes its
 * preAuthenticatedUrls key, so each key serves one upload.
 */
class RestStandIn(private val seed: JsonObject = Seed.load(), port: Int = 0, private val ebicsUrl: () -> String? = { null }) :
    LoopbackHttpServer("rest-stand-in", port) {

    private val lock = Any()
    private val tokens = ConcurrentHashMap<String, String>()
    private val client: JsonObject = seed.getAsJsonObject("client").deepCopy()
    private val places = seed.list("producingPlaces").associateBy { it.str("id")!! }
    private val containers = seed.list("containers")
    private val employees = seed.list("employees")
    private val pendingUploads = ConcurrentHashMap<String, String>()
    private val bsdNumber = AtomicInteger()
    private val release: JsonObject = seed.getAsJsonObject("appVersion").deepCopy()

    /** Every live-update payload received (the "meta" part), in order. */
    val liveUpdates: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** How long the map corrections take to answer (a slow network), 0 unless a test sets it. */
    @Volatile var mapCorrectionsDelayMs = 0L
    /** Check-in submissions by the id the server gave them. */
    val checkIns: MutableMap<String, JsonObject> = ConcurrentHashMap()
    /** BSDs by id: the BsdDto received, plus signed and signedAt once signed. */
    val bsds: MutableMap<String, JsonObject> = ConcurrentHashMap()
    /** Uploaded files and published packages by the read path (files/...). */
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()
    /** Crash reports received (the old API's /errorReport/deviceCrashReport), in order. */
    val crashReports: MutableList<JsonObject> = CopyOnWriteArrayList()

    override fun guard(request: Request, path: String) {
        if (path.startsWith("/auth/") || path.startsWith("/files/") || path.startsWith("/upload/") || path.startsWith("/errorReport/")) return
        val token = request.header("Authorization")?.removePrefix("Bearer ")
        if (token == null || !tokens.containsKey(token)) throw HttpError(401, "device token required")
    }

    private fun all(name: String) = seed.list(name).map { it.deepCopy() }
    private fun byId(name: String, id: String) = all(name).firstOrNull { it.str("id") == id } ?: throw HttpError(404, "unknown $name $id")
    private fun place(id: String) = places[id] ?: throw HttpError(404, "unknown producing place $id")

    /** A producing place as ProducingPlaceDto: seed fields with its containers (those of one stream if given). */
    private fun placeDto(id: String, idStream: String? = null): JsonObject = synchronized(lock) {
        place(id).deepCopy().apply {
            add("containers", JsonArray().apply {
                containers.filter { it.str("idProducingPlace") == id && (idStream == null || it.str("idStream") == idStream) }
                    .forEach { add(it.deepCopy()) }
            })
        }
    }

    private fun routeParts(idItinerary: String) =
        seed.getAsJsonObject("itineraries").getAsJsonArray(idItinerary)?.map { it.asJsonObject }
            ?: throw HttpError(404, "unknown itinerary $idItinerary")

    /** One itinerary entry as the app's RoutePartDto: references to places, POIs and outlets are filled in. */
    private fun routePart(entry: JsonObject, idStream: String?): JsonObject {
        val base = when (entry.str("type")) {
            "PRODUCING_PLACE" -> placeDto(entry.str("id")!!, idStream)
            "POI" -> byId("pois", entry.str("id")!!)
            "OUTLET" -> byId("outlets", entry.str("id")!!)
            "INTERVENTION" -> JsonObject().apply { add("producingPlace", placeDto(entry.str("idProducingPlace")!!)) }
            else -> JsonObject()
        }
        entry.entrySet().forEach { (k, v) -> base.add(k, v.deepCopy()) }
        return base
    }

    private fun planifiedPlace(idProducingPlacePlanified: String) =
        seed.getAsJsonObject("itineraries").entrySet().flatMap { it.value.asJsonArray.map { e -> e.asJsonObject } }
            .firstOrNull { it.str("idProducingPlacePlanified") == idProducingPlacePlanified }
            ?: throw HttpError(404, "unknown planified producing place $idProducingPlacePlanified")

    private fun updatesOf(idRoundRealised: String?) =
        liveUpdates.filter { idRoundRealised == null || it.getAsJsonObject("roundRealisation")?.str("id") == idRoundRealised }

    private fun listsOf(key: String, idRoundRealised: String?) =
        updatesOf(idRoundRealised).flatMap { it.getAsJsonArray(key)?.map { e -> e.asJsonObject } ?: emptyList() }

    private fun events(filter: (JsonObject) -> Boolean) = listsOf("eventsCreated", null).filter(filter).map {
        mapOf("idEvent" to it.str("id"), "idEventDefinition" to it.str("eventDefinitionId"), "creationDateTime" to it.get("date").asLong)
    }

    private fun city(place: JsonObject) = place.str("city")

    private fun distanceMeters(a: JsonObject, lat: Double, lon: Double): Double {
        val g = a.getAsJsonObject("geoPoint")
        val dLat = Math.toRadians(g.get("lat").asDouble - lat)
        val dLon = Math.toRadians(g.get("lon").asDouble - lon) * cos(Math.toRadians(lat))
        return 6371000.0 * sqrt(dLat * dLat + dLon * dLon)
    }

    private fun isoDay(offset: Int): String = SimpleDateFormat("yyyy-MM-dd'T'06:00:00'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + offset * 86_400_000L))

    /** Parts of a multipart/form-data body by name. */
    private fun multipart(request: Request): Map<String, String> {
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "multipart body expected")
        return String(request.body, Charsets.UTF_8).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }

    /** Applies a live update to the server's state and answers which ids it took (LiveDataResponseDto). */
    private fun liveDataUpdate(meta: JsonObject): Map<String, List<String?>> {
        meta.getAsJsonObject("roundRealisation")?.str("id") ?: throw HttpError(400, "roundRealisation.id required")
        synchronized(lock) {
            meta.getAsJsonArray("containerCreated")?.map { it.asJsonObject }?.forEach { c ->
                place(c.str("idProducingPlace")!!)
                containers.removeAll { it.str("id") == c.str("id") }
                containers += JsonObject().apply {
                    listOf("id", "label", "serialNumber", "idProducingPlace", "idContainerDefinition", "idStream")
                        .forEach { add(it, c.get(it)) }
                    add("resourceLink", null); add("lastFillingRate", null)
                }
            }
            meta.getAsJsonArray("containerRealised")?.map { it.asJsonObject }?.forEach { r ->
                val container = containers.firstOrNull { it.str("id") == r.str("idContainer") } ?: return@forEach
                val capacity = seed.list("containerDefinitions").firstOrNull { it.str("id") == container.str("idContainerDefinition") }
                    ?.get("capacityLiter")?.asDouble
                val percent = r.get("capacityCollected").orNull()?.asDouble?.let { if (capacity != null && capacity > 0) 100 * it / capacity else it }
                container.add("lastFillingRate", gson.toJsonTree(mapOf("collected" to r.get("isCollected").asBoolean,
                    "date" to (r.get("date").orNull()?.asLong ?: System.currentTimeMillis()), "percent" to (percent ?: 0.0))))
            }
            meta.getAsJsonArray("producingPlaceCovers")?.map { it.asJsonObject }?.forEach { c ->
                val url = c.getAsJsonObject("meta")?.str("url") ?: return@forEach
                places[c.str("idProducingPlace")]?.add("coverPicture", gson.toJsonTree(mapOf("id" to c.str("fileName"), "filename" to c.str("fileName"), "url" to url)))
            }
            liveUpdates += meta
        }
        fun ids(key: String, idKey: String = "id") = meta.getAsJsonArray(key)?.map { it.asJsonObject.str(idKey) }
        return listOf(
            "containerCreated" to ids("containerCreated"), "segmentsRealised" to ids("segments"),
            "producingPlacesRealised" to ids("producingPlaces"), "eventsRealised" to ids("eventsRealised"),
            "eventsCreated" to ids("eventsCreated"), "outletsRealised" to ids("lapsOutlet"), "poisRealised" to ids("poisRealised"),
            "interventionsRealised" to ids("interventionsRealised"), "tasksRealised" to ids("tasksRealised"),
            "reportUnitsRealised" to ids("reportUnitsRealised"), "taskContainerDefinitionsRealised" to ids("taskContainerDefinitionsRealised"),
            "rotationHistory" to ids("rotationsHistory"), "containerRealised" to ids("containerRealised"),
            "androidVehiclePositions" to ids("positions"), "breakRealised" to ids("breaksRealised"),
            "producingPlaceCover" to ids("producingPlaceCovers", "idProducingPlace"),
        ).mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
    }

    private fun line(status: String, error: String? = null) =
        mapOf("status" to status, "errors" to listOfNotNull(error).map { mapOf("message" to it) })

    private fun signing(bsd: JsonObject, code: Int?): Map<String, Any> {
        val expected = places[bsd.str("ppId")]?.get("signatureCode").orNull()?.asInt
        if (code == null || code != expected) return line("NOT_OK", "Code de signature invalide")
        bsd.addProperty("signed", true); bsd.addProperty("signedAt", System.currentTimeMillis())
        return line("OK")
    }

    private fun createBsd(bsd: JsonObject): Map<String, Any?> {
        val pp = place(bsd.str("ppId") ?: throw HttpError(400, "ppId required"))
        byId("outlets", bsd.str("outletId") ?: throw HttpError(400, "outletId required"))
        bsds.entries.firstOrNull { (_, b) -> b.str("ppId") == bsd.str("ppId") && b.str("roundRealisationId") == bsd.str("roundRealisationId") }?.let { (id, _) ->
            return mapOf("message" to "BSD déjà créé", "statusCode" to "EXISTING",
                "items" to listOf(mapOf("bsdId" to id, "creation" to line("EXISTING"), "signing" to null, "message" to null)))
        }
        val streams = seed.list("streams").associateBy { it.str("id") }
        val packagings = bsd.getAsJsonArray("packagings")?.map { it.asJsonObject } ?: emptyList()
        val bad = packagings.filter { p -> containers.none { it.str("id") == p.str("containerId") && streams[it.str("idStream")]?.str("bsdType") != null } }
        if (packagings.isEmpty() || bad.isNotEmpty()) return mapOf("message" to "Conditionnements invalides ${bad.map { it.str("containerId") }}",
            "statusCode" to "PACKAGING_ERROR", "items" to emptyList<Any>())
        val id = "BSD-%s-%04d".format(pp.str("id"), bsdNumber.incrementAndGet())
        val stored = bsd.deepCopy().apply { addProperty("signed", false) }
        bsds[id] = stored
        val sign = bsd.get("signatureCode").orNull()?.asInt?.let { signing(stored, it) }
        return mapOf("message" to null, "statusCode" to "OK", "items" to listOf(mapOf("bsdId" to id, "creation" to line("OK"), "signing" to sign, "message" to null)))
    }

    /** A one-page PDF listing the lines given (the waste transport document). */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 11 Tf 50 ${780 - 16 * i} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    init {
        // AuthApi
        route("GET", "/auth/device/login") { r ->
            val device = r.need("id_device"); r.need("version")
            UUID.randomUUID().toString().also { tokens[it] = device }
        }
        // CoreApi, in the interface's order
        route("GET", "/device/v2/itinerary/{}") { r ->
            val idStream = r.need("idStream")
            val withPoi = r.param("shouldSendPoi")?.toBoolean() ?: true
            routeParts(r.groups[0]).filter { withPoi || it.str("type") != "POI" }.map { routePart(it, idStream) }
        }
        route("GET", "/device/updateChangeLog") {
            synchronized(lock) { release.deepCopy() }.apply { str("releaseUrl")?.takeUnless { it.contains("://") }?.let { addProperty("releaseUrl", url + it) } }
        }
        route("GET", "/device/client") {
            synchronized(lock) { client.deepCopy() }.apply {
                ebicsUrl()?.let { url -> getAsJsonObject("ebicsCoreApiConfig")?.addProperty("baseUrl", url) }
            }
        }
        route("PUT", "/device/client") { r ->
            val update = r.json()
            synchronized(lock) { update.get("goToNextAutomatic").orNull()?.let { client.add("goToNextAutomatic", it) } }
            Unit
        }
        route("POST", "/device/liveDataUpdate") { r ->
            val meta = multipart(r)["meta"] ?: throw HttpError(400, "part meta required")
            liveDataUpdate(runCatching { JsonParser.parseString(meta).asJsonObject }.getOrElse { throw HttpError(400, "meta: JSON object expected") })
        }
        route("GET", "/device/streams") { all("streams") }
        route("GET", "/device/containerDefinitions") { all("containerDefinitions") }
        route("GET", "/device/pois/{}") { r ->
            byId("poiDefinitions", r.groups[0])
            all("pois").filter { it.str("idPoiDefinition") == r.groups[0] }
        }
        route("GET", "/device/depots") { all("depots") }
        route("GET", "/device/outlets") { all("outlets") }
        route("GET", "/device/eventDefinitions") { all("eventDefinitions") }
        route("GET", "/device/eventDefinitionsCategories") { all("eventCategories") }
        route("GET", "/device/poiDefinitions") { all("poiDefinitions") }
        route("GET", "/device/vehicles") { r ->
            r.param("idDriver")?.takeIf { it.isNotEmpty() }?.let { byId("drivers", it) } // no driver: the whole fleet
            all("vehicles").filter { !it.get("archived").asBoolean }
        }
        route("POST", "/device/bsd/signMany") { r ->
            val sign = r.json()
            val code = sign.get("signatureCode").orNull()?.asInt
            (sign.getAsJsonArray("localBsdIds") ?: JsonArray()).map { it.asString }.map { id ->
                val bsd = bsds[id]
                mapOf("bsdId" to id, "creation" to null, "signing" to (bsd?.let { signing(it, code) } ?: line("NOT_OK", "BSD inconnu")),
                    "message" to null)
            }
        }
        route("POST", "/device/v2/bsd/create") { r -> createBsd(r.json()) }
        route("GET", "/device/wasteTransportDocument") { r ->
            val entry = planifiedPlace(r.need("idProducingPlacePlanified"))
            val stream = byId("streams", r.need("idStream"))
            val pp = placeDto(entry.str("id")!!, stream.str("id"))
            val docs = bsds.filterValues { it.str("ppId") == pp.str("id") }.keys
            Reply(pdf(listOf("Bordereau de suivi des déchets", "Lieu: ${pp.str("label")} - ${pp.getAsJsonObject("geoPoint").str("address")}",
                "Flux: ${stream.str("label")} (${stream.str("code")})") +
                pp.getAsJsonArray("containers").map { "Contenant: ${it.asJsonObject.str("label")}" } +
                docs.map { "BSD: $it" }), "application/pdf")
        }
        route("GET", "/device/producingPlaceCustomFields") { r -> place(r.need("idProducingPlace")).get("customFields") ?: JsonArray() }
        route("GET", "/device/client/dasriAllowTaken/{}") { r -> mapOf("status" to (place(r.groups[0]).get("dasriAllowTaken")?.asBoolean ?: false)) }
        route("GET", "/device/preAuthenticatedUrls") { r ->
            val name = r.need("fileName").substringAfterLast('/')
            val key = UUID.randomUUID().toString()
            pendingUploads[key] = "files/$key/$name"
            mapOf("readUrl" to "${url}files/$key/$name", "writeUrl" to "${url}upload/$key")
        }
        route("PUT", "/upload/{}") { r ->
            val path = pendingUploads.remove(r.groups[0]) ?: throw HttpError(403, "upload URL unknown or already used")
            files[path] = r.body
            Unit
        }
        route("GET", "/files/{}/{}") { r -> Reply(files["files/${r.groups[0]}/${r.groups[1]}"] ?: throw HttpError(404, "no such file"), "application/octet-stream") }
        route("GET", "/device/v2/nearByProducingPlace") { r ->
            val lat = r.need("lat").toDouble(); val lon = r.need("lon").toDouble()
            routeParts(r.need("idItinerary"))
            places.values.map { it to distanceMeters(it, lat, lon) }.filter { it.second <= NEARBY_METERS }
                .sortedBy { it.second }.map { placeDto(it.first.str("id")!!) }
        }
        route("GET", "/device/searchProducingPlace") { r ->
            routeParts(r.need("idItinerary"))
            val text = r.param("producingPlaceQuery").orEmpty().trim().lowercase()
            val cities = r.query["cities[]"].orEmpty(); val definitions = r.query["definitionIds[]"].orEmpty()
            val page = ((r.param("page")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) // the app counts pages from 1 (SearchParams)
            places.values.filter { pp ->
                (text.isEmpty() || listOf(pp.str("label"), pp.str("reference"), pp.getAsJsonObject("geoPoint").str("address"))
                    .any { it?.lowercase()?.contains(text) == true }) &&
                    (cities.isEmpty() || city(pp) in cities) && (definitions.isEmpty() || pp.str("idDefinition") in definitions)
            }.sortedBy { it.str("label") }.drop(page * PAGE_SIZE).take(PAGE_SIZE).map { placeDto(it.str("id")!!) }
        }
        route("GET", "/device/cities") { places.values.mapNotNull { city(it) }.distinct().sorted() }
        route("GET", "/device/roundsMeta") { r ->
            val driver = r.param("driverId").orEmpty(); val badge = r.param("badgeReference").orEmpty()
            // a badge is known by the rounds it is planned for; any other is refused with the domain error the app reads
            if (badge.isNotEmpty() && seed.list("rounds").none { it.str("badgeReference") == badge }) return@route Reply(gson.toJson(mapOf(
                "message" to "unknown badge $badge", "statusCode" to 404,
                "context" to mapOf("errorCode" to "BADGE_NOT_FOUND_OR_INACTIVE", "message" to "Badge introuvable ou inactif"))).toByteArray(), code = 404)
            all("rounds").filter { (driver.isEmpty() || it.str("idDriver") == null || it.str("idDriver") == driver) &&
                (badge.isEmpty() || it.str("badgeReference") == badge) }.map { round ->
                round.apply {
                    addProperty("plannedDate", isoDay(get("plannedDayOffset")?.asInt ?: 0))
                    getAsJsonObject("outlet")?.let { add("outlet", byId("outlets", it.str("id")!!)) }
                    getAsJsonObject("depot")?.let { add("depot", byId("depots", it.str("id")!!)) }
                }
            }
        }
        route("GET", "/device/producing-place-history") { r ->
            val id = r.need("idProducingPlace"); place(id)
            val realised = listsOf("producingPlaces", null).filter { it.str("idProducingPlace") == id }
            mapOf("lastValidationDateTime" to realised.mapNotNull { it.get("validatedDate").orNull()?.asLong }.maxOrNull(),
                "eventHistoryEntries" to events { it.str("producingPlaceId") == id })
        }
        route("GET", "/device/container-history") { r ->
            val id = r.need("idContainer"); val round = r.need("idRoundRealised")
            if (containers.none { it.str("id") == id }) throw HttpError(404, "unknown container $id")
            val realised = listsOf("containerRealised", null).filter { it.str("idContainer") == id }
            mapOf("isCollected" to listsOf("containerRealised", round).any { it.str("idContainer") == id && it.get("isCollected").asBoolean },
                "lastValidationDateTime" to realised.mapNotNull { it.get("date").orNull()?.asLong }.maxOrNull(),
                "eventHistoryEntries" to events { it.str("containerId") == id })
        }
        route("GET", "/device/producingPlaceByContainerReference") { r ->
            val ref = r.need("reference")
            val c = synchronized(lock) { containers.firstOrNull { it.str("serialNumber") == ref || it.str("label") == ref } }
                ?: throw HttpError(404, "no container $ref")
            placeDto(c.str("idProducingPlace") ?: throw HttpError(404, "container $ref has no producing place"))
        }
        route("GET", "/device/operators") { all("operators") }
        route("GET", "/device/container/bySerialNumber/{}") { r ->
            synchronized(lock) { containers.firstOrNull { it.str("serialNumber") == r.groups[0] }?.deepCopy() }
                ?: throw HttpError(404, "no container ${r.groups[0]}")
        }
        route("POST", "/device/submitCheckIn") { r ->
            val submission = r.json()
            if (submission.str("idRoundRealisation").isNullOrBlank()) throw HttpError(400, "idRoundRealisation required")
            val answered = submission.getAsJsonArray("answers")?.map { it.asJsonObject }
                ?.filter { it.get("value").orNull() != null }?.mapNotNull { it.str("fieldId") }?.toSet() ?: emptySet()
            val form = all("checkInForms").map { it.getAsJsonObject("form") }.firstOrNull { f -> fields(f).any { it.str("id") in answered } }
                ?: throw HttpError(400, "answers match no check-in form")
            fields(form).filter { it.get("isRequired").asBoolean && it.str("id") !in answered }.takeIf { it.isNotEmpty() }
                ?.let { throw HttpError(400, "required fields unanswered: ${it.map { f -> f.str("id") }}") }
            "chk-${checkIns.size + 1}".also { checkIns[it] = submission.apply { addProperty("idForm", form.str("id")) } }
        }
        route("GET", "/device/drivers") { all("drivers") }
        route("GET", "/device/map-comments") { all("mapComments") }
        route("GET", "/device/map-corrections") { Thread.sleep(mapCorrectionsDelayMs); all("mapCorrections") }
        route("GET", "/device/producing-place-definition") { all("producingPlaceDefinitions") }
        route("GET", "/device/producing-place/{}") { r -> placeDto(r.groups[0]) }
        route("GET", "/device/taskDefinitions") { all("taskDefinitions") }
        route("GET", "/device/employee-current-shift/{}") { r ->
            synchronized(lock) { employees.firstOrNull { it.str("pin") == r.groups[0] }?.deepCopy()?.apply { remove("pin") } }
                ?: throw HttpError(404, "unknown pin")
        }
        route("PUT", "/device/employee-current-shift") { r ->
            val body = r.json()
            val id = body.getAsJsonObject("employee")?.str("id") ?: throw HttpError(400, "employee.id required")
            synchronized(lock) {
                val stored = employees.firstOrNull { it.getAsJsonObject("employee").str("id") == id } ?: throw HttpError(404, "unknown employee $id")
                stored.add("currentShift", body.get("currentShift"))
            }
            Unit
        }
        route("GET", "/device/checkInForm") { r ->
            val vehicle = r.param("idVehicle")?.takeIf { it.isNotEmpty() }?.let { byId("vehicles", it) }
            all("checkInForms").firstOrNull { f -> f.getAsJsonArray("idVehicles").any { it.asString == vehicle?.str("id") } }
                ?.get("form") ?: Reply(ByteArray(0), code = 204) // no form (or no vehicle): no content
        }
        route("GET", "/device/containers/byProducingPlaceId/{}") { r -> placeDto(r.groups[0]).get("containers") }
        // UnicoApi (the old API): a crash report, posted before any login
        route("POST", "/errorReport/deviceCrashReport") { r -> r.json().also { crashReports += it }.str("crashId") }
    }

    private fun fields(form: JsonObject) = form.getAsJsonArray("categories").flatMap { c -> c.asJsonObject.getAsJsonArray("fields").map { it.asJsonObject } }

    /** The current shift of the employee with this id, as the app last sent it (null if none). */
    fun currentShift(idEmployee: String): JsonElement? = synchronized(lock) {
        employees.firstOrNull { it.getAsJsonObject("employee").str("id") == idEmployee }?.get("currentShift").orNull()
    }

    /** Publishes a release of the app: the change log announces it from now on, and [apk] is its package (none: not hosted). */
    fun publishRelease(versionName: String, versionCode: Long, apk: ByteArray? = null) = synchronized(lock) {
        release.addProperty("latestVersionName", versionName)
        release.addProperty("latestVersionCode", versionCode)
        release.addProperty("releaseUrl", "files/release/appmobile-$versionName.apk")
        apk?.let { files["files/release/appmobile-$versionName.apk"] = it }
    }

    /** Whether /auth/device/login issued this token. */
    fun isToken(token: String) = tokens.containsKey(token)

    /** The client settings as served now (after updateConfiguration). */
    fun client(): JsonObject = synchronized(lock) { client.deepCopy() }

    companion object {
        const val PAGE_SIZE = 20
        const val NEARBY_METERS = 500.0
    }
}
