/*
 * Draws a collapsible instruction panel: a gray card with scrollable instruction text, and a
 * tab-shaped handle above it that opens or closes the card. Tapping the handle flips a saved open
 * flag. That flag rotates the handle image and drives animateCollectInstructionCard, which moves
 * the whole layout vertically using the card size recorded after layout. That size stays
 * IntSize.Zero until the first layout pass reports it through onGloballyPositioned. Inside the
 * card, the text's scroll flags are copied into state that fadingEdge reads on the white box.
 */
package com.velmenia.dev.appmobile.presentation.navigation.collectInstruction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.extensions.animateHandleRotation
import com.velmenia.dev.appmobile.utils.extensions.animateTranslation
import com.velmenia.dev.appmobile.utils.extensions.fadingEdge
import sv.lib.squircleshape.SquircleShape

@Composable
fun CollectInstructionCardWithButton(
    modifier: Modifier = Modifier,
    instruction: String
) {
    // Filled from the card's onGloballyPositioned callback and read by the parent's translation
    // modifier, so the animation learns the card's real height only after it has been laid out
    // once.
    val collectInstructionCardSize = remember { mutableStateOf(IntSize.Zero) }
    // Saveable, so the open or closed choice survives recreation, and the card starts open.
    val isCardOpen = rememberSaveable { mutableStateOf(true) }
    ConstraintLayout(
        modifier = modifier
            .clipToBounds()
            .padding(top = 10.dp)
            .animateCollectInstructionCard(isCardOpen.value, collectInstructionCardSize.value)
    ) {
        val (collectInstructionCard, openOrCloseCardButton, informationIcon) = createRefs()
        Box(
            modifier = Modifier
                .width(80.dp)
                .wrapContentHeight()
                .constrainAs(openOrCloseCardButton) {
                    // A margin of -1dp pulls the handle one dp down onto the card's top edge, so
                    // no gap shows between the two gray surfaces.
                    bottom.linkTo(collectInstructionCard.top, (-1).dp)
                    end.linkTo(collectInstructionCard.end)
                }
                .clip(RoundedCornerShape(8.dp, 8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = { isCardOpen.value = !isCardOpen.value }
                )
                .background(colorResource(R.color.gray))
                .padding(5.dp)
        ) {
            Image(
                modifier = Modifier
                    .graphicsLayer {
                        alpha = 1f
                    }
                    .align(Alignment.Center)
                    .height(28.dp)
                    .width(40.dp)
                    .animateHandleRotation(
                        targetRotationAngle = if (isCardOpen.value) {
                            0f
                        } else {
                            180f
                        },
                        durationMillis = 500
                    ),
                painter = painterResource(id = R.drawable.close_collect_informations),
                contentDescription = null
            )
        }
        CollectInstructionCard(
            modifier = Modifier
                .constrainAs(collectInstructionCard) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // The card's bottom is tied to the parent's bottom, so it sits below the
                    // handle instead of overlapping it.
                    bottom.linkTo(parent.bottom)
                }
                .onGloballyPositioned { collectInstructionCardSize.value = it.size }
                .clip(RoundedCornerShape(topStart = 15.dp)),
            instruction = instruction
        )
        // Links both the top and bottom to the handle, which centers the small icon vertically,
        // and links the start to the handle's left edge.
        InformationIcon(
            modifier = Modifier.constrainAs(informationIcon) {
                bottom.linkTo(openOrCloseCardButton.bottom)
                top.linkTo(openOrCloseCardButton.top)
                start.linkTo(openOrCloseCardButton.start)
            },
            iconSize = 25.dp
        )
    }
}

/**
 * Adds the gray padded frame around the white text box, and the caller's modifier carries the
 * constraints, size tracking and corner clip.
 */
@Composable
fun CollectInstructionCard(
    instruction: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(colorResource(R.color.gray))
            .padding(horizontal = 15.dp, vertical = 12.dp)
    ) {
        BoxWithInformationIcon(instruction)
    }
}

@Composable
fun BoxWithInformationIcon(instruction: String) {
    ConstraintLayout {
        val (boxContainer, informationIcon) = createRefs()
        // These two flags are what fadingEdge receives; they are set from the inner scroll state
        // while the box content composes.
        val canScrollBackward = remember {
            mutableStateOf(false)
        }
        val canScrollForward = remember {
            mutableStateOf(false)
        }
        // The box is fixed at 100dp high and its constraints pin only top, start and end, so the
        // icon below can sit on its top-end corner.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .height(100.dp)
                .background(Color.White, SquircleShape(15.dp))
                .fadingEdge(canScrollBackward.value, canScrollForward.value)
                .padding(horizontal = 20.dp, vertical = 15.dp)
                .constrainAs(boxContainer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // This inner state scrolls the Text itself. Its canScroll values are copied out
            // because the fading modifier sits on the outer box, outside this scope. If the text
            // fits in the box, both values are false, so fadingEdge gets false, false.
            val scrollState = rememberScrollState()
            canScrollBackward.value = scrollState.canScrollBackward
            canScrollForward.value = scrollState.canScrollForward
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                text = instruction
            )
        }
        // Places the larger 40dp icon against the white box's top and end edges, drawn over it
        // because it comes later in the layout.
        InformationIcon(
            modifier = Modifier.constrainAs(informationIcon) {
                top.linkTo(boxContainer.top)
                end.linkTo(boxContainer.end)
            },
            iconSize = 40.dp
        )
    }
}

/**
 * Draws the red info drawable at the given size, decorative only, with no content description.
 */
@Composable
fun InformationIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp
) {
    Box(modifier = modifier) {
        Image(
            modifier = Modifier
                .size(iconSize),
            painter = painterResource(id = R.drawable.ic_info_red),
            contentDescription = null
        )
    }
}

/**
 * Treats a closed card as translated and an open card as in place, passing the measured card size,
 * a 500 ms duration and a vertical direction (the lambda returns false) to animateTranslation.
 */
fun Modifier.animateCollectInstructionCard(isCardOpen: Boolean, cardIntSize: IntSize): Modifier {
    return this.animateTranslation(
        isTranslated = !isCardOpen,
        contentIntSize = cardIntSize,
        animationDurationMillis = 500,
        isHorizontalTranslation = { false }
    )
}
