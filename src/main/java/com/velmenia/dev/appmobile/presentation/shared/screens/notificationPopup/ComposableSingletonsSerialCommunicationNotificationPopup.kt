/*
 * Holds two composables for the serial-communication popup: one delegates to ContainerImage, the
 * other places a vehicle image in a padded Box as column content.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R

object `ComposableSingletons$SerialCommunicationNotificationPopupKt` {
    /**
     * Wraps ContainerImage with no arguments, so its look is decided entirely inside that
     * function.
     */
    internal val `lambda$914693349`: @Composable () -> Unit = {
        ContainerImage()
    }

    /**
     * wrapContentSize lets the Box shrink to its child, and padding(10.dp) gives the 50 dp image a
     * 70 dp square footprint, anchored at the top start.
     */
    internal val `lambda$744383337`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.wrapContentSize()
                            .padding(10.dp), 
            contentAlignment = Alignment.TopStart, 
        ) {
            // Unlike the other popup images, this one has a content description and a fixed 50 dp
            // size with no tablet check.
            Image(
                painter = painterResource(id = R.drawable.ic_vehicle), 
                contentDescription = "image event", 
                modifier = Modifier.size(50.dp), 
            )
        }
    }
}
