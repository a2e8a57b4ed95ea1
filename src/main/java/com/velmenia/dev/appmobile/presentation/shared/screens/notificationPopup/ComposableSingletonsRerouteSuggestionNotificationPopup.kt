/*
 * Holds the icon and the centered label for the reroute-suggestion popup. The label is row content
 * that fills the row width and is centered in both directions.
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

object `ComposableSingletons$RerouteSuggestionNotificationPopupKt` {
    /**
     * This icon is smaller than the other popup icons here: 50 dp on a tablet and 35 dp otherwise.
     */
    internal val `lambda$-1133920031`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_deviation), 
            contentDescription = null, 
            modifier = Modifier.size(if (isTablet()) 50.dp else 35.dp), 
        )
    }

    /**
     * The RowScope receiver enables vertical centering inside the row. fillMaxWidth plus
     * TextAlign.Center keeps the text horizontally centered however wide the row is.
     */
    internal val `lambda$1852833104`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reroute_suggestion_validate_button_message), 
            modifier = Modifier.fillMaxWidth()
                            .align(alignment = Alignment.CenterVertically), 
            fontSize = 14.sp, 
            textAlign = TextAlign.Center, 
        )
    }
}
