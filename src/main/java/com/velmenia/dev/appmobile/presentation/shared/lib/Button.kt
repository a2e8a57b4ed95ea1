/*
 * Shared Compose buttons used across screens: squircle icon buttons, labelled action buttons, 50dp
 * medium squircle buttons, full-width state buttons and a validate/cancel pair. Most public
 * composables delegate to one of four builders: SquircleIconButton, SquircleButtonWithText,
 * BaseMediumSquircleButton or the private BaseStateButton. A ConstraintLayout overlays an optional
 * Badge on the top-end corner of its button. None of these composables hold state; every click is
 * passed straight up to the caller's lambda.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.actionButton
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import sv.lib.squircleshape.SquircleShape

/**
 * Draws an action button from the type's image and color and the label of an IActionButton, and
 * shows a count badge only when badgeCount is non-null. An empty string still shows an empty white
 * circle.
 */
@Composable
fun BaseActionButton(
    actionButton: IActionButton,
    badgeCount: String? = null,
    onClick: () -> Unit
) {
    // wrapContentSize lets the layout take the button's size, so the badge's constraints place it
    // relative to the button itself.
    ConstraintLayout(Modifier.wrapContentSize()) {
        val (buttonRef, badgeRef) = createRefs()
        SquircleButtonWithText(
            modifier = Modifier
                .actionButton()
                .constrainAs(buttonRef) {},
            icon = actionButton.type.image,
            backgroundColor = actionButton.type.color,
            buttonText = actionButton.label,
            onClick = onClick
        )
        // Both edges of the badge are linked to the button's top and end, so the badge is centred
        // on the button's top-end corner and overflows half its size outward.
        badgeCount?.let {
            Badge(
                value = it,
                modifier = Modifier
                    .constrainAs(badgeRef) {
                        top.linkTo(buttonRef.top)
                        end.linkTo(buttonRef.end)
                    },
            )
        }
    }
}
@Composable
fun Badge(
    value: String,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the shadow comes before the background so both use the circle
    // shape. A size set by the caller comes first and wins, because the inner size(25.dp) is
    // clamped to the outer constraint. FilterButton relies on this to get a 20dp badge.
    Box(
        modifier = modifier
            .size(25.dp)
            .shadow(8.dp, shape = CircleShape)
            .background(Color.White, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = value,
            color = Color.Black,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
/**
 * Wraps an ElevatedButton in a squircle shape, with an optional full-size image. With no icon it
 * draws an empty colored button. backgroundColor is a color resource id, resolved through
 * colorResource.
 */
@Composable
fun SquircleIconButton(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconSize: Dp? = 55.dp,
    iconColor: Color? = null,
    @ColorRes backgroundColor: Int = R.color.white,
    elevation: Dp = 4.dp,
    shape: SquircleShape = SquircleShape(40),
    contentPadding: PaddingValues = PaddingValues(5.dp),
    description: String? = null,
    onClick: () -> Unit,
) {
    // Button size
    val sizedModifier = iconSize
        ?.takeIf { it.isNotNull() }
        ?.let { modifier.size(it) } ?: modifier

    // Elevation
    val buttonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = elevation
    )

    // backgroundColor
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(backgroundColor),
    )

    // content
    ElevatedButton(
        modifier = sizedModifier,
        shape = shape,
        colors = colors,
        onClick = { onClick() },
        elevation = buttonElevation,
        contentPadding = contentPadding,
    ) {
        // Content
        if (icon != null) {
            // A null iconColor leaves the drawable in its own colors; otherwise every
            // non-transparent pixel is tinted to that single color.
            val customColorFilter = iconColor?.let {
                ColorFilter.tint(iconColor)
            }
            // fillMaxSize fills the space left inside contentPadding, so with the default 5dp
            // padding and 55dp size the image gets 45dp.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(icon),
                contentDescription = description,
                colorFilter = customColorFilter
            )
        }
    }
}
/**
 * Stacks a square icon button above a centred label. The caller's modifier must give the column a
 * bounded height, or the 0.8 height fraction below has nothing to measure against.
 */
@Composable
fun SquircleButtonWithText(
    icon: Int,
    iconColor: Int? = null,
    backgroundColor: Int,
    textColor: Color = Color.Black,
    fontSize: TextUnit = 10.sp,
    buttonText: String,
    shape: SquircleShape = SquircleShape(18.dp, 0.80f),
    elevation: Dp = 4.dp,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // iconSize is null so SquircleIconButton leaves this modifier untouched. The button then
        // takes 80% of the column height and the same width through aspectRatio(1f). For example,
        // a 60dp column gives a 48dp square and leaves 12dp for the label. iconColor is a color
        // resource id here, converted before the call.
        SquircleIconButton(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .aspectRatio(1f),
            icon = icon,
            iconSize = null,
            iconColor = iconColor?.let { colorResource(it) },
            backgroundColor = backgroundColor,
            elevation = elevation,
            shape = shape,
            contentPadding = PaddingValues(0.dp),
            onClick = onClick
        )
        Text(
            modifier = Modifier
                .padding(top = 2.dp),
            text = buttonText,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}
@Deprecated(message = "Old UI")
@Composable
fun CloseButtonDeprecated(
    modifier: Modifier = Modifier,
    iconSize: Dp = 55.dp,
    onClick: () -> Unit
) {
    // Uses SquircleIconButton's white default background, with zero padding so the black-tinted
    // icon fills the whole iconSize.
    SquircleIconButton(
        modifier = modifier,
        icon = R.drawable.ic_cancel_step,
        iconSize = iconSize,
        iconColor = Color.Black,
        contentPadding = PaddingValues(0.dp),
        onClick = { onClick() }
    )
}
@Composable
fun LeftArrowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The left-arrow drawable is shown in the shared 50dp bordered squircle.
    BaseMediumSquircleButton(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_left_arrow_menu),
        onClick = onClick
    )
}
@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    BaseMediumSquircleButton(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_close_black),
        onClick = onClick
    )
}
/**
 * Follows the same badge overlay as BaseActionButton, but the badge is shrunk to 20dp and the
 * filter icon is inset by 9dp.
 */
@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    badgeCount: String? = null,
    onClick: () -> Unit
) {
    ConstraintLayout(Modifier.wrapContentSize()) {
        val (buttonRef, badgeRef) = createRefs()
        BaseMediumSquircleButton(
            modifier = modifier
                .constrainAs(buttonRef) {},
            iconPadding = 9.dp,
            painter = painterResource(id = R.drawable.ic_filter),
            onClick = onClick
        )
        badgeCount?.let {
            Badge(
                value = it,
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(badgeRef) {
                        top.linkTo(buttonRef.top)
                        end.linkTo(buttonRef.end)
                    },
            )
        }
    }
}
/**
 * The caller's modifier is applied outermost, so its own size or offset constrains the fixed 50dp.
 * Clipping before clickable keeps the ripple inside the squircle. Padding comes last, so
 * iconPadding shrinks only the drawn icon and not the 50dp touch area. A Material3 Icon tints the
 * painter with the current content color by default.
 */
@Composable
fun BaseMediumSquircleButton(
    painter: Painter,
    iconPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Icon(
        modifier = modifier
            .size(50.dp)
            .background(Color.White, mediumSquircle)
            .border(1.dp, BorderColors.light, mediumSquircle)
            .clip(mediumSquircle)
            .clickable(onClick = { onClick() })
            .padding(iconPadding),
        painter = painter,
        contentDescription = null,
    )
}
@Composable
fun DoneStateCheckbox(
    modifier: Modifier = Modifier,
    doneState: Boolean,
    onDoneUpdate: (Boolean) -> Unit,
) {
    // When doneState is true, the visit icon shows on green; when false, the cancel icon shows on
    // gray. The Boolean passed to onClick is forwarded unchanged to onDoneUpdate. The positional
    // false argument fills the parameter that follows modifier.
    IconCheckbox(
        onTrueParameters = IconCheckboxParameters(
            icon = R.drawable.ic_visit_step,
            backgroundColor = R.color.route_part_visited_green,
        ),
        onFalseParameters = IconCheckboxParameters(
            icon = R.drawable.ic_cancel_step,
            backgroundColor = R.color.action_button_information_icon_gray,
        ),
        state = doneState,
        modifier = modifier,
        false,
        onClick = { onDoneUpdate(it) },
    )
}
/**
 * Builds the common full-width, 60dp-high squircle Button for the three state variants. The
 * caller's modifier is applied before height and width, so a border added by the caller outlines
 * the final button size.
 */
@Composable
private fun BaseStateButton(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 18.sp,
    onClick: () -> Unit,
    containerColor: Color,
    textColor: Color,
) {
    Button(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        shape = mediumSquircle,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        onClick = onClick
    ) {
        // Kotlin's uppercase() does not depend on the device locale, so a label such as "valider"
        // is always shown as "VALIDER".
        Text(
            modifier = Modifier
                .padding(vertical = 10.dp),
            text = text.uppercase(),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            color = textColor,
        )
    }
}
@Composable
fun EnabledButton(
    text: String,
    fontSize: TextUnit = 18.sp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border reuses mediumSquircle, the button's own shape, so the 2dp outline follows the
    // button's corners.
    BaseStateButton(
        modifier = modifier
            .border(2.dp, BorderColors.dark, mediumSquircle),
        text = text,
        fontSize = fontSize,
        onClick = onClick,
        containerColor = Color(0xFF46E064),
        textColor = TextColors.dark
    )
}
@Composable
fun DisabledButton(
    text: String,
    fontSize: TextUnit = 18.sp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the colors differ from EnabledButton; onClick is still wired, so the button responds to
    // taps.
    BaseStateButton(
        modifier = modifier
            .border(2.dp, BorderColors.dark, mediumSquircle),
        text = text,
        fontSize = fontSize,
        onClick = onClick,
        containerColor = BackgroundColors.dark,
        textColor = TextColors.lightest
    )
}
@Composable
fun NeutralButton(
    text: String,
    fontSize: TextUnit = 18.sp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same base button with no border, so it looks lighter next to the bordered variants.
    BaseStateButton(
        modifier = modifier,
        text = text,
        fontSize = fontSize,
        onClick = onClick,
        containerColor = BackgroundColors.lightest,
        textColor = TextColors.dark
    )
}
/**
 * The default labels are string resources; they can be resolved in the parameter list because
 * default values of a composable are evaluated in composition.
 */
@Composable
fun ValidationButtons(
    validationText: String = stringResource(R.string.validate),
    cancellationText: String = stringResource(R.string.cancel),
    modifier: Modifier = Modifier,
    isValidationEnabled: Boolean = true,
    onValidateClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Landscape puts cancel on the left and validate on the right. Portrait stacks validate above
    // cancel, each at full width from BaseStateButton.
    if (isLandscapeOrientation()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Unweighted children are measured first, so cancel takes 30% of the row, and the
            // weighted validate button gets what is left after the 5dp gap. For example, a 400dp
            // row gives 120dp and 275dp. When validation is disabled, cancel fills the whole row.
            NeutralButton(
                modifier = Modifier
                    .fillMaxWidth(if (isValidationEnabled) 0.3f else 1f),
                text = cancellationText,
                onClick = onCancelClick
            )
            if (isValidationEnabled) {
                EnabledButton(
                    modifier = Modifier
                        .weight(1f),
                    text = validationText,
                    onClick = onValidateClick
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // When validation is disabled, only the cancel button appears, with no gap left above
            // it.
            if (isValidationEnabled) {
                EnabledButton(
                    text = validationText,
                    onClick = onValidateClick
                )
            }
            NeutralButton(
                text = cancellationText,
                onClick = onCancelClick
            )
        }
    }
}
