/*
 * Draws the container collection pictogram as a decorative image sized by the isTablet boolean
 * resource.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R

/** The collected-container pictogram of the collection popups: 50 dp on tablets, 35 dp otherwise. */
@Composable
fun IconWheelPin() {
    // With a null contentDescription, accessibility services skip the image. The size comes from a
    // resource, so it follows whichever resource set the device configuration selects.
    Image(
        painter = painterResource(R.drawable.ic_container_collection),
        contentDescription = null,
        modifier = Modifier.size(if (booleanResource(R.bool.isTablet)) 50.dp else 35.dp)
    )
}
