package com.velmenia.dev.appmobile.presentation.main

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of a photo: the device's camera, which Robolectric does not have. Listed in
 * robolectric.properties for every test, a capture to a file writes a JPEG frame there and reports it saved on the
 * caller's executor, as CameraX does once the sensor has delivered the picture.
 */
@Implements(ImageCapture::class)
class CameraShot {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(shots * 40 % 256, 120, 60)) }
        options.file!!.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shots++
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
    }

    companion object {
        private var shots = 0
    }
}
