package com.velmenia.dev.appmobile.utils.brilabex

/**
 * Singleton with no members, so it holds no navigation state.
 */
object BrilabexNavigationService
