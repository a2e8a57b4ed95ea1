/*
 * Adapts an EventDefinition into a composable icon slot that takes a Modifier and draws either the
 * definition's logo bitmap or the default icon.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.getImage

// Shows the definition's logo, or the default icon when it has no SVG logo.
internal class DefinitionIconContent(val definition: EventDefinition)
    : @Composable (Modifier) -> Unit {
    @Composable override operator fun invoke(modifier: Modifier) {
        // A null logoSvg skips getImage entirely and leaves image null, which selects the fallback
        // branch below.
        val image = definition.logoSvg?.let {
            definition.getImage(100)
        }
        if (image != null) {
            Image(bitmap = image.asImageBitmap(), contentDescription = null, modifier = modifier)
        } else {
            // Gets the caller's modifier as the bitmap branch does, so both render in the same
            // space.
            DefaultIcon(modifier = modifier)
        }
    }
}
