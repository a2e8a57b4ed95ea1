package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * During round rnd-1 the crew opens "add a step" from the HUD's shutter, picks "Site", opens the search,
 * filters on the city Villeurbanne (cities from GET /device/cities), types "mairie" (GET /device/searchProducingPlace)
 * and adds the Mairie de Villeurbanne: the place, a route part in the current itinerary and its realised row, with the
 * place's container to collect, land in Room.
 */
@RunWith(RobolectricTestRunner::class)
class AddStepPanelTest {
    @Test
    fun aSearchedProducingPlaceIsAddedToTheItinerary() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var a: MainActivity
            lateinit var round: RoundRealised
            scenario.onActivity { a = it; round = it.roundStarted("drv-1", "rnd-1") }
            shown("Ajouter"); tapBeside("Ajouter") // the shutter's add-step button, its caption under it
            listOf("Site", "Rechercher un site").forEach { shown(it); tap(it) }
            shown("Rechercher…")
            // the header's filter button (an icon in its badge box): after the back arrow, before the close button
            val header = screenNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "AJOUTER UN SITE" } }
            header.parent!!.children.dropWhile { it.id != header.id }.flatMap { listOf(it) + it.children }.filter { SemanticsActions.OnClick in it.config }[1]
                .config[SemanticsActions.OnClick].action!!()
            shown("Commune"); tap("Commune")
            runUntil("the server's cities") { screenTexts().containsAll(listOf("SÉLECTION DES COMMUNES", "Lyon", "Villeurbanne")) }
            tap("Villeurbanne")
            tapTop("AFFICHER LES RÉSULTATS") // the city selection's, closing both filter panels
            runUntil("the filter panels closed") { "FILTRER LES SITES" !in screenTexts() }
            screenNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("mairie"))
            shown("Mairie de Villeurbanne")
            tap("Mairie de Villeurbanne")
            shown("AJOUTER"); tap("AJOUTER")

            val navigation = ViewModelProvider(a)[NavigationScreenViewModel::class.java]
            val added = awaitValue("the new step in it-1") {
                navigation.dep<RoutePartRepository>().getByIdItinerary(round.idItinerary).firstWithin()?.singleOrNull { it.idProducingPlace == "pp-4" }
            }
            assertEquals(RoutePartType.PRODUCING_PLACE, added.type)
            assertEquals("Mairie de Villeurbanne", added.label)
            val realised = awaitValue("its realised row") { navigation.dep<RoutePartRealisedRepository>().getByIdRoutePart(added.id).firstWithin() }
            assertEquals(round.id, realised.idRoundRealised)
            // The place's containers are stored after its realised row.
            val containers = awaitValue("its container rows") {
                navigation.dep<ItineraryRepository>().dep<UnicoDatabase>().openHelper.readableDatabase.query(
                    "SELECT id_container, should_collect FROM container_realised WHERE id_route_part_realised = ?", arrayOf(realised.id)
                ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList().ifEmpty { null } }
            }
            assertEquals(listOf("ctn-5" to 1), containers)
        }
    } }

    private fun shown(text: String) = runUntil("'$text' on screen") { text in screenTexts() }

    /** Taps [label] in the panel opened last (the HUD or a panel under it shows the same text). */
    private fun tapTop(label: String) = generateSequence(screenNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
}
