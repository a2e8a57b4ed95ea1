/*
 * Formats a color as #RRGGBB without alpha: 0xFF00FF00 gives #00FF00.
 */
package com.velmenia.dev.appmobile.utils

object ColorUtil {
    @JvmStatic
    fun colorIntToHexaString(color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }
}
