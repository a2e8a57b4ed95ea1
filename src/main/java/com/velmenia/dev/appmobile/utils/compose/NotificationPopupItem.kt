/*
 * Carries one dismissible popup content through the notification event bus.
 */
package com.velmenia.dev.appmobile.utils.compose

data class NotificationPopupItem(
    val content: DismissibleContent,
)
