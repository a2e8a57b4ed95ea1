package com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Capture errors are returned as a failed Result instead of being thrown.
suspend fun ImageCapture.takePicture(
    outputOption: ImageCapture.OutputFileOptions,
    executor: Executor
): Result<ImageCapture.OutputFileResults> {
    // suspendCoroutine ignores cancellation: the caller stays suspended until CameraX calls one of
    // the two callbacks below.
    return suspendCoroutine {
        takePicture(
            outputOption,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Callbacks run on the given executor; each capture reports through one
                    // callback, so the continuation resumes once.
                    it.resume(Result.success(outputFileResults))
                }

                override fun onError(exception: ImageCaptureException) {
                    it.resume(Result.failure(exception))
                }
            }
        )
    }
}
