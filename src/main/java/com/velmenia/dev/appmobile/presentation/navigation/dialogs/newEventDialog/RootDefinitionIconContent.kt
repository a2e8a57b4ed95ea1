/*
 * Adapts an EventDefinition into a composable icon slot that takes a Modifier, drawing the
 * definition's logo bitmap or, failing that, the default icon.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.getImage

internal class RootDefinitionIconContent(val definition: EventDefinition)
    : @Composable (Modifier) -> Unit {
    @Composable override operator fun invoke(modifier: Modifier) {
        val image = definition.logoSvg?.let {
            // Reached only when logoSvg is non-null; the 100 is passed through to getImage.
            definition.getImage(100)
        }
        if (image != null) {
            Image(bitmap = image.asImageBitmap(), contentDescription = null, modifier = modifier)
        } else {
            // Used when logoSvg is null or the let yields null.
            DefaultIcon(modifier = modifier)
        }
    }
}
