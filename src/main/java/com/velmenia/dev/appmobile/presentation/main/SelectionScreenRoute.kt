/*
 * Fieldless serializable singleton; as a data object it prints as its own name.
 */
package com.velmenia.dev.appmobile.presentation.main

import kotlinx.serialization.Serializable

@Serializable
data object SelectionScreenRoute
