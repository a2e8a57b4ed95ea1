/*
 * Sets up dialog and popup windows. One preset makes a transparent, non-focusable, wrap-content
 * window at the top end that lets outside touches through. Another centers a transparent
 * full-width dialog, and a helper sizes a window relative to an activity.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

fun Window.configureForNotificationPopupScreen() {
    attributes?.width = context.resources.displayMetrics.widthPixels

    setLayout(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )

    attributes = attributes.apply { gravity = Gravity.TOP or Gravity.END }

    setBackgroundDrawableResource(android.R.color.transparent)

    setOutsideTouchable()
    setNotFocusable()
}

fun Window.setOutsideTouchable() {
    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
    setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    )
}

fun Window.setNotFocusable() {

    setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
}

fun Window.setSizePercent(
    activity: Activity,
    widthPercent: Double,
    heightPercent: Double
) {
    attributes = attributes?.apply {
        // Reads the decor view's current size, which is 0 before layout; for example, 1080 px at
        // 0.9 gives 972.
        width = (activity.window.decorView.width * widthPercent).toInt()
        height = (activity.window.decorView.height * heightPercent).toInt()
    }
}

fun Window.configureForEventDialog() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    setGravity(Gravity.CENTER)
}
