/*
 * Builds the bottom-panel flow for picking a producing place and adding it to the current
 * itinerary, plus the two filter dialog layers that narrow the search.
 * SearchProducingPlaceListPanel collects the list, loading flag and search parameters from
 * SearchProducingPlacePanelViewModel, keeps the tapped place locally and hands it to
 * AddStepPanelDialogViewModel on confirmation. Filters are shown through the panel event bus:
 * FiltersDialog lists the filter categories, and each one opens a SelectFilterDialog above it.
 * Both layers read the shared searchParams StateFlow and write back through updateSelectedFilters,
 * so a toggle applies at once and the dialogs only need to be dismissed.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.EndlessScrollLazyList
import com.velmenia.dev.appmobile.presentation.shared.lib.FilterButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecoration
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecorationDefaults
import com.velmenia.dev.appmobile.presentation.shared.lib.SearchBar
import com.velmenia.dev.appmobile.presentation.shared.lib.ValidationButtons
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * Resets the search parameters once on entry, reacts to view-model events by scrolling to the top
 * or opening the filters dialog, and confirms only when a place has been tapped.
 */
@Composable
fun SearchProducingPlaceListPanel(
    addStepViewModel: AddStepPanelDialogViewModel = hiltViewModel(),
    searchViewModel: SearchProducingPlacePanelViewModel = hiltViewModel(),
) {
    // The initial empty list covers the time before the producing-place flow first emits, so the
    // list starts empty.
    val producingPlaces by searchViewModel.producingPlaces.collectAsStateWithLifecycle(emptyList())
    val isLoading by searchViewModel.isLoading.collectAsStateWithLifecycle()
    val searchParams by searchViewModel.searchParams.collectAsStateWithLifecycle()

    // Held with remember, so the tapped place survives recomposition but not configuration
    // changes; null keeps the positive button disabled and every chevron hidden.
    val selectedProducingPlace = remember {
        mutableStateOf<ProducingPlaceDto?>(null)
    }

    // The search bar updates this on focus changes, and the header is hidden while it is true.
    val isSearchFocused = remember {
        mutableStateOf(false)
    }

    val cities by searchViewModel.cities.collectAsStateWithLifecycle()
    val definitions by searchViewModel.definitions.collectAsStateWithLifecycle()

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    val bus = LocalPanelDialogEventBus.current

    // scrollToItem suspends, so each resetListState emission launches it in the composition-bound
    // scope to jump back to the first item.
    searchViewModel.resetListState.collectAsEffect {
        scope.launch {
            listState.scrollToItem(0)
        }
    }

    // The overview opens left-to-right; each selection dialog it asks for goes through the same
    // bus with bus.show's default direction. The StateFlow is passed instead of a value so the
    // dialog collects current parameters itself.
    searchViewModel.openFiltersDialog.collectAsEffect {
        bus.show(LayoutDirection.Ltr) { dismissFilterOverview ->
            FiltersDialog(
                updateSelectedFilters = { filters ->
                    searchViewModel.updateSelectedFilters(filters)
                },
                showPanelDialog = { selectFilterDialog ->
                    bus.show {
                        selectFilterDialog(it)
                    }
                },
                searchParamsFlow = searchViewModel.searchParams,
                cities = cities,
                definitions = definitions,
                dismissFilterOverview = dismissFilterOverview,
            )
        }
    }

    // Keyed on Unit, so this runs once each time the panel enters composition, clearing any search
    // left over from an earlier visit.
    LaunchedEffect(Unit) {
        searchViewModel.resetSearchParams()
    }

    // The positive button is enabled only while a place is selected, and its click passes that
    // place to insertInCurrentItinerary.
    PanelDialogScaffold(
        headerLabel = stringResource(R.string.add_site),
        showHeader = isSearchFocused.value.not(),
        isLoading = isLoading,
        dismiss = { addStepViewModel.dismiss() },
        isPositiveClickEnabled = selectedProducingPlace.value.isNotNull(),
        onPositiveButtonClick = {
            selectedProducingPlace.value?.let { addStepViewModel.insertInCurrentItinerary(it) }
        },
        onBackClicked = { addStepViewModel.onBackClicked() },
        trailingButtons = listOf<@Composable () -> Unit>(
            {
                // Counts selected entries across both categories: 2 cities and 1 type give a badge
                // of "3". A total of 0 passes null, so no badge is drawn.
                val filterActiveFilterCount =
                    searchParams.filters.cities.size + searchParams.filters.definitionIds.size
                FilterButton(
                    badgeCount = if (filterActiveFilterCount > 0) filterActiveFilterCount.toString() else null,
                    onClick = { searchViewModel.openFiltersDialog() }
                )
            },
            {
                CloseButton { addStepViewModel.dismiss() }
            },
        ),
        searchBar = {
            SearchBar(
                searchInput = searchParams.searchInput.orEmpty(),
                onFocusChanged = { isSearchFocused.value = it },
                onSearchInputChanged = {
                    searchViewModel.onSearchInputChanged(it)
                },
                backgroundColor = BackgroundColors.lightest,
            )
        },
        content = {
            EndlessScrollLazyList(
                loadMoreContent = { searchViewModel.loadNextPage() },
                listState = listState,
            ) {
                // The chevron marks the selected card by comparing with ==, so it follows whatever
                // equality ProducingPlaceDto defines.
                items(producingPlaces) { producingPlace ->
                    AddStepCard(
                        image = null,
                        onClick = { selectedProducingPlace.value = producingPlace },
                        showChevron = selectedProducingPlace.value == producingPlace,
                    ) {
                        Text(text = producingPlace.label)
                    }
                }
            }
        }
    )

}

/**
 * Lists the municipality and site-type filters as cards, each opening its own selection dialog.
 * Toggles take effect immediately, so "show results" and the positive button only dismiss this
 * layer, while "delete" replaces both lists with a fresh SearchParamsFilters().
 */
@Composable
fun FiltersDialog(
    updateSelectedFilters: (SearchParamsFilters) -> Unit,
    showPanelDialog: (@Composable (() -> Unit) -> Unit) -> Unit,
    searchParamsFlow: StateFlow<SearchParams>,
    cities: List<String>,
    definitions: List<ProducingPlaceDefinitionDto>,
    dismissFilterOverview: () -> Unit,
) {

    // Collected here to build the card labels and badge text, so they refresh when a selection
    // dialog changes the filters.
    val searchParams by searchParamsFlow.collectAsStateWithLifecycle()
    Box(
        Modifier
            .background(color = BackgroundColors.light)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        PanelDialogScaffold(
            headerLabel = stringResource(R.string.filter_sites),
            dismiss = dismissFilterOverview,
            isPositiveClickEnabled = true,
            onPositiveButtonClick = dismissFilterOverview,
            onBackClicked = null,
            bottomBar = {
                ValidationButtons(
                    validationText = stringResource(R.string.show_results),
                    cancellationText = stringResource(R.string.delete),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .background(
                            color = BackgroundColors.light,
                        ),
                    isValidationEnabled = true,
                    onValidateClick = dismissFilterOverview,
                    onCancelClick = {
                        updateSelectedFilters.invoke(SearchParamsFilters())
                    },
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The selection dialog collects the flow again so its checkboxes follow each
                    // toggle, and copy replaces only cities, keeping the chosen type ids.
                    OpenFiltersCard(
                        onClick = {
                            showPanelDialog { dismissFilterSelection ->
                                val currentSearchParams by searchParamsFlow.collectAsStateWithLifecycle()
                                SelectFilterDialog(
                                    headerLabel = stringResource(R.string.municipality_selection),
                                    selectedElements = currentSearchParams.filters.cities,
                                    updateSelectedFilters = {
                                        updateSelectedFilters.invoke(
                                            currentSearchParams.filters.copy(cities = it)
                                        )
                                    },
                                    dismissFilterOverview = dismissFilterOverview,
                                    dismissFilterSelection = dismissFilterSelection,
                                    elements = cities,
                                )
                            }
                        },
                        filterLabelList = searchParams.filters.cities,
                        placeHolder = stringResource(R.string.municipality),
                        pluralStringRes = R.plurals.municipalities,
                    )
                    // The card shows labels of definitions whose id is selected, in the order of
                    // the definitions list; a selected id with no matching definition is left out
                    // of the text.
                    OpenFiltersCard(
                        onClick = {
                            showPanelDialog { dismissFilterSelection ->
                                val currentSearchParams by searchParamsFlow.collectAsStateWithLifecycle()
                                // Elements are definition ids and the row text is looked up by id;
                                // since elements come from the same definitions list, first always
                                // finds a match.
                                SelectFilterDialog(
                                    headerLabel = stringResource(R.string.type_selection),
                                    selectedElements = currentSearchParams.filters.definitionIds,
                                    updateSelectedFilters = {
                                        updateSelectedFilters.invoke(
                                            currentSearchParams.filters.copy(definitionIds = it)
                                        )
                                    },
                                    dismissFilterOverview = dismissFilterOverview,
                                    dismissFilterSelection = dismissFilterSelection,
                                    elements = definitions.map { it.id },
                                    getDisplayText = { definitionId ->
                                        definitions.first { it.id == definitionId }.label
                                    },
                                )
                            }
                        },
                        filterLabelList = definitions
                            .filter { searchParams.filters.definitionIds.contains(it.id) }
                            .map { it.label },
                        placeHolder = stringResource(R.string.site_type),
                        pluralStringRes = R.plurals.types,
                    )
                }
            }
        )
    }
}

/**
 * Shows each element as a checkbox row and reports every change as a whole new list through
 * updateSelectedFilters. A row's checked state comes only from selectedElements, so it changes
 * when the caller passes an updated list back in.
 */
@Composable
fun SelectFilterDialog(
    headerLabel: String,
    selectedElements: List<String>,
    updateSelectedFilters: (List<String>) -> Unit,
    dismissFilterOverview: () -> Unit,
    dismissFilterSelection: () -> Unit,
    elements: List<String>,
    getDisplayText: ((String) -> String)? = null,
) {

    Box(
        Modifier
            .background(color = BackgroundColors.light)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        PanelDialogScaffold(
            headerLabel = headerLabel,
            dismiss = dismissFilterSelection,
            isPositiveClickEnabled = true,
            onPositiveButtonClick = null,
            onBackClicked = null,
            content = {
                LazyColumn {
                    // Passing elements as data items; selection is checked with contains, so equal
                    // strings count as the same element.
                    items(elements) { element ->
                        val isElementSelected = selectedElements.contains(element)
                        // Without getDisplayText the raw element string is shown, which suits
                        // cities; types supply a lookup from id to label.
                        val elementDisplayedText = getDisplayText?.invoke(element) ?: element
                        // Checking adds the element and unchecking removes it: with [A] selected,
                        // checking B sends [A, B], then unchecking A sends [B].
                        Text(
                            text = elementDisplayedText,
                            modifier = Modifier.toggleable(
                                value = isElementSelected,
                                role = Role.Checkbox,
                                onValueChange = { value ->
                                    updateSelectedFilters.invoke(
                                        if (value) selectedElements + element else selectedElements - element
                                    )
                                },
                            )
                        )
                    }
                }
            },
            bottomBar = {
                ValidationButtons(
                    validationText = stringResource(R.string.show_results),
                    cancellationText = stringResource(R.string.delete),
                    isValidationEnabled = true,
                    onValidateClick = {
                        dismissFilterSelection()
                        dismissFilterOverview()
                    },
                    onCancelClick = { updateSelectedFilters.invoke(emptyList()) },
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .background(
                            color = BackgroundColors.light,
                        ),
                )
            }
        )
    }
}

/**
 * Always shows the placeholder (keepPlaceholderWhenFilled) as the card title and, only when labels
 * exist, a one-line summary of the chosen values below it.
 */
@Composable
fun OpenFiltersCard(
    onClick: () -> Unit,
    filterLabelList: List<String>,
    placeHolder: String,
    pluralStringRes: Int,
) {
    // isSelected and showChevron are fixed to true, so the card looks the same whether or not any
    // filter is chosen.
    AddStepCard(
        image = null,
        onClick = onClick,
        isSelected = true,
        showChevron = true,
        content = {
            PlaceholderDecoration(
                placeholder = placeHolder,
                isValueEmpty = filterLabelList.isEmpty(),
                keepPlaceholderWhenFilled = true,
                placeholderTextStyle = PlaceholderDecorationDefaults.placeholderTextStyle.copy(
                    color = TextColors.dark
                ),
                content = {
                    if (filterLabelList.isNotEmpty()) {
                        // The summary text is shortened by getEnumerationString before
                        // EllipsisText draws it at 16sp.
                        EllipsisText(
                            text = filterLabelList.getEnumerationString(pluralStringRes),
                            style = LocalTextStyle.current.copy(fontSize = 16.sp)
                        )
                    }
                },
            )
        }
    )
}

// Joins as many entries as fit on one line, then appends the count of the entries left out.
@Composable
fun List<String>.getEnumerationString(pluralStringRes: Int): String {
    // Counts the entries placed in the text, not characters; size minus this gives the number
    // reported as left out.
    var totalLength = 0
    // Reserves room for the suffix: the length of the last space-separated word of the quantity-2
    // plural is subtracted from the 34-character budget.
    val nextItemIndexMargin =
        pluralStringResource(pluralStringRes, 2).split(" ").last().length
    var personalizedEnumeration = ""
    // An entry that does not fit is skipped, not a stopping point, so a later shorter entry can
    // still be added after it.
    forEach { entry ->
        if (personalizedEnumeration.isEmpty()) {
            // The first entry is always taken, even if it alone is longer than the budget.
            totalLength += 1
            personalizedEnumeration = entry
        } else if ((personalizedEnumeration + ", $entry").length < 34 - nextItemIndexMargin) {
            // With a margin of 5 the joined text must stay under 29 characters: with three
            // 10-character entries, the second gives 22 and is added, the third would give 34 and
            // is skipped.
            totalLength += 1
            personalizedEnumeration += ", $entry"
        }
    }
    // Only when some entries were skipped; if every one fits, no suffix is added.
    if ((size - totalLength) > 0) {
        // The left-out count is both the plural quantity and the format argument, so in the
        // example above the suffix is "... (+" and the plural for 1 with ")" after it.
        personalizedEnumeration += "... (+${
            pluralStringResource(
                pluralStringRes,
                (size - totalLength),
                (size - totalLength)
            )
        })"
    }
    // For an empty list the loop adds nothing and the count of left-out entries is 0, so the
    // result is an empty string.
    return personalizedEnumeration
}
