package com.velmenia.dev.appmobile.domain.useCases

import android.app.Application
import android.hardware.usb.UsbManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO
import com.velmenia.dev.appmobile.data.local.models.RS232Config
import com.velmenia.dev.appmobile.data.local.models.RS232Parity
import com.velmenia.dev.appmobile.data.local.usbSerial.adapters.MobaFrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.adapters.RFConceptionFrameAdapter
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.OnBoardWeighingPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.ScaleLine
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.plugScale
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The serial line as the client's RS232 settings (in Room, from the server) configure it: no settings → no connection;
 * settings without an adapter still connect at their baud rate; the adapter named is the one decoding; no USB device →
 * no connection.
 */
@RunWith(RobolectricTestRunner::class)
class SerialCommunicationUseCaseTest {
    @Test
    fun theClientsRs232SettingsChooseTheAdapterAndTheBaudRate() {
        StandInServers().start().use { launchedToHome().use { scenario ->
            lateinit var vm: OnBoardWeighingPanelDialogViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[OnBoardWeighingPanelDialogViewModel::class.java] }
            val serial = vm.dep<SerialCommunicationUseCase>()
            val clients = serial.dep<ClientRepository>().dep<ClientDAO>()
            fun configure(config: RS232Config?) = runBlocking {
                clients.upsert(clients.getClient().first()!!.copy(rs232Config = config))
                serial.initSerialCommunication()
            }
            fun baud() = ByteBuffer.wrap(ScaleLine.lineCoding).order(ByteOrder.LITTLE_ENDIAN).int
            ScaleLine.lineCoding = ByteArray(7)
            val scale = plugScale()

            // no RS232 settings: the plugged scale is left alone
            configure(null)
            settle()
            assertNull(serial.adapter.value)
            assertFalse(serial.connectionState.value)
            assertArrayEquals(ByteArray(7), ScaleLine.lineCoding)

            // settings without an adapter: nothing decodes, but the line still opens at the client's baud rate
            configure(RS232Config(19200, 8, 1, RS232Parity.NONE, null))
            runUntil("the serial line connected") { serial.connectionState.value }
            assertEquals(19200, baud())
            assertNull(serial.adapter.value)

            // the RF Conception adapter named in the settings replaces none with its own decoder
            configure(RS232Config(9600, 8, 1, RS232Parity.NONE, AdapterType.RFCONCEPTION))
            assertTrue(serial.adapter.value is RFConceptionFrameAdapter)
            assertEquals(9600, baud())
            settle()

            // the scale unplugged: the MOBA adapter is ready but the line stays down
            shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(UsbManager::class.java)).removeUsbDevice(scale)
            configure(RS232Config(9600, 8, 1, RS232Parity.NONE, AdapterType.MOBA))
            assertTrue(serial.adapter.value is MobaFrameAdapter)
            runUntil("the old line closed") { !serial.connectionState.value }
            settle()
            assertFalse(serial.connectionState.value)
            serial.clearAdapter()
        } }
    }

    /** Leaves 1.5 s for anything the calls above set going (connection state changes come from IO coroutines). */
    private fun settle() = (System.currentTimeMillis() + 1500).let { end -> runUntil("a moment", 5) { System.currentTimeMillis() > end } }
}
