/*
 * Runs one started HandlerThread that queues posted work in order; post and quitAndJoin share one
 * lock, so once shutdown starts, nothing more is queued.
 */
package com.brilabex.driving.jni

import android.os.Handler
import android.os.HandlerThread

class NativeHandlerThread : HandlerThread("DrivingNative") {

    val handler: Handler

    var isRunning = true
        private set

    init {
        start()
        handler = Handler(looper)
    }

    fun post(r: () -> Unit) {
        synchronized(this) {
            if (isRunning) {
                this.handler.post { r() }
            }
        }
    }

    fun quitAndJoin() {
        synchronized(this) {
            if (isRunning) {
                isRunning = false
                if (isAlive) {
                    quitSafely()
                    // This holds the lock for up to 2 s, so concurrent post calls wait that long.
                    join(2000)
                }
            }
        }
    }
}
