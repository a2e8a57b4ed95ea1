package com.velmenia.dev.appmobile.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for the default coroutine dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
