/*
 * On creation, writes the device identifier from getIdDevice to the Android log at info level
 * under the ID_DEVICE tag, and sets no content view.
 */
package com.velmenia.dev.appmobile.core.setuper

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.velmenia.dev.appmobile.utils.getIdDevice
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class IdDeviceLoggerActivity : Hilt_IdDeviceLoggerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ID_DEVICE", getIdDevice(this))
    }
}
