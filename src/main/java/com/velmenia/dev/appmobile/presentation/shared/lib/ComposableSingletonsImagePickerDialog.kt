/*
 * Keeps one shared composable lambda, run with a RowScope receiver, that shows the localized
 * import_from_gallery string as plain text.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velmenia.dev.appmobile.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:enum-entry-name-case")
object `ComposableSingletons$ImagePickerDialogKt` {
    /**
     * The RowScope receiver means this fits only a row-scoped content slot, and it adds no layout
     * of its own.
     */
    internal var `lambda$-235929252`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.import_from_gallery))
    }
}
