/*
 * Sorts the current window width into COMPACT, MEDIUM or EXPANDED and caches the result in a
 * process-wide companion field. getInstance computes the class on its first call. After that, both
 * methods return the cached value for any activity without measuring again.
 */
package com.velmenia.dev.appmobile.utils.responsive

import android.app.Activity
import android.content.res.Resources
import androidx.window.layout.WindowMetricsCalculator

class ComputeSizeScreen {
    companion object {
        /**
         * Null until the first computation, and shared by both methods.
         */
        private var widthWindowSizeClass: WindowSizeClass? = null
        fun getInstance(activity: Activity) : WindowSizeClass {
            if (widthWindowSizeClass == null) {
                val resources: Resources = activity.resources;
                widthWindowSizeClass  = computeWindowSizeClasses(activity, resources)
            }

            return widthWindowSizeClass!!
        }

        fun computeWindowSizeClasses(activity: Activity, resources: Resources) : WindowSizeClass {
            // Once the class is cached, direct callers get it back and their activity and
            // resources are not read.
            if (widthWindowSizeClass != null) {
                return widthWindowSizeClass!!
            }

            val metrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(activity)
            // Pixel width divided by density gives dp. For example, 1080 px at density 2.625 is
            // about 411 dp, which is COMPACT.
            val widthDp = metrics.bounds.width() /
                    resources.displayMetrics.density
            // Each upper bound is exclusive, so exactly 600 dp is MEDIUM and exactly 840 dp is
            // EXPANDED.
            widthWindowSizeClass = when {
                widthDp < 600f -> WindowSizeClass.COMPACT
                widthDp < 840f -> WindowSizeClass.MEDIUM
                else -> WindowSizeClass.EXPANDED
            }

            return widthWindowSizeClass!!
        }
    }
}
