/*
 * Wraps a Material3 search bar that never expands into a one-row text field, and tracks its focus
 * state locally and reports it to the caller. The flag turns true when the field's interaction
 * source emits a Focus event. It turns false when the keyboard closes or the close button is
 * tapped. A keyed effect then calls onFocusChanged with the new value and clears focus when it is
 * false. The caller owns the query text: the field only shows searchInput and passes edits,
 * submits and clears through onSearchInputChanged.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.KeyboardState
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.rememberKeyboardState
import com.velmenia.dev.appmobile.utils.extensions.onClickOutside

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchInput: String,
    onFocusChanged: (Boolean) -> Unit = {},
    onSearchInputChanged: (String) -> Unit,
    backgroundColor: Color = BackgroundColors.light,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // This one flag drives the focus callback, focus clearing and the close button. Only the Focus
    // collector, the keyboard-state effect and the close button write it.
    var isFocusedSearchBar by remember { mutableStateOf(false) }
    // Remembered so that the input field and the collector below share one source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val interactions = interactionSource.interactions
    val keyboardState by rememberKeyboardState()

    // Also runs on first composition, so onFocusChanged(false) fires and clearFocus is called once
    // at start.
    LaunchedEffect(isFocusedSearchBar) {
        onFocusChanged(isFocusedSearchBar)
        if (!isFocusedSearchBar) {
            focusManager.clearFocus()
        }
    }

    // Only Focus events are handled and Unfocus is ignored, so the flag goes back to false only
    // through the keyboard-close or close-button paths.
    interactions.collectAsEffect { interaction ->
        if (interaction is FocusInteraction.Focus) {
            isFocusedSearchBar = true

        }
    }

    // Keyed on the keyboard state, so hiding the keyboard (for example through the outside-click
    // handler below) ends the focused state here.
    LaunchedEffect(keyboardState) {
        if (keyboardState == KeyboardState.CLOSE) {
            isFocusedSearchBar = false

        }
    }

    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .onClickOutside {
                // This only hides the keyboard. The flag is then reset by the keyboard-state
                // effect, not here.
                if (isFocusedSearchBar) {
                    keyboardController?.hide()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // expanded stays false and content is empty, so no results panel ever opens. weight(1f)
        // lets the close button take its own width beside the bar.
        SearchBar(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .weight(1f),
            inputField = {
                SearchBarDefaults.InputField(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(color = backgroundColor, shape = mediumSquircle)
                        .border(
                            width = 1.dp,
                            color = BorderColors.light,
                            shape = mediumSquircle
                        )
                        .padding(horizontal = 4.dp),
                    query = searchInput,
                    onQueryChange = onSearchInputChanged,
                    onSearch = {
                        onSearchInputChanged(it)
                        keyboardController?.hide()
                    },
                    expanded = false,
                    onExpandedChange = {},
                    placeholder = { Text(text = stringResource(R.string.search_placeholder)) },
                    trailingIcon = {
                        Icon(
                            modifier = Modifier
                                .size(size = if (searchInput.isEmpty()) 40.dp else 30.dp)
                                .clickable {
                                    // Clears the query by sending an empty string. When the input
                                    // is already empty, tapping the search icon sends an empty
                                    // string again.
                                    onSearchInputChanged("")
                                },
                            painter = painterResource(
                                id = if (searchInput.isEmpty()) {
                                    // An empty query shows the 40dp search icon; any text shows
                                    // the 30dp close icon instead.
                                    R.drawable.search_rounded
                                } else R.drawable.ic_close
                            ),
                            contentDescription = null,
                            tint = IconColors.dark
                        )
                    },
                    colors = SearchBarDefaults.inputFieldColors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent
                    ),
                    interactionSource = interactionSource,
                )
            },
            expanded = false,
            shape = mediumSquircle,
            onExpandedChange = {},
            content = {}
        )
        // Shown only while focused. Tapping it sets the flag to false, so the first effect reports
        // false and clears focus.
        AnimatedVisibility(visible = isFocusedSearchBar) {
            CloseButton(
                modifier = Modifier.padding(start = 8.dp, top = 7.dp),
                onClick = { isFocusedSearchBar = false }
            )
        }
    }
}
