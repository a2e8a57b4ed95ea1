/*
 * Lays out a route part sheet in one of two shapes, chosen by isExpendedLayout. One shape puts the
 * overview and content panels side by side; the other is a single column with the overview on top
 * and a scrolling list below it. The list stacks the collect-instruction items, the constraint
 * items and the content panel, with transparent gaps between groups. Everything is drawn inside
 * boxWithAnimatedDetailedCard, which receives a white-backed modifier and the layout as its
 * content.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

@Composable
fun RoutePartSheetLayoutAdapter(
    modifier: Modifier = Modifier,
    overviewPanel: @Composable (Modifier) -> Unit,
    contentPanel: @Composable (Modifier) -> Unit,
    collectInstructionsItems: List<@Composable () -> Unit>,
    constraintsItems: List<(@Composable () -> Unit)?>,
    // The default container ignores the modifier it is given and uses the outer one.
    boxWithAnimatedDetailedCard: @Composable (Modifier, @Composable () -> Unit) -> Unit =
        { _, content ->
            Box(modifier = modifier.background(Color.White)) {
                content()
            }
        },
) {
    // The white background is set here and again by the default container, which uses the outer
    // modifier rather than this one.
    boxWithAnimatedDetailedCard(modifier.background(Color.White)) {
        if (isExpendedLayout()) {
            // The overview takes half the row, and the content panel then fills whatever width is
            // left.
            Row(modifier = Modifier.fillMaxSize()) {
                overviewPanel(
                    Modifier
                        .fillMaxWidth(0.5f),
                )
                contentPanel(
                    Modifier.fillMaxWidth(1f),
                )
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                overviewPanel(Modifier)
                // The list builder is cached and rebuilt only when the item lists or the content
                // panel change identity, so new list instances on every recomposition rebuild it
                // each time.
                val data =
                    remember(collectInstructionsItems, constraintsItems, contentPanel) {
                        // A separator always leads and trails, and one follows each non-empty
                        // group. For example, two collect items and no constraints give separator,
                        // item, item, separator, content, separator: six entries.
                        val data: LazyListScope.() -> Unit = {
                            val separator: LazyListScope.() -> Unit =
                                {
                                    item { marningDivider() }
                                }

                            separator()
                            for (collectItem in collectInstructionsItems) {
                                item { collectItem() }
                            }
                            if (collectInstructionsItems.isNotEmpty()) {
                                separator()
                            }
                            for (constraintItem in constraintsItems) {
                                // A null constraint entry still takes a list slot but renders
                                // nothing.
                                item { constraintItem?.invoke() }
                            }
                            if (constraintsItems.isNotEmpty()) {
                                separator()
                            }
                            item { contentPanel(Modifier) }
                            separator()
                        }
                        data
                    }
                // Only the list gets 20dp of side padding; the overview panel above it has none.
                LazyColumn(
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp),
                ) {
                    data()
                }
            }
        }
    }
}

/** Transparent 10dp gap between the groups of the route part sheet list. */
@Composable
fun marningDivider() {
    // Transparent, so it adds 10dp of space with no visible line.
    HorizontalDivider(color = Color.Transparent, thickness = 10.dp)
}
