/*
 * Supplies the text for a row in the notification popup dialog as one shared RowScope lambda.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$NotificationPopupDialogKt` {
    /**
     * The label is a fixed literal, not a string resource, so it stays the same in every locale.
     * Its color is a raw packed Long rather than a theme color.
     */
    internal val `lambda$-990491215`: @Composable RowScope.() -> Unit = {
        Text(
            text = "FERMER", 
            modifier = Modifier, 
            color = Color(4287203721L), 
        )
    }
}
