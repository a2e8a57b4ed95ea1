/*
 * Drives a panel that searches producing places page by page with a text query plus city and
 * definition filters. The filter choices load once at creation. Each change to the search
 * parameters goes through a sequential pipeline that fetches the needed pages for the selected
 * round's itinerary. The pipeline folds those pages into one growing list, which restarts when the
 * query or filters change. A separate event tells the UI to reset its list for such changes, while
 * page increments only append.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.utils.extensions.CurrentWithPrevious
import com.velmenia.dev.appmobile.utils.extensions.withPrevious
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class SearchProducingPlacePanelViewModel @Inject constructor(
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val roundRepository: RoundRepository,
) : ViewModel() {

    private val _openFiltersDialog = MutableSharedFlow<Unit>()
    val openFiltersDialog: SharedFlow<Unit> = _openFiltersDialog.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /*
    ==========================
    Filtros
    ==========================
     */
    val cities: StateFlow<List<String>> = flow {
        // Emits only on success, so a failed request leaves the eager state at its empty initial
        // value.
        producingPlaceRepository.getRemoteCities().onSuccess { emit(it) }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    val definitions: StateFlow<List<ProducingPlaceDefinitionDto>> = flow {
        producingPlaceRepository.getRemoteProducingPlaceDefinition().onSuccess { emit(it) }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /*
    ==========================
    Pesquisar
    ==========================
    */

    internal val _resetListState = MutableSharedFlow<Unit>()
    /**
     * Fires only when the search itself changes, not when only the page advances.
     */
    val resetListState: SharedFlow<Unit> = _resetListState.asSharedFlow()

    private val _searchParams = MutableStateFlow(SearchParams())
    val searchParams: StateFlow<SearchParams> = _searchParams.asStateFlow()

    init {
        viewModelScope.launch {
            // previous may be null, and isDifferent then returns true, so such a first value also
            // triggers a reset.
            searchParams.withPrevious().collect { (previous, current) ->
                if (current.isDifferent(previous))
                    _resetListState.emit(Unit)
            }
        }
    }

    // Compares the params while ignoring the page number
    internal fun SearchParams.isDifferent(other: SearchParams?): Boolean {
        // Copying the other's page into this makes the page irrelevant: page 3 and page 1 of the
        // same query compare equal, and a null other always gives true.
        return this.copy(currentPage = other?.currentPage ?: this.currentPage) != other
    }

    private var lastRequestedParams: SearchParams? = null

    private val requestOutput: Flow<CurrentWithPrevious<Pair<List<ProducingPlaceDto>, SearchParams>>> =
        searchParams
            .flatMapConcat { params ->
                val last = lastRequestedParams
                // Recorded before fetching, so the next params are compared with what was last
                // requested rather than with what was last shown.
                lastRequestedParams = params
                // Pages skipped by the state flow's conflation are fetched in order as well
                val fromPage = if (last != null && !params.isDifferent(last) && params.currentPage > last.currentPage)
                    // The state flow keeps only its latest value while a fetch runs, so a jump
                    // from page 2 to page 4 would skip page 3; here pages 3 and 4 are both
                    // fetched. A changed search, or a page that is not higher, fetches only the
                    // requested page.
                    last.currentPage + 1 else params.currentPage
                flow {
                    for (page in fromPage..params.currentPage) {
                        // Each page's result is paired with the whole params, not with the fetched
                        // page number, so the fold sees the same search for pages 3 and 4 and
                        // appends both.
                        emitAll(searchProducingPlaces(params.copy(currentPage = page)).map { it to params })
                    }
                }
            }
            .withPrevious()


    // Appends each new page to the list, or starts over when the search itself changed
    val producingPlaces: Flow<List<ProducingPlaceDto>> = requestOutput.runningFold(emptyList()) { acc, next ->
        val (previousOutput, currentOutput) = next
        val (_, previous) = previousOutput ?: (null to null)
        val (current, params) = currentOutput

        // Without a previous output the params are null, which counts as a new search, so the
        // first page replaces the empty start.
        if(params.isDifferent(previous)) {
            current
        } else {
            acc + current
        }
    }

    fun searchProducingPlaces(request: SearchParams): Flow<List<ProducingPlaceDto>> = flow {
        // Loading is cleared only after emit returns, that is after the downstream fold has taken
        // the page.
        _isLoading.value = true

        val result = producingPlaceRepository.searchRemoteProducingPlaces(
            idItinerary = roundRepository.getSelected().first()?.idItinerary.orEmpty(),
            producingPlaceQuery = request.searchInput,
            cities = request.filters.cities,
            definitionIds = request.filters.definitionIds,
            page = request.currentPage
        )

        // A failed request yields an empty page, which appends nothing, or clears the list when
        // the search is new.
        emit(result.getOrElse { emptyList() })

        _isLoading.value = false
    }

    /**
     * Raising the page makes the pipeline fetch only the missing pages and append them.
     */
    fun loadNextPage() {
        _searchParams.update {
            it.copy(
                currentPage = it.currentPage + 1
            )
        }
    }

    /**
     * Entering the same text again keeps the current page, so the params stay equal, the state
     * flow emits nothing and no fetch runs.
     */
    fun onSearchInputChanged(searchInput: String?) {
        _searchParams.update {
            it.copy(
                searchInput = searchInput,
                currentPage = if(searchInput != it.searchInput) 1 else it.currentPage
            )
        }
    }

    /**
     * Any filter update restarts at page 1, but if the filters and page are unchanged the state
     * flow emits nothing.
     */
    fun updateSelectedFilters(filters: SearchParamsFilters) {
        _searchParams.update {
            it.copy(
                filters = filters,
                currentPage = 1
            )
        }
    }

    fun openFiltersDialog() = viewModelScope.launch {
        // The shared flow has no replay or buffer, so the event is lost when no collector is
        // active.
        _openFiltersDialog.emit(Unit)
    }

    fun resetSearchParams() = viewModelScope.launch {
        // Returning to defaults causes a reset event and a new fetch only when the defaults differ
        // from the current params.
        _searchParams.update { SearchParams() }
    }

}
