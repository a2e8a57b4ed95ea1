/*
 * Keeps one shared lambda, run in an AnimatedContentScope, that renders a TabWithContentItem by
 * calling that item's own content function.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:enum-entry-name-case")
object `ComposableSingletons$TabsWithContentKt` {
    /**
     * The lambda adds nothing itself: whatever item it is handed, it invokes that item's content,
     * so all layout comes from the item.
     */
    internal var `lambda$454397360`: @Composable AnimatedContentScope.(item: TabWithContentItem) -> Unit =
        @Composable
        AnimatedContentScope@{ targetState ->
            targetState.content()
        }
}
