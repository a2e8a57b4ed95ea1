package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import android.app.Application
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.AddStepPanelDialogViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

/**
 * Job 28: the truck's MOBA scale, configured by the client's RS232 settings, sends its readings over the USB serial
 * line; the adapter decodes them, the on-board weighing panel pairs them with the stop's containers, and the weights
 * land in Room.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardWeighingTest {
    @Test
    fun mobaReadingsFromTheSerialLineWeighTheStopsContainers() {
        StandInServers().start().use { launchedToHome().use { scenario ->
            lateinit var vm: OnBoardWeighingPanelDialogViewModel
            lateinit var addStep: AddStepPanelDialogViewModel
            scenario.onActivity {
                vm = ViewModelProvider(it)[OnBoardWeighingPanelDialogViewModel::class.java]
                addStep = ViewModelProvider(it)[AddStepPanelDialogViewModel::class.java]
            }
            val itineraries = addStep.dep<ItineraryRepository>()
            val containers = vm.dep<ContainerRealisedRepository>()
            val serial = vm.dep<SerialCommunicationUseCase>()
            runBlocking {
                // a round without plan, then the stop pp-1 (two containers to collect) added as the crew adds it
                CreateEmptyRoundRealisedUseCase(itineraries, itineraries.dep<RoundRealisedRepository>())(null, null)
                val place = addStep.dep<ProducingPlaceRepository>().getRemoteProducingPlaceById("pp-1").getOrThrow()
                addStep.insertInCurrentItinerary(place).join()
                plugScale()
                serial.initSerialCommunication() // client config from the server: 9600 baud, MOBA adapter
            }
            runUntil("the serial line connected") { serial.connectionState.value }
            assertEquals(9600, ByteBuffer.wrap(ScaleLine.lineCoding).order(ByteOrder.LITTLE_ENDIAN).int)
            vm.setIdProducingPlace("pp-1")
            runUntil("the stop's containers in the panel") { vm.containerWeighingAssociations.value.size == 2 }

            // the scale sends two readings, line by line: date, time, then G, T, N weights
            for (net in listOf(41, 27)) listOf("&DATE:15.12.2026", "&HEURE:08:30:00", "G: 120 kg", "T: 80 kg", "N: $net kg")
                .forEach { ScaleLine.fromScale.put("$it\r\n".toByteArray(Charsets.US_ASCII)) }
            runUntil("both readings paired") { vm.containerWeighingAssociations.value.all { it.weighing != null } }
            assertEquals(listOf(41, 27), vm.containerWeighingAssociations.value.map { it.weighing!!.weight })

            vm.updateWeighings()
            runUntil("weights stored") {
                runBlocking { containers.getWithContainerByIdProducingPlace("pp-1").first() }.all { it.containerRealised.weight != null }
            }
            val stored = runBlocking { containers.getWithContainerByIdProducingPlace("pp-1").first() }
            assertEquals(setOf(41.0, 27.0), stored.map { it.containerRealised.weight }.toSet())
            assertEquals(listOf(true, true), stored.map { it.containerRealised.done })
            serial.clearAdapter()
        } }
    }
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
