package com.velmenia.dev.appmobile.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for the I/O coroutine dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
