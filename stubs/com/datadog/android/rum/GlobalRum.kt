// Stand-in for com.datadog.android.rum.GlobalRum of Datadog SDK v1 (dd-sdk-android 1.x, not served), which
// dd-sdk-android-rum 3.13.1 replaced by GlobalRumMonitor: forwards to the monitor Rum.enable registered there.
package com.datadog.android.rum

object GlobalRum {
    @Volatile private var registered: RumMonitor? = null

    @JvmStatic fun isRegistered(): Boolean = registered != null || GlobalRumMonitor.isRegistered()

    /** Keeps [monitor] only when none is registered yet; returns whether it was kept. */
    @JvmStatic fun registerIfAbsent(monitor: RumMonitor): Boolean = synchronized(this) {
        if (isRegistered()) false else { registered = monitor; true }
    }

    @JvmStatic fun get(): RumMonitor = registered ?: GlobalRumMonitor.get()

    /** Adds an attribute to every RUM event sent after this call. */
    @JvmStatic fun addAttribute(key: String, value: Any?) = get().addAttribute(key, value)
}
