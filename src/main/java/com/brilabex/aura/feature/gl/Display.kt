/*
 * Base display owning a GlFeature over T; isDefault is false unless overridden.
 */
package com.brilabex.aura.feature.gl

abstract class Display<T> {

    abstract val glFeature: GlFeature<T>

    open fun isDefault(): Boolean {
        return false
    }

    abstract fun dispose()
}
