/*
 * Connection error popup with no buttons of its own; it only supplies its layout and keeps the
 * base dismiss handling.
 */
package com.velmenia.dev.appmobile.dialogs.connectionError

import android.view.LayoutInflater
import android.view.View
import com.velmenia.dev.appmobile.R

class AutoRetryConnectionErrorDialog(rootView: View) : BaseConnectionErrorDialog(rootView) {
    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_error_auto_retry, null)
    }
}
