package com.velmenia.dev.appmobile.models.interfaces.routeParts

import android.content.Context
import android.graphics.Bitmap

/**
 * Display data that every kind of route part provides.
 */
interface BaseRoutePart {
    fun getId():String
    fun getLabel():String
    fun getTypeLabel():String
    fun getTypeColor():Int
    fun getAddress():String

    fun getImage(context: Context): Bitmap
}
