package com.velmenia.dev.appmobile.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for the application-wide coroutine scope.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
