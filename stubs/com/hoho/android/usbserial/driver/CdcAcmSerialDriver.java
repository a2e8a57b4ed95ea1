// Stand-in for com.github.mik3y:usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// a CDC ACM port: bulk transfers on the data interface, SET_LINE_CODING on the control interface.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port = new Port();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        // This stub always offers a single port, built from the first communication and first data
        // interface, whereas the library gives a composite device one port per control interface.
        return Collections.singletonList(port);
    }

    private class Port implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface control, data;
        private UsbEndpoint in, out;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) throw new IOException("Already open");
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface f = device.getInterface(i);
                if (f.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null) control = f;
                if (f.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && data == null) data = f;
            }
            if (data == null || !connection.claimInterface(data, true)) throw new IOException("Could not claim data interface");
            if (control != null) connection.claimInterface(control, true);
            for (int i = 0; i < data.getEndpointCount(); i++) {
                UsbEndpoint e = data.getEndpoint(i);
                if (e.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (e.getDirection() == UsbConstants.USB_DIR_IN) in = e; else out = e;
            }
            if (in == null || out == null) throw new IOException("No bulk endpoints");
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (connection == null) throw new IOException("Not open");
            if (control == null) throw new UnsupportedOperationException("No control interface");
            // No argument is checked here, so a zero or negative baud rate, a data bit count
            // outside 5 to 8, or an unknown parity is sent as is, where the library throws
            // IllegalArgumentException.
            int stop = stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0;
            byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                (byte) stop, (byte) parity, (byte) dataBits};
            // SET_LINE_CODING, class request to the interface
            if (connection.controlTransfer(0x21, 0x20, 0, control.getId(), coding, coding.length, 5000) < 0)
                throw new IOException("SET_LINE_CODING failed");
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null) throw new IOException("Not open");
            return Math.max(0, connection.bulkTransfer(in, dest, dest.length, timeout));
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null) throw new IOException("Not open");
            for (int offset = 0; offset < src.length; ) {
                int n = connection.bulkTransfer(out, src, offset, src.length - offset, timeout);
                if (n <= 0) throw new IOException("Write failed after " + offset + " of " + src.length + " bytes");
                offset += n;
            }
        }

        @Override
        public void close() throws IOException {
            if (connection == null) throw new IOException("Already closed");
            if (control != null) connection.releaseInterface(control);
            connection.releaseInterface(data);
            connection.close();
            connection = null;
            control = data = null;
            in = out = null;
        }
    }
}
