/*
 * Turns vector drawable resources and SVG text into ARGB_8888 bitmaps, and turns bitmaps into PNG
 * Base64 strings or Maps BitmapDescriptors. The resource-based entry points load the drawable
 * through AppCompatResources and scale it in vectorDrawableToBitmap. They then pass the bitmap to
 * the Base64 or descriptor wrapper. A null context or null SVG string gives a blank transparent
 * square from getEmptyBitmap instead of failing. The object keeps no state, so its calls can run
 * in any order.
 */
package com.velmenia.dev.appmobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Base64

import androidx.appcompat.content.res.AppCompatResources

import com.caverock.androidsvg.SVG
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import java.io.ByteArrayOutputStream

object ImageUtil {

    /**
     * Bitmap to base64 (PNG)
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOS = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS)
        // Base64.DEFAULT wraps the output with line breaks, so the string can hold newline
        // characters.
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Rotates about the origin with filtering, and the new bitmap is sized to fit the rotated
     * bounds. For example, a 100x50 bitmap turned by 90 degrees comes back as 50x100.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)

    /**
     * Get bitmap from a vector drawable resource
     */
    fun vectorDrawableResToBitmap(context: Context?, vectorDrawableResourceId: Int, resize: Double): Bitmap {
        context?.let {
            return vectorDrawableToBitmap(AppCompatResources.getDrawable(it, vectorDrawableResourceId)!!, resize)
        }
        // Without a context this returns a 1x1 transparent bitmap rather than throwing.
        return getEmptyBitmap(1)
    }

    fun vectorDrawableResToBitmapDescriptor(context: Context?, vectorDrawableResourceId: Int, resize: Double): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(vectorDrawableResToBitmap(context, vectorDrawableResourceId, resize))
    }

    /**
     *  Get Base 64 Image
     */
    fun vectorDrawableToBase64(context: Context?, vectorDrawableResourceId: Int, resize: Double): String {
        context?.let {
            return bitmapToBase64(vectorDrawableToBitmap(AppCompatResources.getDrawable(it, vectorDrawableResourceId)!!, resize))
        }
        return bitmapToBase64(getEmptyBitmap(1))
    }

    fun vectorDrawableToBitmap(vectorDrawable: Drawable, resize: Double): Bitmap {
        // Intrinsic size is in pixels and toInt truncates. For example, 72 px times 1.5 gives 108,
        // and 72 times 0.33 gives 23. Both sides must stay at least 1, or createBitmap throws.
        val width = (vectorDrawable.intrinsicWidth * resize).toInt()
        val height = (vectorDrawable.intrinsicHeight * resize).toInt()
        // The bounds must be set before draw so the drawable scales to fill the whole bitmap.
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    fun bitmapToBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    /**
     * A null string yields a height x height transparent square.
     */
    fun svgStringToBitmap(svg: String?, height: Int): Bitmap = svg?.let { svgToBitmap(SVG.getFromString(it), height) } ?: getEmptyBitmap(height)

    internal fun getEmptyBitmap(height: Int): Bitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)

    internal fun svgToBitmap(svg: SVG, height: Int): Bitmap {
        // Width keeps the viewBox ratio of right to bottom. With right 200, bottom 100 and height
        // 50, the width is 50 * 2.0 = 100.
        val bitmap = Bitmap.createBitmap(
            (height.toDouble() * (svg.documentViewBox.right / svg.documentViewBox.bottom)).toInt(), height,
            Bitmap.Config.ARGB_8888
        )
        svg.renderToCanvas(Canvas(bitmap))
        return bitmap
    }

}
