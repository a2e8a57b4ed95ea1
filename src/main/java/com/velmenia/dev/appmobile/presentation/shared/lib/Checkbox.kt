/*
 * Draws square-ish toggle controls that show an icon on a colored background and report taps.
 * IconCheckbox is stateless: it picks one of two parameter sets from the caller's state and passes
 * them to the older button-based renderer. BaseCustomCheckbox is a Box-based renderer that takes a
 * painter and colors directly and lets the caller set border width and shape. Both can add a
 * 40%-alpha black border around the clipped control.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.isTablet
import sv.lib.squircleshape.SquircleShape

/**
 * The caller owns the state, so a click reports the inverted value: with state true,
 * onClick(false) runs. The view switches to onFalseParameters only after the caller passes the new
 * state back in.
 */
@Composable
fun IconCheckbox(
    onTrueParameters: IconCheckboxParameters,
    onFalseParameters: IconCheckboxParameters,
    state: Boolean,
    modifier: Modifier = Modifier,
    isCheckboxBorderVisible: Boolean = true,
    onClick: (Boolean) -> Unit
) {
    BaseCustomCheckboxDeprecated(
        checkboxParameters = if (state) onTrueParameters else onFalseParameters,
        modifier = modifier,
        isCheckboxBorderVisible = isCheckboxBorderVisible,
        onClick = { onClick(!state) }
    )
}

@Deprecated("Old UI")
@Composable
fun BaseCustomCheckboxDeprecated(
    checkboxParameters: IconCheckboxParameters,
    modifier: Modifier = Modifier,
    isCheckboxBorderVisible: Boolean,
    onClick: () -> Unit
) {
    // The first component is a drawable resource id, which may be null. The second is a color
    // resource id, used below as the container color.
    val (icon, state) = checkboxParameters

    // The border is 8dp on tablets and 5dp elsewhere. The button shape is RectangleShape because
    // the squircle clip after the border already gives the outline.
    ElevatedButton(
        onClick = onClick,
        modifier = Modifier.then(
            if(isCheckboxBorderVisible)
                modifier
                    .border(
                        width = if (isTablet()) 8.dp else 5.dp,
                        color = colorResource(R.color.black).copy(alpha = 0.4f),
                        shape = SquircleShape(radius = 18.dp, smooth = 0.8f)
                    )
            else modifier
        ).clip(SquircleShape(radius = 18.dp, smooth = 0.8f)),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(state),
            contentColor = colorResource(R.color.white)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // With no icon, the control renders as a plain colored button.
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "description"
            )
        }
    }
}

@Composable
fun BaseCustomCheckbox(
    checkboxParameters: CustomCheckboxParameters,
    modifier: Modifier = Modifier,
    isCheckboxBorderVisible: Boolean = true,
    borderWidth: Dp = 8.dp,
    shape: Shape = mediumSquircle,
    onClick: () -> Unit
) {
    val (icon, iconColor, backgroundColor) = checkboxParameters
    // The border goes on first, then a background with the same shape. Clip comes before clickable
    // so the ripple stays inside the shape.
    Box (
        modifier = Modifier.then(
            if(isCheckboxBorderVisible)
                modifier
                    .border(
                        width = borderWidth,
                        color = colorResource(R.color.black).copy(alpha = 0.4f),
                        shape = shape
                    )
            else modifier
        )
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clip(shape)
            .clickable(
                onClick = { onClick() }
            )
    ){
        // If iconColor is null, the tint falls back to the surrounding LocalContentColor.
        if(icon != null) Icon(painter = icon, contentDescription = null, tint = iconColor ?: LocalContentColor.current)
    }
}
