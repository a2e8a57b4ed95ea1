/*
 * Serializable singleton that names the check-in form as a navigation destination.
 */
package com.velmenia.dev.appmobile.presentation.main

import kotlinx.serialization.Serializable

@Serializable data object CheckInFormScreenRoute
