/*
 * Holds the text and ToastType of one toast message to show.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.utils.extensions.ToastType

data class ToastAlert(
    val message: String,
    val type: ToastType
)
