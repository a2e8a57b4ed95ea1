/*
 * Display data shared by route part kinds; image, address and context may all be null.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

import android.content.Context
import android.graphics.Bitmap

interface BaseRoutePart {
    val id: String
    val label: String
    val typeLabel: String
    val typeColor: Int
    val address: String?

    fun getImage(context: Context?): Bitmap?
}
