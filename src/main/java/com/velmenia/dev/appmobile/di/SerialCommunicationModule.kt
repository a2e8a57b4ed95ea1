/*
 * Supplies one app-wide SerialCommunicationDao, built from the application context rather than an
 * activity context.
 */
package com.velmenia.dev.appmobile.di

import android.content.Context
import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SerialCommunicationModule {

    /**
     * Singleton scope means every injection point shares this one instance.
     */
    @Singleton
    @Provides
    fun provideSerialCommunicationDao(@ApplicationContext appContext: Context) =
        SerialCommunicationDao(appContext)
}
