// Stand-in for com.github.mik3y:usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// reads the port on its own thread and hands each chunk (or the error that ends the loop) to the listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {
    public enum State { STOPPED, RUNNING, STOPPING }

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private volatile Listener listener;
    private volatile State state = State.STOPPED;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public State getState() {
        return state;
    }

    public synchronized void start() {
        if (state != State.STOPPED) throw new IllegalStateException("Already started");
        state = State.RUNNING;
        new Thread(this, "SerialInputOutputManager").start();
    }

    public synchronized void stop() {
        if (state == State.RUNNING) state = State.STOPPING;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (state == State.RUNNING) {
                // Each read uses a fixed 200 ms timeout and a 4096-byte buffer, while the
                // library's manager uses its own read timeout setting (0 by default) and a buffer
                // the size of the read endpoint's packet.
                int n = port.read(buffer, 200);
                Listener l = listener;
                if (n > 0 && l != null) l.onNewData(Arrays.copyOf(buffer, n));
            }
        } catch (Exception e) {
            Listener l = listener;
            if (state == State.RUNNING && l != null) l.onRunError(e);
        } finally {
            state = State.STOPPED;
        }
    }
}
