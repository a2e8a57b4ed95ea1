/*
 * Serializable route object that names the validation screen for navigation.
 */
package com.velmenia.dev.appmobile.presentation.main

import kotlinx.serialization.Serializable

@Serializable
data object ValidationScreenRoute
