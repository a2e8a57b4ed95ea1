package com.velmenia.dev.appmobile.presentation.navigation

/**
 * Suspending identity function for Boolean values: returns its argument unchanged.
 */
private class BooleanIdentity : suspend (Boolean) -> Boolean {
    /**
     * Passing this to Flow.filter keeps only the true elements.
     */
    override suspend fun invoke(value: Boolean): Boolean = value
}
