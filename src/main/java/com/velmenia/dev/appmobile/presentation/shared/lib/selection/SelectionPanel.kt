package com.velmenia.dev.appmobile.presentation.shared.lib.selection

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.selection.SelectionPanelParams
import com.velmenia.dev.appmobile.presentation.shared.lib.LeftArrowButton
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.lib.SearchBar
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors

@Suppress("LongParameterList")
@Composable
fun SelectionPanel(
    params: SelectionPanelParams,
    isBackButtonVisible: Boolean = true,
    headerLabel: String,
    navigateForward: () -> Unit,
    navigateBackward: () -> Unit,
    searchInput: String,
    onSearchInputChanged: (String) -> Unit,
    isValidateButtonEnabled: Boolean,
    validateButtonDisabledText: String,
    selectionContent: @Composable() (ColumnScope.() -> Unit)
) {
    // Set only by SearchBar. While true, the header and the validate button are hidden.
    var isSearchActive by remember { mutableStateOf(false) }

    // Keyed on navigateBackward, so BackHandler gets a new callback only when the caller passes a
    // different lambda.
    val onBackCallback = remember(navigateBackward) {
        { navigateBackward() }
    }

    // Not keyed, so SearchBar receives the same callback instance on every recomposition. Each
    // call writes the state above.
    val onSearchActiveChanged = remember { { value: Boolean -> isSearchActive = value } }

    // System back always calls navigateBackward, even when isBackButtonVisible is false and no
    // arrow button is shown.
    BackHandler(
        onBack = onBackCallback
    )

    Column(
        modifier = Modifier
            .background(BackgroundColors.lightest)
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is hidden while the search bar is active
        AnimatedVisibility(
            visible = !isSearchActive
        ) {
            PanelHeader(
                leadingButton = {
                    if (isBackButtonVisible) {
                        LeftArrowButton(
                            navigateBackward = navigateBackward
                        )
                    }
                }, label = headerLabel
            )
        }

        SearchBar(
            searchInput = searchInput,
            onSearchInputChanged = onSearchInputChanged,
            onSearchActiveChanged = onSearchActiveChanged
        )

        selectionContent()

        // Unlike the header, the validate button is not animated. It leaves composition at once
        // while search is active.
        if (!isSearchActive) {
            SelectionValidateButton(
                disabledText = validateButtonDisabledText,
                navigateForward = navigateForward,
                showDeviceInfoDialog = params.showDeviceInfoDialog,
                enabled = isValidateButtonEnabled
            )
        }
    }
}
