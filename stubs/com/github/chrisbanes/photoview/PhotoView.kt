// Stand-in for com.github.chrisbanes:PhotoView (com.github.chrisbanes.photoview), which no registry here serves:
// an ImageView that pinch-zooms (1x to 3x), pans while zoomed, and returns to 1x on double tap.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom((scaleX * detector.scaleFactor).coerceIn(1f, 3f))
            return true
        }
    })
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scaleX <= 1f) return false
            translationX -= dx * scaleX
            translationY -= dy * scaleY
            zoom(scaleX)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom(1f)
            return true
        }
    })

    // Keeps the zoomed view covering its own bounds, so no gap opens at an edge.
    private fun zoom(scale: Float) {
        scaleX = scale
        scaleY = scale
        val maxX = width * (scale - 1f) / 2f
        val maxY = height * (scale - 1f) / 2f
        translationX = translationX.coerceIn(-maxX, maxX)
        translationY = translationY.coerceIn(-maxY, maxY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }
}
