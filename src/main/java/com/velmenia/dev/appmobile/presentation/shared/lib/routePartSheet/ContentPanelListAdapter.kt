/*
 * Shows each item through the caller's card composable, passing its zero-based index, inside a
 * LazyColumn when isExpendedLayout() is true and a plain Column otherwise.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

@Composable
fun <T> ContentPanelListAdapter(
    items: List<T>,
    card: @Composable (index: Int, item: T) -> Unit,
) {
    // The lazy branch composes cards only as they scroll into view, while the Column branch
    // composes every item up front and has no padding.
    if (isExpendedLayout()) {
        LazyColumn(
            Modifier.datadog("LazyColumn"),
            contentPadding = PaddingValues(vertical = 15.dp)
        ) {
            itemsIndexed(items) { index, item ->
                card(index, item)
            }
        }
    } else {
        Column(
            modifier = Modifier.datadog("Column")
        ) {
            items.forEachIndexed { index, item ->
                card(index, item)
            }
        }
    }
}
