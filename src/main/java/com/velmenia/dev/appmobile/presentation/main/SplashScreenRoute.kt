/*
 * Fieldless serializable singleton, so it serializes with no properties to carry.
 */
package com.velmenia.dev.appmobile.presentation.main

import kotlinx.serialization.Serializable

@Serializable
data object SplashScreenRoute
