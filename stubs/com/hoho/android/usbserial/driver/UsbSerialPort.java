// Stand-in for com.github.mik3y:usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;
import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {
    int STOPBITS_1 = 1, STOPBITS_1_5 = 3, STOPBITS_2 = 2;
    int PARITY_NONE = 0, PARITY_ODD = 1, PARITY_EVEN = 2, PARITY_MARK = 3, PARITY_SPACE = 4;

    void open(UsbDeviceConnection connection) throws IOException;

    /** Throws UnsupportedOperationException when the device takes no line settings. */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Returns the bytes read, 0 when none came within timeout milliseconds. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;
}
