package com.velmenia.dev.appmobile.utils.brilabex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one call to the navigation SDK on the IO dispatcher, off the main thread. SDK exceptions
 * reach the caller unchanged (the priority queue retries failed calls).
 */
internal suspend fun <T> brilabexApi(block: () -> T): T = withContext(Dispatchers.IO) { block() }
