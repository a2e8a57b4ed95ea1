/*
 * Keeps two shared composable lambdas: an empty one run in a ColumnScope and one that shows the
 * localized search string at a fixed 18 sp.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:enum-entry-name-case")
object `ComposableSingletons$SearchBarKt` {
    /**
     * The body is empty, so a ColumnScope slot given this lambda renders nothing.
     */
    internal var `lambda$-1166968159`: @Composable ColumnScope.() -> Unit = @Composable {
    }

    internal var `lambda$-385920276`: @Composable () -> Unit = @Composable {
        // The size is in sp, so the text scales with the user's font-size setting.
        Text(text = stringResource(R.string.search), fontSize = 18.sp)
    }
}
