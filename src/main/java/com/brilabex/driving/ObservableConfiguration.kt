/*
 * Process-wide holder of the latest Configuration that pushes each new value to its observers.
 */
package com.brilabex.driving

import java.util.Observable

/**
 * Observable [Observable] wrapper for [Configuration]
 */
@Suppress("unused")
internal object ObservableConfiguration : Observable() {
    private var configuration: Configuration? = null

    val value: Configuration?
        get() = configuration

    fun setValue(configuration: Configuration) {
        this.configuration = configuration
        // Without setChanged, notifyObservers sends nothing.
        setChanged()
        notifyObservers(configuration)
    }
}
