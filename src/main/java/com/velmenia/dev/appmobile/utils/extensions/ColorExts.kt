package com.velmenia.dev.appmobile.utils.extensions

import androidx.compose.ui.graphics.Color

/** Parses "#RRGGBB" or "#AARRGGBB" (the "#" may be left out). */
fun Color.Companion.fromHex(hex: String): Color =
    Color(android.graphics.Color.parseColor(if (hex.startsWith("#")) hex else "#$hex"))
