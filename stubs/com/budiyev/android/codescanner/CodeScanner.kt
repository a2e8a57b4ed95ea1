// Stand-in for com.budiyev.android:code-scanner (com.budiyev.android.codescanner), which no registry here serves:
// shows the camera preview in a CodeScannerView and hands each frame to ZXing core (MultiFormatReader); the first
// code read goes to decodeCallback (on the decoder thread) and stops the preview, as the library's single-scan mode.
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun interface DecodeCallback { fun onDecoded(result: Result) }

fun interface ErrorCallback { fun onError(error: Throwable) }

/**
 * The library's view draws a viewfinder frame and mask over the preview and reads attributes such
 * as their colors; this stub only adds a bare SurfaceView and passes attrs to FrameLayout alone.
 */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    internal val surface = SurfaceView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}

@Suppress("DEPRECATION")
class CodeScanner(context: Context, private val view: CodeScannerView) : SurfaceHolder.Callback {
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    private val main = Handler(Looper.getMainLooper())
    private val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.TRY_HARDER to true)) }
    private var camera: Camera? = null
    private var decoder: ExecutorService? = null
    private var wanted = false
    @Volatile private var busy = false

    fun startPreview() {
        wanted = true
        view.surface.holder.addCallback(this)
        if (view.surface.holder.surface?.isValid == true) open(view.surface.holder)
        else camera?.startPreview()
    }

    fun stopPreview() {
        wanted = false
        camera?.stopPreview()
    }

    fun releaseResources() {
        wanted = false
        view.surface.holder.removeCallback(this)
        camera?.run { setPreviewCallback(null); stopPreview(); release() }
        camera = null
        decoder?.shutdownNow()
        decoder = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) { if (wanted) open(holder) }
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) = releaseResources()

    private fun open(holder: SurfaceHolder) {
        try {
            val cam = camera ?: (Camera.open() ?: throw IllegalStateException("No back-facing camera")).also { camera = it }
            val size = cam.parameters.previewSize
            // No display orientation is set here, so Android shows the preview in the sensor's
            // orientation, while the library turns the preview to match the display.
            cam.setPreviewDisplay(holder)
            cam.setPreviewCallback { data, _ -> if (data != null) decode(data, size.width, size.height) }
            cam.startPreview()
        } catch (e: Exception) {
            releaseResources()
            errorCallback?.onError(e)
        }
    }

    // Preview frames are NV21: the first width * height bytes are the luminance plane ZXing reads.
    private fun decode(data: ByteArray, width: Int, height: Int) {
        if (busy || !wanted) return
        busy = true
        val executor = decoder ?: Executors.newSingleThreadExecutor().also { decoder = it }
        executor.execute {
            try {
                // The whole unrotated frame is decoded, while the library decodes only the area
                // inside its viewfinder frame.
                val bitmap = BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))
                val result = try { reader.decodeWithState(bitmap) } catch (_: ReaderException) { null } finally { reader.reset() }
                if (result != null && wanted) {
                    main.post { stopPreview() }
                    wanted = false
                    decodeCallback?.onDecoded(result)
                }
            } catch (e: Exception) {
                errorCallback?.onError(e)
            } finally {
                busy = false
            }
        }
    }
}
