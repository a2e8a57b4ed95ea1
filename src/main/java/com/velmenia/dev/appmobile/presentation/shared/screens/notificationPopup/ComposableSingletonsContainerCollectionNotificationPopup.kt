/*
 * Holds two fixed composable pieces for the container-collection popup: an icon and a centered
 * text label for row content. Both are stateless lambdas stored once in a singleton object, so the
 * same instances can be handed to the popup on every composition instead of building new lambdas
 * each time.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isTablet

object `ComposableSingletons$ContainerCollectionNotificationPopupKt` {
    /**
     * The icon has no content description, so accessibility services skip it. It grows from 75 dp
     * to 90 dp when isTablet() reports a tablet.
     */
    internal val `lambda$-534870037`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_container_collection), 
            contentDescription = null, 
            modifier = Modifier.size(if (isTablet()) 90.dp else 75.dp), 
        )
    }

    /**
     * The RowScope receiver lets the label call align(CenterVertically) inside its row.
     * fillMaxWidth together with TextAlign.Center centers the text across the full row width.
     */
    internal val `lambda$906175431`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.open_container_card), 
            modifier = Modifier.fillMaxWidth()
                            .align(alignment = Alignment.CenterVertically), 
            fontSize = 14.sp, 
            textAlign = TextAlign.Center, 
        )
    }
}
