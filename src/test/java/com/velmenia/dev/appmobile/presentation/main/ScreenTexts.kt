package com.velmenia.dev.appmobile.presentation.main

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.isRoot

/** The texts and content descriptions of every Compose node on screen, in tree order. */
fun screenTexts(compose: SemanticsNodeInteractionsProvider): List<String> {
    fun walk(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + n.children.flatMap(::walk)
    return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::walk)
}
