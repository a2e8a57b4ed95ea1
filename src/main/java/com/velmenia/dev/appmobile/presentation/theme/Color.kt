package com.velmenia.dev.appmobile.presentation.theme

import androidx.compose.ui.graphics.Color

// Grey scale of the app, named after res/values colours (very_light_gray, lighter_gray, light_gray,
// medium_gray, dark_gray, darker_gray). The capitalised names are older spellings of the same colours.

object BackgroundColors {
    val lightest = Color(0xFFF5F5F5)
    val light = Color(0xFFEBEBEB)
    val medium = Color(0xFFBFBFBF)
    val dark = Color(0xFF5B6061)

    @get:JvmName("getLightestColor") val Lightest = lightest
    @get:JvmName("getLightColor") val Light = light
    @get:JvmName("getDarkColor") val Dark = dark
}

object BorderColors {
    val lightest = Color(0xFFEBEBEB)
    val light = Color(0xFFD0D0D0)
    val dark = Color(0xFF5B6061)

    @get:JvmName("getLightColor") val Light = light
}

object TextColors {
    val lightest = Color.White
    val light = Color(0xFF9D9D9D)
    val medium = Color(0xFF717171)
    val dark = Color(0xFF4E4E4E)
}

object IconColors {
    val light = Color(0xFF9D9D9D)
    val medium = Color(0xFF717171)
    val dark = Color(0xFF4E4E4E)

    @get:JvmName("getDarkColor") val Dark = dark
}

// Same hues as route_part_canceled_red / route_part_visited_green
object StateColors {
    val canceled = Color(0xFFE53935)
    val done = Color(0xFF46E064)
}
