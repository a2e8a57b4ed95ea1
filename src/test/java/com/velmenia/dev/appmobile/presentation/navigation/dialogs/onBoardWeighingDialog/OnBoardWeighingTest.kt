package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import android.app.Application
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.deviceAt
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

/**
 * As the crew and the truck do it: the round rnd-1 started by taps; the scale's USB-serial adapter plugged (the
 * app connects it at the client's RS232 settings: 9600 baud, MOBA adapter); at the Mairie de Villeurbanne the crew adds
 * it from the HUD's shutter (Ajouter, Site, the nearby place), opens its sheet from the top bar and its Pesée button
 * (the client's weighing button); the scale sends a reading; the panel pairs it with the place's container and
 * VALIDER weighs it: the weight reaches the server with the app's next update. (The planned stops' containers are
 * realised not to collect, so only an added stop has containers to pair a reading with.)
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardWeighingTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").apply { addProperty("routePartMenuNavBarEnabled", false) }.getAsJsonArray("producingPlaceActionButtons").add(JsonParser.parseString("""{"label": "Pesée", "type": "ON_BOARD_WEIGHING", "order": 6}"""))
    }

    @Test
    fun aScaleReadingWeighsTheAddedStopsContainer(): Unit = StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                a.roundStarted("drv-1", "rnd-1")
                plugScale()
                a.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
                shown("Liaison série connectée")
                assertEquals(9600, ByteBuffer.wrap(ScaleLine.lineCoding).order(ByteOrder.LITTLE_ENDIAN).int)

                stopAddedNearby("Mairie de Villeurbanne", 45.7667, 4.8796)
                fromTheMenu("Mairie de Villeurbanne", "Infos") // its sheet
                shown("Pesée"); tapBeside("Pesée")
                shown("PESÉE EN COURS")
                listOf("&DATE:15.12.2026", "&HEURE:08:30:00", "G: 120 kg", "T: 80 kg", "N: 41 kg")
                    .forEach { ScaleLine.fromScale.put("$it\r\n".toByteArray(Charsets.US_ASCII)) }
                shown("41 kg")
                tap("VALIDER")
                runUntil("the app's update with the container weighed", 90) {
                    servers.rest.liveUpdates.flatMap { u -> u.getAsJsonArray("containerRealised")?.map { it.asJsonObject }.orEmpty() }
                        .any { it["idContainer"].asString == "ctn-5" && it["isCollected"].asBoolean && it["tonnageCollected"]?.asDouble == 41.0 }
                }
            }
        }
    }

    private fun shown(text: String) = runUntil("'$text' on screen") { text in screenTexts() }
}

/** At [lat], [lon], the crew adds the nearby place [label] from the HUD's shutter (Ajouter, Site, the place, AJOUTER). */
fun stopAddedNearby(label: String, lat: Double, lon: Double) {
    deviceAt(lat, lon)
    runUntil("the shutter's Ajouter") { "Ajouter" in screenTexts() }
    tapBeside("Ajouter")
    listOf("Site", label, "AJOUTER").forEach { runUntil("'$it' on screen") { it in screenTexts() }; tap(it) }
    runUntil("the add-step panel closed") { "AJOUTER UN SITE" !in screenTexts() }
}

/** From the route's menu (its icon button), the card of the stop [label] and its [action] (Infos, Cibler). */
fun fromTheMenu(label: String, action: String) {
    menuButton().config[SemanticsActions.OnClick].action!!()
    listOf(label, action).forEach { runUntil("'$it' on screen") { it in screenTexts() }; tap(it) }
}

/** The route menu's icon button ("Open menu"), once shown. */
fun menuButton(): SemanticsNode {
    runUntil("the menu's button") { screenTexts().contains("Open menu") }
    return generateSequence(screenNodes().first { "Open menu" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }
}

/** Taps the HUD's route part info button, an icon without text or description: the button drawn right before the menu's. */
fun tapRoutePartInfo() {
    val menu = menuButton()
    screenNodes().filter { SemanticsActions.OnClick in it.config }.takeWhile { it.id != menu.id }.last().config[SemanticsActions.OnClick].action!!()
}

/** The OS's part: the scale's USB-serial adapter (CDC ACM: control + data interface, bulk IN/OUT) is plugged in. */
fun plugScale(): UsbDevice {
    val data = UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0).apply {
        setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0), UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
    }
    val control = UsbInterface(0, 0, "control", UsbConstants.USB_CLASS_COMM, 2, 1)
    val config = UsbConfiguration(1, "cdc", 0x80, 50).apply { setInterfaces(arrayOf(control, data)) }
    val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, UsbConstants.USB_CLASS_COMM, 0, 0, "Moba", "Scale",
        "1.0", arrayOf(config), "SCALE-1", false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SCALE-1" })
    shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
    return device
}

/** The kernel's side of the scale's USB connection: bulk IN transfers return what the scale sent; line coding kept. */
@Implements(UsbDeviceConnection::class)
class ScaleLine : ShadowUsbDeviceConnection() {
    companion object {
        val fromScale = LinkedBlockingQueue<ByteArray>()
        @Volatile var lineCoding = ByteArray(7)
    }

    @Implementation
    public override fun controlTransfer(type: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        if (request == 0x20 && buffer != null) lineCoding = buffer.copyOf(length)
        return length
    }

    @Implementation
    public override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int {
        if (endpoint.direction != UsbConstants.USB_DIR_IN) return super.bulkTransfer(endpoint, buffer, length, timeout)
        val chunk = fromScale.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return 0
        chunk.copyInto(buffer)
        return chunk.size
    }
}
