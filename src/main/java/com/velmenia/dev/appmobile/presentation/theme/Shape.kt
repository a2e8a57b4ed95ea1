package com.velmenia.dev.appmobile.presentation.theme

import androidx.compose.ui.unit.dp
import sv.lib.squircleshape.SquircleShape

// Squircles that scale with the size of what they clip (percent of the shorter side)
val mediumSquircle = SquircleShape(25)
val heavySquircle = SquircleShape(40)
@get:JvmName("getMediumSquircleShape") val MediumSquircle = mediumSquircle

// Squircles with a fixed corner size, for large surfaces (cards, panels)
val FixedLightestSquircle = SquircleShape(8.dp, 0.8f)
val fixedMediumSquircle = SquircleShape(16.dp, 0.8f)
val fixedStrongSquircle = SquircleShape(24.dp, 0.8f)
