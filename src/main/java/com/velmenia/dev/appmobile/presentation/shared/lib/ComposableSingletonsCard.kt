/*
 * Holds one shared composable lambda that draws the edit drawable as an icon tinted with
 * IconColors.dark, kept in a field of a singleton object so every reader gets the same lambda
 * instance.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.IconColors

@Suppress("ktlint:standard:function-naming", "ktlint:standard:enum-entry-name-case")
object `ComposableSingletons$CardKt` {
    /**
     * contentDescription is null, so accessibility services treat the icon as decorative, and the
     * caller's modifier is passed straight through for size and placement.
     */
    internal var `lambda$439612012`: @Composable (modifier: Modifier) -> Unit =
        @Composable { modifier: Modifier ->
            Icon(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = null,
                modifier = modifier,
                tint = IconColors.dark
            )
        }
}
