/*
 * Exposes the device's NFC adapter to the dependency graph as a nullable singleton.
 */
package com.velmenia.dev.appmobile.di

import android.content.Context
import android.nfc.NfcAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NFCModule {

    /**
     * getDefaultAdapter returns null on devices without NFC, so every consumer must handle null.
     * The value is fetched once and then cached.
     */
    @Provides
    @Singleton
    fun provideNfcAdapter(
        @ApplicationContext context: Context
    ): NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
}
