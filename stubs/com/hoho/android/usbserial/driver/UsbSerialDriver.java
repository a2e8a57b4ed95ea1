// Stand-in for com.github.mik3y:usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
