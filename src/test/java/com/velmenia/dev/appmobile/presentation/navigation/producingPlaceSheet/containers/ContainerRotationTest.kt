package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In round rnd-2, the crew opens container ctn-4 (Fût DASRI 1) in the sheet of stop pp-3 (Clinique du Parc)
 * and drops it at one depot with the client's depot button, cancels, then drops it at the other depot: the rotation
 * that reaches the server with the app's periodic update names the depot picked last.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerRotationTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").getAsJsonArray("containerActionButtons")
            .add(JsonParser.parseString("""{"label": "Dépôt", "type": "DEPOT_ASSIGNATION", "order": 3}"""))
    }

    @Test
    fun aRotationMadeAgainAfterACancelReachesTheServerWithTheNewDepot() { StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { it.roundStarted("drv-2", "rnd-2") }
            tap("Clinique du Parc")
            runUntil("the stop's card") { "Infos" in screenTexts() }
            tap("Infos")
            runUntil("the stop's sheet") { "Fût DASRI 1" in screenTexts() }
            tapBeside("Voir plus")
            runUntil("the container's card") { "Dépôt" in screenTexts() }
            dropAt("Dépôt Gerland")
            tapBeside("Annuler rot.")
            runUntil("the rotation cancelled") { "Dépôt" in screenTexts() }
            dropAt("Dépôt Vaulx-en-Velin")

            fun sent() = servers.rest.liveUpdates.flatMap { it.getAsJsonArray("rotationsHistory")?.map { r -> r.asJsonObject } ?: emptyList() }
                .filter { it.get("idContainer").asString == "ctn-4" }
            runUntil("the app's periodic update with ctn-4's rotation", 90) { sent().isNotEmpty() }
            val rotation = sent().single()
            assertEquals(listOf("OUT", "dep-2", false), listOf(rotation.get("type").asString, rotation.get("idDepot").asString, rotation.get("isDeleted").asBoolean))
        }
    } }

    private fun dropAt(depot: String) {
        tapBeside("Dépôt")
        runUntil("the depots") { depot in screenTexts() }
        tap(depot)
        runUntil("ctn-4 in $depot") { "Dépôt" !in screenTexts() && depot !in screenTexts() }
    }
}
