/*
 * Shows the back camera in Compose and optionally scans barcodes from its frames. CameraPreview
 * binds a Preview use case plus any caller-supplied use cases to the lifecycle owner through the
 * process-wide ProcessCameraProvider. Each surface request from the Preview is pushed into a state
 * flow that drives the CameraXViewfinder. ScanCamera adds an ImageAnalysis use case whose analyzer
 * passes each frame to processImageProxy. processImageProxy marks a centred square crop, runs ML
 * Kit barcode detection on the upright frame, and reports only a barcode whose box lies inside
 * that square.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.WindowManager
import androidx.camera.compose.CameraXViewfinder
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.viewfinder.core.ImplementationMode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.Executors

private const val TAG = "CameraPreview"

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    onCameraReady: (Camera) -> Unit = { },
    useCases: List<UseCase> = emptyList(),
) {
    val context = LocalContext.current
    val conf = LocalConfiguration.current
    val lifeCycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val defaultCameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        onDispose {
            executor.shutdown()
        }
    }
    // Null until the Preview asks for a surface; collecting it as state recomposes the viewfinder
    // with each new request.
    val surfaceRequests = remember { MutableStateFlow<SurfaceRequest?>(null) }
    val surfaceRequest by surfaceRequests.collectAsState()
    // Remembered so the same Preview instance, with its surface provider, survives recomposition
    // and is the one bound below.
    val previewUseCase = remember {
        Preview
            .Builder()
            .build()
            .apply {
                surfaceProvider =
                    Preview.SurfaceProvider { newSurfaceRequest ->
                        surfaceRequests.value = newSurfaceRequest
                    }
            }
    }
    // Keyed on the list instance, so a new list re-runs the binding; unbinding first makes the new
    // set replace the old one instead of being added to it.
    LaunchedEffect(useCases) {
        try {
            ProcessCameraProvider.awaitInstance(context).apply {
                unbindAll()
                onCameraReady(
                    bindToLifecycle(
                        lifeCycleOwner,
                        defaultCameraSelector,
                        previewUseCase,
                        *useCases.toTypedArray(),
                    ),
                )
            }
        } catch (_: Throwable) {
            Log.e(TAG, "Binding failed")
        }
    }
    DisposableEffect(Unit) {
        onDispose {
            // Leaving composition unbinds every use case from the shared provider, not only the
            // ones bound here.
            ProcessCameraProvider.getInstance(context).get().unbindAll()
        }
    }

    // The display is read from the context only above Q. Older versions read the rotation from the
    // window manager whenever the configuration orientation changes.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        // The key is read during composition, so the effect re-runs only when a recomposition sees
        // a new rotation.
        LaunchedEffect(context.display.rotation) {
            previewUseCase.targetRotation = context.display.rotation
            // Only ImageAnalysis use cases get the new rotation; any other kind keeps its own.
            useCases.forEach { useCase ->
                (useCase as? ImageAnalysis?)?.targetRotation =
                    context.display.rotation
            }
        }
    } else {
        LaunchedEffect(conf.orientation) {
            previewUseCase.targetRotation =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            useCases.forEach { useCase ->
                (useCase as? ImageAnalysis?)?.targetRotation =
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            }
        }
    }

    // Nothing is drawn until the first surface request arrives.
    surfaceRequest?.let { request ->
        CameraXViewfinder(
            surfaceRequest = request,
            modifier = modifier.fillMaxSize().clipToBounds(),
            contentScale = ContentScale.Crop,
            implementationMode = ImplementationMode.EMBEDDED,
        )
    }
}

@Composable
fun ScanCamera(
    modifier: Modifier = Modifier,
    onCameraReady: (Camera) -> Unit,
    onScan: (barcode: Barcode) -> Unit,
) {
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        onDispose {
            executor.shutdown()
        }
    }

    // The builder sets no format restriction.
    val scanner =
        remember {
            val options =
                BarcodeScannerOptions
                    .Builder()
                    .build()
            BarcodeScanning.getClient(options)
        }

    // The list is built once and remembered, so CameraPreview's LaunchedEffect sees the same key
    // on every recomposition and binds only once.
    val imageAnalysis =
        remember {
            listOf(
                ImageAnalysis
                    .Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setResolutionSelector(
                        ResolutionSelector
                            .Builder()
                            .setResolutionStrategy(
                                ResolutionStrategy(
                                    Size(1280, 720),
                                    1,
                                ),
                            ).build(),
                    ).build()
                    .apply {
                        // The analyzer runs on the single-thread executor, while onScan is called
                        // from the ML Kit task listener, which runs on the main thread when added
                        // without an executor.
                        setAnalyzer(executor) { imageProxy ->
                            processImageProxy(scanner, imageProxy) { barcode ->
                                if (barcode != null) {
                                    // A null result means no code lay inside the square and is
                                    // ignored. A code held in view is reported again for each
                                    // analysed frame.
                                    onScan(barcode)
                                }
                            }
                        }
                    },
            )
        }

    CameraPreview(
        modifier = modifier,
        onCameraReady = { onCameraReady(it) },
        useCases = imageAnalysis,
    )
}

@OptIn(ExperimentalGetImage::class)
private fun processImageProxy(
    barcodeScanner: BarcodeScanner,
    imageProxy: ImageProxy,
    onScan: (Barcode?) -> Unit,
) {
    // This sets the crop rectangle on the proxy before it is wrapped. For a 720x1280 frame the
    // side is 432, with start 144 and top 424. Detection still sees the whole frame, upright, so
    // only a code inside that square counts: turned by 90° or 270°, the frame's width and height
    // swap, and the centred square's start and top swap with them.
    cropToCenter(imageProxy)
    // Maps the crop from buffer coordinates into the upright coordinates of the boxes ML Kit
    // returns. For rotation 90, the crop (144, 424, 576, 856) becomes (424, 144, 856, 576). At 180
    // the centred square maps onto itself, so no swap is needed.
    val crop = imageProxy.cropRect.let { if (imageProxy.imageInfo.rotationDegrees % 180 != 0) Rect(it.top, it.left, it.bottom, it.right) else it }
    // A proxy without an image is closed at once so the analyzer keeps receiving frames.
    imageProxy.image?.let { image ->
        val inputImage =
            InputImage.fromMediaImage(
                image,
                imageProxy.imageInfo.rotationDegrees,
            )

        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener { barcodes ->
                onScan(barcodes.firstOrNull { it.boundingBox?.let(crop::contains) == true })
            }.addOnFailureListener { ex ->
                Log.e("Scanner", "Detection failed", ex)
            }.addOnCompleteListener {
                // The complete listener runs after both success and failure, so the proxy is
                // closed exactly once on either path.
                imageProxy.close()
            }
    } ?: imageProxy.close()
}

// Square crop centred in the frame, sized to 60% of the image width.
private fun cropToCenter(imageProxy: ImageProxy) {
    // The side is truncated toward zero. For a width of 1000, the side is 600 and the start is
    // 200.
    val cropDisplacement = (imageProxy.width * 0.6f).toInt()
    // Integer division rounds the offsets down, so an odd remainder leaves the square one pixel
    // closer to the start and top.
    val start = (imageProxy.width - cropDisplacement) / 2
    val top = (imageProxy.height - cropDisplacement) / 2

    imageProxy.setCropRect(
        Rect(
            start,
            top,
            start + cropDisplacement,
            top + cropDisplacement,
        ),
    )
}
