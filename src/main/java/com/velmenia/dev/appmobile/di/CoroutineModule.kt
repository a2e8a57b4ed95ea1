/*
 * Provides one application-wide coroutine scope built on the injected dispatcher.
 */
package com.velmenia.dev.appmobile.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineModule {

    @Provides
    @Singleton
    fun provideApplicationScope(
        defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // shared scope itself.
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }
}
