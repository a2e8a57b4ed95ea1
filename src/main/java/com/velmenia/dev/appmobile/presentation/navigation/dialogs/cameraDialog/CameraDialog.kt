/*
 * Shows a live back-camera preview in a dialog and saves one photo to a file in the DCIM
 * directory, then passes that file to a caller-supplied callback. Instances come from getInstance,
 * which sets the target filename and callback that takePicture later reads. onViewCreated sizes
 * the window, starts an orientation listener that keeps the last valid device angle in
 * currentOrientation, and binds preview and capture to the fragment lifecycle. takePicture uses
 * that angle to rotate the captured bitmap and rewrites it into the same file. A suspend extension
 * at the end turns the callback-based capture into a Result.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Size
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogCameraBinding
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.await
import com.velmenia.dev.appmobile.utils.extensions.setSizePercent
import com.velmenia.dev.appmobile.utils.extensions.showToast
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CameraDialog : DialogFragment() {

    private lateinit var dialogCameraBinding: DialogCameraBinding

    private var camera: Camera? = null

    private var isFlashOn = false

    private lateinit var pictureFilename: String
    /**
     * Invoked with the saved, already-rotated file before the toast and dismiss; it runs on the
     * IO-dispatched coroutine, not the main thread.
     */
    private var onPictureTaken: ((File) -> Unit)? = null

    /**
     * Starts at 90 and holds the last listener angle in 0..359, so a capture before any sensor
     * event, or without a sensor, uses 90.
     */
    private var currentOrientation = 90

    private lateinit var orientationListener: OrientationEventListener

    /**
     * Asks for 1000x1350 output; if that size is unsupported, the closest lower size is chosen,
     * and a higher one only when no lower exists.
     */
    private var imageCapture: ImageCapture = ImageCapture.Builder()
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(1000, 1350),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                    )
                )
                .build()
        )
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogCameraBinding = DialogCameraBinding.inflate(inflater)
        return dialogCameraBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSizePercent(requireActivity(), widthPercent = 0.9, heightPercent = 0.9)

        orientationListener = enableOrientationListener()

        // Runs on Main because startCamera suspends on the provider future and CameraX binding
        // must happen on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            startCamera()
        }
        dialogCameraBinding.cameraCaptureButton.setOnClickListener {
            takePicture()
        }
        dialogCameraBinding.switchFlash.setOnClickListener {
            // Presses before the camera is bound are ignored and leave isFlashOn unchanged, so the
            // flag stays in step with the torch.
            camera?.let {
                isFlashOn = !isFlashOn
                it.cameraControl.enableTorch(isFlashOn)
            }
        }
    }

    private fun enableOrientationListener() =
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // The listener reports a negative value when the device lies flat; such readings
                // keep the previous angle instead of overwriting it.
                currentOrientation =
                    if (orientation < 0 || orientation >= 360) currentOrientation else orientation

                // Reapplies the 90% window size on every sensor event so the dialog follows the
                // current screen dimensions.
                dialog?.window?.setSizePercent(
                    requireActivity(),
                    widthPercent = 0.9,
                    heightPercent = 0.9
                )
            }
        }.also {
            // Without an orientation sensor the listener stays disabled and currentOrientation
            // never leaves 90.
            if (it.canDetectOrientation()) {
                it.enable()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener.disable()
    }

    private suspend fun startCamera() {
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(dialogCameraBinding.cameraPreview.surfaceProvider)
        }
        val cameraProvider =
            ProcessCameraProvider.getInstance(requireContext())
                .await(ContextCompat.getMainExecutor(requireContext()))

        try {
            // Clears earlier bindings so preview and capture are bound together to this fragment
            // alone.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends normally; any other error is only
            // printed, leaving camera null and the flash button inert.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    private fun takePicture() {
        // Disabled until the capture finishes, to block overlapping captures into the same file;
        // both outcomes re-enable it.
        dialogCameraBinding.cameraCaptureButton.isEnabled = false
        val context = requireContext()
        // pictureFilename is lateinit and must have been set through getInstance before this
        // point.
        val imageFile = FileUtil.createExt(
            context,
            Environment.DIRECTORY_DCIM,
            pictureFilename
        )
        val imageCaptureOptions = ImageCapture.OutputFileOptions.Builder(imageFile).build()

        // Snaps the angle to the nearest quarter turn, e.g. 100 degrees gives rotation 1, so angle
        // becomes 90f.
        val rotation = UseCase.snapToSurfaceRotation(currentOrientation)
        val angle = when (rotation) {
            0 -> 0f
            1 -> 90f
            2 -> 180f
            else -> 270f
        }
        // The continuation resumes on IO, so decoding and rewriting the file stay off the main
        // thread; UI work is therefore sent through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            imageCapture.takePicture(
                imageCaptureOptions,
                ContextCompat.getMainExecutor(requireContext())
            ).onFailure { error ->
                if (isAdded) {
                    // The capture can finish after the dialog is detached, so UI updates happen
                    // only while it is still added and has a context.
                    this@CameraDialog.context?.let { ctx ->
                        requireActivity().runOnUiThread {
                            dialogCameraBinding.cameraCaptureButton.isEnabled = true
                            showToast(
                                error.message ?: ctx.getString(R.string.unknown_error),
                                ToastType.ERROR
                            )
                        }
                    }
                }
            }.onSuccess {
                // Rotates by 90 minus the snapped angle: at the default 90 the image is left as
                // is, at 0 it turns 90 degrees, at 270 it turns -180.
                ImageUtil.run { BitmapFactory.decodeFile(imageFile.path).rotate(90f - angle) }.let {
                    FileUtil.saveBitmapToExistingFile(it, imageFile)
                }
                onPictureTaken?.invoke(imageFile)
                if (isAdded) {
                    this@CameraDialog.context?.let { ctx ->
                        requireActivity().runOnUiThread {
                            dialogCameraBinding.cameraCaptureButton.isEnabled = true
                            showToast(
                                ctx.getString(R.string.picture_saved),
                                ToastType.INFO
                            )
                            // Dismissed only on success; after a failure the dialog stays open
                            // with the button enabled for another try.
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Sets both fields on the new instance, which the capture path reads later.
         */
        fun getInstance(pictureFilename: String, onPictureTaken: (File) -> Unit) =
            CameraDialog().apply {
                this.pictureFilename = pictureFilename
                this.onPictureTaken = onPictureTaken
            }
    }
}

// Capture errors are returned as a failed Result instead of being thrown.
suspend fun ImageCapture.takePicture(
    outputOption: ImageCapture.OutputFileOptions,
    executor: Executor
): Result<ImageCapture.OutputFileResults> {
    // Suspends until CameraX reports one outcome; whichever callback fires resumes the coroutine
    // exactly once.
    return suspendCoroutine {
        takePicture(
            outputOption,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    it.resume(Result.success(outputFileResults))
                }

                // Capture errors come back as a failed Result, so callers handle them with
                // onFailure rather than try/catch.
                override fun onError(exception: ImageCaptureException) {
                    it.resume(Result.failure(exception))
                }
            }
        )
    }
}
