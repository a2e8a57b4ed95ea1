/*
 * Supplies the single icon composable for this popup as one shared, stateless lambda, so the same
 * instance is reused on every composition.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isTablet

object `ComposableSingletons$EbicsCoreContainerRealisedNotificationPopupKt` {
    /**
     * Padding comes before size, so the 75 dp box (85 dp on tablet) holds the image and the
     * padding adds space outside it. On a phone that gives a footprint of 91 by 99 dp: 75 + 8 + 8
     * across and 75 + 8 + 16 down.
     */
    internal val `lambda$1257922751`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_container_collection), 
            contentDescription = null, 
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 16.dp)
                            .size(if (isTablet()) 85.dp else 75.dp), 
        )
    }
}
