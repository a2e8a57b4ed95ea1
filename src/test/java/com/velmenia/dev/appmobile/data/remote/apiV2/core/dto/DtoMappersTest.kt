/*
 * Checks two mappers. toRouteParts splits a mixed list of POI, intervention and producing-place
 * DTOs into one list of tuples per type, each tagged with the itinerary id. toContainerRealisedDto
 * turns a realised container and its pictures into the upload DTO, keeping only the pictures that
 * can be sent. The fixtures are shared: every DTO sits at the same point, place and poi build a
 * fresh DTO per id, and intervention wraps place pp-9.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toContainerRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.PoiDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.toRouteParts
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.InterventionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.ReportUnitDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The DTO → entity mappers the round selection stores, and the entity → DTO mapper the realisation upload sends. */
class DtoMappersTest {
    private val here = GeoPointAddressed(45.76, 4.83)
    /**
     * The tests below read fields by position: "ring twice" comes out as the route part's
     * instruction, "ref-$id" as the place's reference and "planned-$id" as the route part's
     * idPlanified.
     */
    private fun place(id: String) = ProducingPlaceDto(id, "Place $id", here, null, "ring twice", null, null,
        emptyList(), null, null, null, null, "ref-$id", null, "planned-$id")
    private fun poi(id: String) = PoiDto(id, "Poi $id", geoPoint = here, idPoiDefinition = "def")
    /**
     * The first argument ends up as the route part's idPlanified and the second as the
     * intervention id. Task t1 holds two report units and t2 holds one, so the flattened list has
     * three.
     */
    private val intervention = InterventionDto("rp-int", "int-1", null, listOf(
        TaskDto("t1", null, "td", emptyList(), null, null, listOf(ReportUnitDto("u1", "kg"), ReportUnitDto("u2", "l"))),
        TaskDto("t2", null, "td", emptyList(), null, null, listOf(ReportUnitDto("u3", null)))), "fix the bin", place("pp-9"))

    /** Each type keeps its position in the whole mixed list, and size counts every part. */
    @Test
    fun mixedRouteSplitsByTypeKeepingWholeListOrder() {
        // Positions in the input: poi a is 0, the intervention 1, poi b 2 and pp-1 3.
        val result = listOf(poi("a"), intervention, poi("b"), place("pp-1")).toRouteParts("it-1")

        // Poi b keeps order 2, not 1, so order counts positions across all types, not within one
        // type.
        assertEquals(listOf(0 to "a", 2 to "b"), result.pois.map { (part, _) -> part.order to part.idPoi })
        assertEquals(listOf(1), result.interventions.map { it.first.order })
        assertEquals(listOf(3), result.producingPlaces.map { it.first.order })
        // Turning the ids into a set means a single part with another itinerary id would make the
        // set two elements long and fail.
        assertEquals(setOf("it-1"), (result.pois.map { it.first } + result.producingPlaces.map { it.first }).map { it.idItinerary }.toSet())
        // 2 POIs + 1 intervention + 1 producing place = 4.
        assertEquals(4, result.size)
    }

    /** An intervention stop refers to its producing place by the place's id, to its plan by its own id, and its rows to the intervention id. */
    @Test
    fun interventionStopRefersToItsPlaceAndItsTasksToTheIntervention() {
        // The tuple is (route part, intervention with its tasks, producing place); single() fails
        // unless exactly one intervention comes out.
        val (part, withTasks, place) = listOf(intervention).toRouteParts("it-1").interventions.single()

        assertEquals(RoutePartType.INTERVENTION, part.type)
        assertEquals("pp-9", part.idProducingPlace)
        assertEquals("pp-9", place.id)
        assertEquals("int-1", part.idIntervention)
        // idPlanified is the DTO's own first argument "rp-int", not the intervention id.
        assertEquals("rp-int", part.idPlanified)
        assertEquals("int-1", withTasks.intervention.id)
        assertEquals("pp-9", withTasks.intervention.idProducingPlace)
        assertEquals(listOf("int-1", "int-1"), withTasks.tasksWithContainerDefinitionRefs.map { it.task.idIntervention })
        // Report units are flattened in task order, and each keeps the id of the task that held
        // it.
        assertEquals(listOf("u1" to "t1", "u2" to "t1", "u3" to "t2"), withTasks.reportUnits.map { it.id to it.idTask })
    }

    /** A producing-place stop carries the place's instruction and planned id on the route part, pointing to the place. */
    @Test
    fun producingPlaceStopCarriesInstructionAndPlannedId() {
        // The POI is left out of producingPlaces; the tuple is (route part, place, containers).
        val (part, place, containers) = listOf(poi("a"), place("pp-1")).toRouteParts("it-1").producingPlaces.single()

        assertEquals(RoutePartType.PRODUCING_PLACE, part.type)
        assertEquals("pp-1", part.idProducingPlace)
        assertEquals("pp-1", place.id)
        assertEquals("ring twice", part.instruction)
        assertEquals("planned-pp-1", part.idPlanified)
        assertEquals("ref-pp-1", place.reference)
        assertEquals(emptyList<Any>(), containers)
    }

    /** The upload sends only pictures that exist on the device, changed since last sent and uploaded (url). */
    @Test
    fun realisedContainerSendsOnlySendablePictures() {
        // A fresh directory lets each photo exist on disk or not; the finally block removes it
        // even when an assertion fails.
        val dir = kotlin.io.path.createTempDirectory("photos").toFile()
        try {
            // Every photo has updatedDate 100, so sentDate 0 means changed since it was last sent
            // and 200 means already sent. With exists false only the path is built and no file is
            // written.
            fun photo(name: String, url: String?, sentDate: Long = 0, exists: Boolean = true) = ImageFile(
                path = File(dir, name).apply { if (exists) writeBytes(byteArrayOf(1)) }.path, url = url, sentDate = sentDate, updatedDate = 100)
            // The only photo that passes all three tests: its file exists, it has a url and
            // sentDate 0 < 100.
            val sendable = photo("ok.jpg", "https://files/ok.jpg")
            // Each of the other pictures fails one test: sent.jpg has sentDate 200 > 100,
            // local.jpg has no url and gone.jpg has no file.
            val realised = ContainerRealisedWithPictures(
                ContainerRealised(idContainer = "c1", idRoutePartRealised = "rpr-1", done = true, weight = 12.5),
                listOf(sendable,
                    photo("sent.jpg", "https://files/sent.jpg", sentDate = 200),
                    photo("local.jpg", null),
                    photo("gone.jpg", "https://files/gone.jpg", exists = false)),
                signature = photo("sig.png", null))

            val dto = realised.toContainerRealisedDto()

            // The name is the file's name and not its full temp path.
            assertEquals(listOf("ok.jpg" to "https://files/ok.jpg"), dto.pictures!!.map { it.name to it.url })
            // The signature has no url, like local.jpg, and no signature is sent.
            assertNull(dto.signature)
            // The container's idRoutePartRealised is sent as idProducingPlaceRealised.
            assertEquals("rpr-1", dto.idProducingPlaceRealised)
            assertEquals("c1", dto.idContainer)
            // weight becomes tonnageCollected; a delta of 0.0 asks for an exact match.
            assertEquals(12.5, dto.tonnageCollected!!, 0.0)
        } finally {
            dir.deleteRecursively()
        }
    }
}
