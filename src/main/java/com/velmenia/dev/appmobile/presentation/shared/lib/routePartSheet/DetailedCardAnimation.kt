/*
 * Shows a background layer with a detail card that slides up from the bottom over it.
 * BoxWithAnimatedDetailedCard stacks the two, and AnimatedDetailedCard keeps the card it draws
 * apart from the incoming cardInput, so a replaced card can finish sliding out before the next one
 * slides in. Two effects share the remembered card state and the transition state: the first
 * reacts to a new input, the second to the animation settling.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButtonDeprecated
import com.velmenia.dev.appmobile.utils.compose.isCompactLayout
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

/**
 * backgroundContent is emitted first, so the card declared after it draws on top; the outer
 * padding applies to both.
 */
@Composable
fun BoxWithAnimatedDetailedCard(
    detailedCard: DetailedCardParameters?,
    modifier: Modifier = Modifier,
    backgroundContent: @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    Box(
        modifier = modifier.padding(top = 8.dp, start = 8.dp, end = 8.dp)
    ) {
        backgroundContent()
        AnimatedDetailedCard(detailedCard, onDismiss)
    }
}

@Composable
fun BoxScope.AnimatedDetailedCard(cardInput: DetailedCardParameters?, onDismiss: () -> Unit) {
    // Card actually drawn, which can lag behind cardInput while an old card is still sliding out,
    // so the exit animation keeps its content.
    val detailedCardParameters = remember { mutableStateOf<DetailedCardParameters?>(null) }
    // Starts hidden; targetState drives AnimatedVisibility, and currentState changes only once a
    // slide finishes.
    val animatedCardVisibleState = remember { MutableTransitionState(false) }
    LaunchedEffect(cardInput) {
        if (cardInput != null) {
            // A card with a different key must slide out first; the second effect swaps it in once
            // the hide settles. Same key with a card already shown keeps it and cancels a pending hide.
            if (detailedCardParameters.value.isNotNull() && detailedCardParameters.value?.key != cardInput.key) {
                animatedCardVisibleState.targetState = false
            } else if (detailedCardParameters.value == null) {
                animatedCardVisibleState.targetState = true
                detailedCardParameters.value = cardInput
            } else {
                animatedCardVisibleState.targetState = true
            }

        } else {
            // The stored card is kept here, so the content stays visible while it slides out.
            animatedCardVisibleState.targetState = false
        }
    }
    // Once the running animation settles, swap in the new card (or keep it hidden when there is none)
    LaunchedEffect(animatedCardVisibleState.currentState) {
        // Example: card A is shown and B arrives; the first effect hides A, currentState becomes
        // false, the keys differ, so B is stored and shown. When currentState becomes true the
        // keys match and nothing runs.
        if (detailedCardParameters.value != null && detailedCardParameters.value?.key != cardInput?.key) {
            animatedCardVisibleState.targetState = cardInput != null
            detailedCardParameters.value = cardInput
        }
    }

    // Half the width in an expanded layout, full width otherwise.
    var modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth(if (isExpendedLayout()) 0.5f else 1f)
    if (detailedCardParameters.value.isNotNull()) {
        modifier = modifier
            .align(if (isExpendedLayout()) detailedCardParameters.value!!.alignment else Alignment.BottomCenter)
            .padding(top = detailedCardParameters.value!!.topPadding)
    }
    val animationDuration = 200
    val enterTransition =
        slideInVertically(tween(animationDuration)) { it }
    val exitTransition = slideOutVertically(tween(animationDuration)) { it }

    AnimatedVisibility(
        modifier = modifier,
        visibleState = animatedCardVisibleState,
        enter = enterTransition,
        exit = exitTransition
    ) {
        Box(modifier = Modifier.background(Color.White)) {
            detailedCardParameters.value?.detailedCard?.invoke()
            // The button only calls onDismiss; the card hides only once cardInput becomes null.
            CloseButtonDeprecated(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                if (isCompactLayout()) 55.dp else 65.dp,
                onDismiss
            )
        }

    }
}
