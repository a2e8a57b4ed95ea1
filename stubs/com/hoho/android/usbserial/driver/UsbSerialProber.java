// Stand-in for com.github.mik3y:usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// knows only the standard CDC ACM class (a device with a CDC data interface), not the vendor chips.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /** Returns a driver for the device, or null when it is no serial device this prober knows. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++)
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA)
                return new CdcAcmSerialDriver(device);
        return null;
    }
}
