/*
 * Keeps one USB serial link to the first attached device and publishes its raw incoming bytes and
 * its connect and disconnect events as shared flows. setConfiguration must be called before
 * tryConnect, which probes a driver, opens the first port, applies the RS232 settings and starts a
 * SerialInputOutputManager with this object as its listener. Incoming chunks then arrive through
 * onNewData and are pushed unchanged into frameData. The fields usbIoManager and usbSerialPort
 * hold the live connection, and disconnect clears both. A write or read failure routes through
 * onRunError back into disconnect.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial

import android.content.Context
import android.hardware.usb.UsbManager
import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.velmenia.dev.appmobile.data.local.models.RS232Config
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Data access object to usb serial communication
 */
@Singleton
class SerialCommunicationDao
@Inject
constructor(
    @ApplicationContext private val context: Context,
) : SerialInputOutputManager.Listener {
    // The current reader, or null when not connected; its identity is compared against in
    // tryConnect, and it is cleared by disconnect.
    private var usbIoManager: SerialInputOutputManager? = null
    private var usbSerialPort: UsbSerialPort? = null
    // Read by tryConnect only; while it is null, tryConnect logs an error and returns.
    private var configuration: RS232Config? = null

    // With 1000 extra slots, tryEmit in onNewData can queue chunks for slow collectors without
    // suspending. It fails only once 1000 chunks are waiting. With no collector, chunks are not
    // kept because there is no replay.
    private val _frameData = MutableSharedFlow<ByteArray>(extraBufferCapacity = 1000)
    val frameData: SharedFlow<ByteArray> = _frameData.asSharedFlow()

    /**
     * [SharedFlow] of when communication connects or disconnects.
     */
    private val _connectionStateChanges = MutableSharedFlow<Boolean>()
    // This flow has no buffer, so emit suspends until every collector takes the value; with no
    // collector the value is lost.
    val connectionStateChanges: SharedFlow<Boolean> = _connectionStateChanges.asSharedFlow()

    // getSystemService may yield null here, which is why every use below goes through a safe call.
    private val usbManager = context.getSystemService(UsbManager::class.java)

    /**
     * Set the RS232 configuration used to connect to the USB serial device
     */
    fun setConfiguration(config: RS232Config) {
        configuration = config
    }

    /**
     * Try to create the usb connection and triggers [connectionStateChanges] if it succeed
     */
    fun tryConnect() {
        val config = configuration

        if (config == null) {
            logConnectionError("No RS232 configuration available")
            return
        }

        // deviceList is a map, so only whichever device its values yield first is used; the others
        // are ignored.
        val device =
            usbManager?.deviceList?.values?.firstOrNull()
                ?: return logConnectionError("No device found in USB Manager")

        val driver =
            UsbSerialProber.getDefaultProber().probeDevice(device)
                ?: return logConnectionError("No driver for USB device")

        // openDevice yields null when the device cannot be opened, and the attempt ends there.
        val connection =
            usbManager?.openDevice(driver.device)
                ?: return logConnectionError("Open connection to device failed")

        try {
            // Only the driver's first port is used; open must succeed before setParameters is
            // called on it.
            usbSerialPort = driver.ports.firstOrNull()?.apply { open(connection) }
            usbSerialPort?.apply {
                try {
                    setParameters(
                        config.baudRate,
                        config.dataBits,
                        config.stopBits,
                        config.parity.value,
                    )
                } catch (_: UnsupportedOperationException) {
                    logConnectionError("Unsupported parameters")
                }
            }
            // Create Listener
            val ioManager = SerialInputOutputManager(usbSerialPort, this)
            // Start Listening
            ioManager.start()
            // The manager is stored before the coroutine below is launched, so the identity check
            // there can see it.
            usbIoManager = ioManager

            CoroutineScope(Dispatchers.IO).launch {
                // True is emitted only if this manager has not been disconnected when this
                // coroutine executes.
                if (usbIoManager === ioManager) {
                    Log.i("UsbSerial", "Connected")
                    _connectionStateChanges.emit(true)
                }
            }
        } catch (e: Exception) {
            // Any failure while opening or starting the port is logged when it has a message, and
            // disconnect then releases whatever was already created.
            e.message?.let { logConnectionError(it) }
            disconnect()
        }
    }

    /**
     * Disconnect and clear resources after a disconnection from the communication
     */
    fun disconnect() {
        // The false event is emitted only if a manager existed. The listener is detached before
        // stop, so this object no longer receives its callbacks.
        usbIoManager?.let {
            CoroutineScope(Dispatchers.IO).launch {
                _connectionStateChanges.emit(false)
            }
            it.setListener(null)
            it.stop()
        }.also {
            usbIoManager = null
        }
        // Errors on close are swallowed, and the field is cleared anyway, so calling disconnect
        // twice leaves both fields null without error.
        try {
            usbSerialPort?.close()
        } catch (_: Exception) {
        }.also {
            usbSerialPort = null
        }
    }

    // The text is sent as UTF-8 with a 1000 ms write timeout. Nothing is sent while no port is
    // open. Any failure goes to onRunError, which disconnects.
    fun sendFrame(frame: String) {
        try {
            val data = frame.toByteArray(Charsets.UTF_8)
            usbSerialPort?.write(data, 1000)
        } catch (e: Exception) {
            onRunError(e)
        }
    }

    // Runs on the manager's reader thread; a null chunk is ignored, and tryEmit never blocks that
    // thread.
    override fun onNewData(data: ByteArray?) {
        // when new data are fetched
        data ?: return

        _frameData.tryEmit(data)
    }

    /**
     * When an error occurs while reading data
     */
    override fun onRunError(e: Exception?) {
        // Disconnects only when the exception carries a message; a null exception or one without a
        // message is ignored.
        e?.message?.let {
            disconnect()
            Log.e("UsbSerial", "Run error: $it")
        }
    }

    private fun logConnectionError(message: String) {
        Log.e("UsbSerial", "Connection failed: $message")
    }
}
