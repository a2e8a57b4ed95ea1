/*
 * Glide app module that sends Glide URL loads through an OkHttp client carrying the app's auth and
 * version interceptors. Glide creates this module itself, so Hilt cannot inject it. Instead,
 * registerComponents pulls the interceptors from the singleton component through an entry point.
 */
package com.velmenia.dev.appmobile.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.velmenia.dev.appmobile.core.interceptors.AuthInterceptor
import com.velmenia.dev.appmobile.core.interceptors.VersionInterceptor

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.io.InputStream

import okhttp3.OkHttpClient

@GlideModule
class UnicoGlideModule: AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // This needs Hilt's singleton component to exist already, meaning the Application has been
        // created.
        val entryPoint = EntryPoints.get(
            context,
            UnicoGlideModuleEntryPoint::class.java
        )

        // Create custom OkHttp client
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(entryPoint.provideAuthInterceptor())
            .addInterceptor(entryPoint.provideVersionInterceptor())
            .build()

        // Replace default Glide URL loader with OkHttp-based loader
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

    /**
     * Hilt implements this on the singleton component, and each method returns that component's
     * binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UnicoGlideModuleEntryPoint {

        fun provideAuthInterceptor(): AuthInterceptor

        fun provideVersionInterceptor(): VersionInterceptor
    }
}
