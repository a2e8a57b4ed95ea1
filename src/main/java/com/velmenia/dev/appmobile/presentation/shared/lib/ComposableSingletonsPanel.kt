/*
 * Keeps three shared composable lambdas that draw nothing: one takes no receiver and two run in a
 * BoxScope.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:enum-entry-name-case")
object `ComposableSingletons$PanelKt` {
    internal var `lambda$-822995242`: @Composable () -> Unit = @Composable {
    }

    /**
     * Both BoxScope lambdas have empty bodies, so a slot given either one composes no UI and stays
     * blank.
     */
    internal var `lambda$-38893999`: @Composable BoxScope.() -> Unit = @Composable {
    }

    internal var `lambda$237684154`: @Composable BoxScope.() -> Unit = @Composable {
    }
}
