/*
 * Builds the shutter's slide modifier by handing animateTranslation the inverted open flag, the
 * inner content size, a 500 ms duration and an identity progress mapping.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.velmenia.dev.appmobile.utils.extensions.animateTranslation

const val SHUTTER_ANIMATION_DURATION_MILLIS = 500

fun Modifier.animateActionButtonsShutter(isShutterOpen: Boolean, insideShutterIntSize: IntSize) =
    this.animateTranslation(
        !isShutterOpen,
        insideShutterIntSize,
        SHUTTER_ANIMATION_DURATION_MILLIS
    ) { progress -> progress }
