package com.velmenia.dev.appmobile.presentation.navigation

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.main.windowView
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowSurfaceView

/**
 * At home, "Flasher un conteneur" opens the scan dialog (the camera is the host's part). In round rnd-1, the
 * shutter's scan button (the client's FLASH_CODE) opens the scanner; a code read from the camera and validated that
 * names a container opens its card, be it ctn-2 of the round's stop pp-1 or ctn-5, whose place pp-4 the server gives;
 * an unknown code gives the scan error with the server's message. In pp-1's sheet, the NFC read of ctn-1's tag collects
 * it: the "Conteneur collecté" popup opens its card.
 */
@RunWith(RobolectricTestRunner::class)
class ScanContainerTest {
    /**
     * The host's part of the scanner: the device's back camera, which Robolectric does not run. While its preview runs,
     * a code held to the lens reaches the preview callback as a frame (NV21, a QR code black on white).
     */
    @Implements(Camera::class)
    class Lens : ShadowCamera() {
        @Implementation
        override fun startPreview() { super.startPreview(); running = this }

        fun show(code: String) = parameters.previewSize.let { s ->
            val m = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, s.width, s.height)
            invokePreviewCallback(ByteArray(s.width * s.height * 3 / 2) { i -> if (i < s.width * s.height && m[i % s.width, i / s.width]) 0 else -1 })
        }

        companion object { var running: Lens? = null }
    }

    @After
    fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }

    @Test
    fun aScannedContainerOpensItsCardAndAnUnknownCodeGivesTheScanError() { StandInServers(seed).start().use {
        // the host's part: an activity's context belongs to its display, as on a device (the camera preview reads it);
        // no animations, so the dialog's endless progress indicator does not keep the looper busy
        System.setProperty("robolectric.createActivityContexts", "true")
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        launchedToHome().use { scenario ->
            tap("Flasher un conteneur")
            runUntil("the scan dialog") { "ANNULER" in screenTexts() }
            tap("ANNULER")
            scenario.onActivity { it.roundStarted("drv-1", "rnd-1") }

            scan("E0040150A1B2C302")
            runUntil("ctn-2's card") { "Bac CS 240" in screenTexts() }
            scan("E0040150A1B2C305")
            runUntil("ctn-5's card") { "Bac OM 240" in screenTexts() }
            scan("NO-SUCH-CODE")
            runUntil("the scan error") {
                ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.startsWith("Erreur 404") == true
            }
            assertEquals("no container NO-SUCH-CODE", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString())

            tap("Boulangerie Martin")
            runUntil("the stop's card") { "Infos" in screenTexts() }
            tap("Infos")
            runUntil("the stop's NFC button") { "NFC" in screenTexts() }
            tapBeside("NFC")
            // the system's part: the reader hands ctn-1's tag to the foreground dispatch (the sheet's NFC dialog is open)
            val tag = Tag.createMockTag("E0040150A1B2C301".hexToByteArray(), intArrayOf(TagTechnology.NFC_A), arrayOf(Bundle()), 0L)
            shadowOf(NfcAdapter.getDefaultAdapter(app)).intent.send(app, 0, Intent().putExtra(NfcAdapter.EXTRA_TAG, tag))
            runUntil("the collection popup") { "Le conteneur E0040150A1B2C301 a été collecté" in screenTexts() }
            tap("Voir la carte du contenant")
            runUntil("ctn-1's card") { "Bac OM 660" in screenTexts() }
        }
    } }

    private val seed = Seed.load().apply {
        getAsJsonObject("client").getAsJsonArray("actionButtons")
            .add(JsonParser.parseString("""{"label": "Flasher", "type": "FLASH_CODE", "location": "OUTSIDE_SHUTTER", "order": 6}"""))
        getAsJsonObject("client").getAsJsonArray("producingPlaceActionButtons")
            .add(JsonParser.parseString("""{"label": "NFC", "type": "SCAN_NFC", "order": 6}"""))
    }

    /** The crew opens the scanner, holds [code] to the camera, and validates the code read. */
    private fun scan(code: String) {
        Lens.running = null
        runUntil("the scan button") { "Flasher" in screenTexts() }
        tapBeside("Flasher")
        val preview = awaitValue("the scanner's preview") { windowView<ViewGroup>(R.id.codeScanner)?.getChildAt(0) as SurfaceView? }
        // the host's part: the window gives the preview its surface
        (preview.holder as ShadowSurfaceView.FakeSurfaceHolder).let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } }
        runUntil("the camera's preview") { Lens.running?.isPreviewing == true }
        Lens.running!!.show(code)
        runUntil("the code read") { windowView<EditText>(R.id.fieldInputScanner)?.text?.toString() == code }
        windowView<View>(R.id.validateScanner)!!.performClick()
    }
}
