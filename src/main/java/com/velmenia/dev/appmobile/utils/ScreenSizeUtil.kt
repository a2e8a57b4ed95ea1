/*
 * Classifies the window width in dp as COMPACT below 600, MEDIUM below 840, otherwise EXPANDED.
 * The first result is kept for the whole process, so later calls ignore rotation or resizing.
 */
package com.velmenia.dev.appmobile.utils

import android.app.Activity
import android.content.res.Resources
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator

class ScreenSizeUtil {
    companion object {
        private var widthWindowSize: WindowSize? = null

        fun getWindowSize(activity: Activity): WindowSize {
            if (widthWindowSize == null) {
                val resources: Resources = activity.resources
                widthWindowSize = computeWindowSizeClasses(activity, resources)
            }

            return widthWindowSize!!
        }

        fun computeWindowSizeClasses(activity: Activity, resources: Resources): WindowSize {
            // Even a direct call returns the cached class once one is set.
            if (widthWindowSize != null) {
                return widthWindowSize!!
            }

            val metrics: WindowMetrics =
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
            // Pixels divided by density: 1080 px at density 2.625 gives about 411 dp, so COMPACT.
            val widthDp: Float =
                metrics.bounds.width() / resources.displayMetrics.density

            widthWindowSize = if (widthDp < 600f) {
                WindowSize.COMPACT
            } else if (widthDp < 840f) {
                WindowSize.MEDIUM
            } else {
                WindowSize.EXPANDED
            }

            return widthWindowSize!!
        }
    }

    enum class WindowSize {
        COMPACT, MEDIUM, EXPANDED
    }
}
