/*
 * Base for connection error popups. The constructor inflates the subclass layout, wraps it in a
 * focusable popup window and installs dismiss handling. show() sets the title and centers the
 * popup over rootView.
 */
package com.velmenia.dev.appmobile.dialogs.connectionError

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.velmenia.dev.appmobile.R

abstract class BaseConnectionErrorDialog(rootView: View) {

    val rootView: View
    val popupWindow: PopupWindow
    val view: View

    var isShowing = false

    init {
        this.rootView = rootView
        val layoutInflater = rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.view = createView(layoutInflater)
        this.popupWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.elevation = 40f

        // Runs during base construction, before subclass property initializers, so overrides must
        // not need those values at call time.
        setListenerTriggers()
    }

    abstract fun createView(inflater: LayoutInflater) : View

    open fun setListenerTriggers(){
        popupWindow.setOnDismissListener {
            isShowing = false
        }
    }

    fun dismiss(){
        popupWindow.dismiss()
    }

    fun show(title: String) {
        // Nothing happens while rootView is not on screen, and isShowing stays false.
        if(!rootView.isShown) return
        view.findViewById<TextView>(R.id.connectionErrorTitleText)!!.text = title
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
        isShowing = true
    }


}
