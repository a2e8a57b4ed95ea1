/*
 * Renders a row of equal-width tab headers above a content area that shows the selected item's
 * content. The selection lives in remembered state, and clicking a header replaces it.
 * SyncedEffect, keyed on the selection, is handed the prior value. From that value and the two
 * positions in items it sets the previous tab and a slide direction. The content area slides
 * horizontally that way, or snaps when the previous tab is no longer in items.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation

/**
 * startItem defaults to items.first(), so an empty items list throws NoSuchElementException unless
 * startItem is passed.
 */
@Composable
fun TabsWithContent(
    items: List<TabWithContentItem>,
    startItem: TabWithContentItem = items.first()
) {
    // remember has no keys, so a new startItem or items argument on recomposition does not reset
    // the selection.
    var selectedTab: TabWithContentItem by remember {
        mutableStateOf(startItem)
    }

    val isLandscape = isLandscapeOrientation()
    // Keyed on orientation, so this runs on first composition and after each rotation, and a
    // selection missing from items then falls back to the first item.
    LaunchedEffect(isLandscape) {
        if (items.contains(selectedTab).not()) {
            selectedTab = items.first()
        }
    }

    Column {
        Row(verticalAlignment = Alignment.Top) {
            items.forEach {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable {
                            // Under the default structural equality policy, clicking the already
                            // selected tab writes an equal value, so no state change or slide
                            // follows.
                            selectedTab = it
                        },
                ) {
                    // The selected tab gets a 2dp grey underline along its bottom edge and the
                    // dark label color.
                    if (selectedTab == it) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(color = Color(0xFFBFBFBF))
                        )
                    }
                    Text(
                        it.tabLabel,
                        modifier = Modifier
                            .padding(10.dp)
                            .align(Alignment.Center),
                        color = if (selectedTab == it) TextColors.dark else TextColors.medium,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        var previousTab: TabWithContentItem by remember {
            mutableStateOf(startItem)
        }

        // Slide direction: -1 when moving to an earlier tab, 1 when moving to a later one
        var direction by remember { mutableIntStateOf(1) }
        SyncedEffect(selectedTab) { preValue ->
            previousTab = preValue
            // Moving from index 2 to 0 gives -1 and from 0 to 2 gives 1. Equal indices, including
            // both being -1 for tabs not in items, also give -1.
            direction = if (items.indexOf(previousTab) >= items.indexOf(selectedTab)) -1 else 1
        }

        // If the previous tab was removed from items, the switch cuts over with snap() instead of
        // a 300 ms tween.
        val spec: FiniteAnimationSpec<IntOffset> = if (items.contains(previousTab)) tween(300) else snap()
        // With direction 1 the new content enters from the right by its full width while the old
        // leaves to the left; -1 mirrors both.
        AnimatedContent(
            targetState = selectedTab,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                slideInHorizontally(spec) { it * direction } togetherWith
                        slideOutHorizontally(spec) { -it * direction }
            }
        ) { item ->
            item.content()
        }
    }
}
