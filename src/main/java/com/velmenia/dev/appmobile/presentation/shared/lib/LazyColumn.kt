/*
 * Wraps a LazyColumn in a scrollbar and calls loadMoreContent as the user nears the end of the
 * list. A layout-watching effect sets a loading flag before each call so that later layout changes
 * do not repeat it. A second effect, restarted whenever that flag changes, clears the flag once
 * the item-count stream yields a non-null first value.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.orValue
import com.velmenia.dev.appmobile.utils.extensions.withPrevious

import my.nanihadesuka.compose.LazyColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSettings

@Composable
fun EndlessScrollLazyList(
    modifier: Modifier = Modifier,
    scrollOnItemsLeft: Int = 2,
    loadMoreContent: () -> Unit,
    listState: LazyListState = rememberLazyListState(),
    lazyListContent: LazyListScope.() -> Unit
) {
    // Drives alwaysShowScrollbar, so the scrollbar stays shown until the last item comes on
    // screen.
    val alwaysShowScrollBar = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }.collect { layoutInfo ->
            val lastItemIndex =
                layoutInfo.visibleItemsInfo.lastOrNull()?.index.orValue(0)
            // With 20 items and scrollOnItemsLeft 2, this fires once the last visible index
            // reaches 18, and the isLoading check blocks repeat calls until the flag is reset.
            if (lastItemIndex >= layoutInfo.totalItemsCount - scrollOnItemsLeft && !isLoading.value) {
                isLoading.value = true
                loadMoreContent()
            }
            // With 20 items, a visible index of 19 makes this false and any lower index keeps it
            // true.
            alwaysShowScrollBar.value = lastItemIndex != layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on isLoading, so setting the flag restarts this collector and it watches the item
    // count anew.
    LaunchedEffect(isLoading.value) {
        snapshotFlow { listState.layoutInfo.totalItemsCount }
            .withPrevious()
            .collect { (lastTotalItemCount, _) ->
                if (lastTotalItemCount.isNotNull()) {
                    isLoading.value = false
                }
            }
    }

    LazyColumnScrollbar(
        state = listState,
        settings =
            ScrollbarSettings(
                alwaysShowScrollbar = alwaysShowScrollBar.value,
                thumbSelectedColor = colorResource(id = R.color.progress_bar_green),
                thumbUnselectedColor = colorResource(id = R.color.unico_green)
            ),
        modifier = Modifier.datadog("LazyColumnScrollbar", false).then(modifier)
    ) {
        LazyColumn(
            modifier = Modifier.datadog("LazyColumn", false),
            state = listState
        ) {
            lazyListContent()
        }
    }
}
