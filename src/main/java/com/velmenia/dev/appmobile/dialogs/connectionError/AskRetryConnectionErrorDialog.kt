/*
 * Shows a connection error popup with retry and close buttons, and on dismissal tells every
 * registered listener whether the user asked to retry or cancelled. The retry button sets a flag
 * before dismissing, and the dismiss listener reads that flag to choose the callback.
 */
package com.velmenia.dev.appmobile.dialogs.connectionError

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.listeners.RequestAskRetryDialogListener

class AskRetryConnectionErrorDialog(rootView: View) : BaseConnectionErrorDialog(rootView){
    private var listeners: Array<RequestAskRetryDialogListener> = arrayOf()
    var willRetry = false

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_error_ask_retry, null)
    }

    fun addListener(listener: RequestAskRetryDialogListener){
        listeners = listeners.plus(listener)
    }

    override fun setListenerTriggers(){
        view.findViewById<Button>(R.id.retryButton)!!.setOnClickListener {
            willRetry = true
            popupWindow.dismiss()
        }

        view.findViewById<ImageView>(R.id.closeButton)!!.setOnClickListener {
            popupWindow.dismiss()
        }

        // Replaces the base dismiss listener, so it resets isShowing itself. willRetry is cleared
        // after a retry, so a later plain close reports a cancel.
        popupWindow.setOnDismissListener {
            if(willRetry){
                listeners.forEach { it.onAskRequestRetry() }
                willRetry = false
            }
            else {
                listeners.forEach { it.onAskRequestCancel() }
            }
            isShowing = false
        }
    }
}
