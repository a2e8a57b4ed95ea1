/*
 * Adapts an EventCategory into a composable icon slot that takes a Modifier and draws either the
 * category's logo bitmap or the default icon.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.getImage

// Shows the category's logo, or the default icon when it has no SVG logo.
internal class CategoryIconContent(val category: EventCategory)
    : @Composable (Modifier) -> Unit {
    @Composable override operator fun invoke(modifier: Modifier) {
        // logoSvg only decides whether to try; the bitmap comes from getImage with 100 passed in,
        // and a null from the let falls through to DefaultIcon.
        val image = category.logoSvg?.let { category.getImage(100) }
        if (image != null) {
            // Both branches get the same modifier, so the caller's sizing applies either way.
            Image(bitmap = image.asImageBitmap(), contentDescription = null, modifier = modifier)
        } else {
            DefaultIcon(modifier = modifier)
        }
    }
}
