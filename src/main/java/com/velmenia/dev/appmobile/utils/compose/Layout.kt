/*
 * Composable helpers that read layout facts from composition locals: the width size class, the
 * configuration orientation, a tablet boolean resource and the screen width. OrientationLock
 * forces the host activity's requested orientation while it is in composition. It restores the
 * earlier value when it leaves.
 */
package com.velmenia.dev.appmobile.utils.compose

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalWindowWidthSizeClass
import com.velmenia.dev.appmobile.utils.extensions.getActivity

@Composable
fun isCompactLayout(): Boolean = LocalWindowWidthSizeClass.current <= WindowWidthSizeClass.Medium

@Composable
fun isExpendedLayout(): Boolean = LocalWindowWidthSizeClass.current > WindowWidthSizeClass.Medium

@Composable
fun isLandscapeOrientation(): Boolean {
    // An undefined orientation makes both this and isPortraitOrientation return false.
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun isPortraitOrientation(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
}

@Composable
fun isTablet(): Boolean = booleanResource(R.bool.isTablet)

@Composable
fun OrientationLock(orientation: Orientation) {
    val ctx = LocalContext.current
    // Keyed on Unit, so a changed orientation argument is not applied until the composable leaves
    // and re-enters composition.
    DisposableEffect(Unit) {
        val activity = ctx.getActivity()
        // Captured before it is overwritten so that onDispose can restore it. With no activity
        // found, nothing is changed.
        val originalOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = when (orientation) {
            Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        onDispose {
            activity?.requestedOrientation = originalOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}

@Composable
fun getRatioAsSize(ratio: Float): Dp {
    val config = LocalConfiguration.current
    // Uses screen width only: a 400 dp width with ratio 0.25 gives 100 dp.
    return (config.screenWidthDp * ratio).dp
}
