/*
 * Adds system bar insets to a view's margins on the chosen sides. The margins present at call time
 * are captured once. The listener then adds the current system bar insets to those saved values on
 * each dispatch, so repeated dispatches do not pile up. A view without MarginLayoutParams gets
 * zeros as its base, and the listener leaves it unchanged.
 */
@file:JvmName("UtilsUIKt")

package com.brilabex.aura.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.addSystemWindowInsetToMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
) {
    // The base is fixed at call time. For example, a top margin of 8 with a 24 px status bar gives
    // 32 on every dispatch, not 56 on the second one.
    with((layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        listOf(leftMargin, topMargin, rightMargin, bottomMargin)
    } ?: listOf(0, 0, 0, 0)) {
        val leftMargin = this[0]
        val topMargin = this[1]
        val rightMargin = this[2]
        val bottomMargin = this[3]
        ViewCompat.setOnApplyWindowInsetsListener(this@addSystemWindowInsetToMargin) { v, insets ->
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                // Despite its name, initialMargin holds the current system bar insets, in the
                // order left, top, right, bottom.
                val initialMargin =with(insets.getInsets(WindowInsetsCompat.Type.systemBars())){
                    listOf(
                        this.left,
                        this.top,
                        this.right,
                        this.bottom
                    )
                }

                lp.setMargins(
                    leftMargin + if (left) initialMargin[0] else 0,
                    topMargin + if (top) initialMargin[1] else 0,
                    rightMargin + if (right) initialMargin[2] else 0,
                    bottomMargin + if (bottom) initialMargin[3] else 0
                )
            }

            // Reassigning layoutParams makes the view apply the new margins on its next layout.
            v.layoutParams = lp
            // The insets are returned unconsumed, so children still receive them.
            insets
        }
    }
}
