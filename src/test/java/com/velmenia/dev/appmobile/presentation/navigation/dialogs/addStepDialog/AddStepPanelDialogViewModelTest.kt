package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #22: during round rnd-1 the crew opens "add a step", searches the server's producing places (city filter from
 * GET /device/cities, text search GET /device/searchProducingPlace) and adds the Mairie de Villeurbanne: the place,
 * a route part in the current itinerary and its realised row, with the place's container to collect, land in Room.
 */
@RunWith(RobolectricTestRunner::class)
class AddStepPanelDialogViewModelTest {
    @Test
    fun aSearchedProducingPlaceIsAddedToTheItinerary() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var p: ViewModelProvider
            lateinit var round: RoundRealised
            scenario.onActivity { p = ViewModelProvider(it); round = it.roundStarted("drv-1", "rnd-1") }

            val search = p[SearchProducingPlacePanelViewModel::class.java]
            val found = MutableStateFlow<List<ProducingPlaceDto>?>(null)
            search.viewModelScope.launch { search.producingPlaces.collect { found.value = it } } // as the panel's list does
            assertEquals(listOf("Lyon", "Villeurbanne"), awaitValue("the cities") { search.cities.value.takeIf { it.isNotEmpty() } })
            search.updateSelectedFilters(SearchParamsFilters(cities = listOf("Villeurbanne")))
            search.onSearchInputChanged("mairie")
            val place = awaitValue("the search result") { found.value?.singleOrNull()?.takeIf { !search.isLoading.value } }
            assertEquals("pp-4", place.id)

            val addStep = p[AddStepPanelDialogViewModel::class.java]
            addStep.insertInCurrentItinerary(place)
            val itineraries = addStep.dep<ItineraryRepository>()
            val routeParts = itineraries.dep<RoutePartRepository>()
            val added = awaitValue("the new step in it-1") {
                routeParts.getByIdItinerary(round.idItinerary).firstWithin()?.singleOrNull { it.idProducingPlace == "pp-4" }
            }
            assertEquals(RoutePartType.PRODUCING_PLACE, added.type)
            assertEquals("Mairie de Villeurbanne", added.label)
            val realised = awaitValue("its realised row") {
                itineraries.dep<RoutePartRealisedRepository>().getByIdRoutePart(added.id).firstWithin()
            }
            assertEquals(round.id, realised.idRoundRealised)
            itineraries.dep<UnicoDatabase>().openHelper.readableDatabase.query(
                "SELECT id_container, should_collect FROM container_realised WHERE id_route_part_realised = ?", arrayOf(realised.id)
            ).use { c ->
                assertEquals(1, c.count); c.moveToFirst()
                assertEquals("ctn-5", c.getString(0))
                assertEquals(1, c.getInt(1))
            }
        }
    } }
}
