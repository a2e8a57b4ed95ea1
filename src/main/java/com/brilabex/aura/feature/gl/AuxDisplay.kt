/*
 * Non-default Display backed by a LowAuxGlFeature; init passes it the target Surface and always
 * returns true, and dispose finishes it.
 */
package com.brilabex.aura.feature.gl

import android.view.Surface

class AuxDisplay : Display<Surface>() {

    private val lowGlFeature = LowAuxGlFeature.createInstance()

    override val glFeature: GlFeature<Surface>
        get() = lowGlFeature

    fun init(surface: Surface): Boolean {
        lowGlFeature.setSurface(surface)
        return true
    }

    override fun isDefault(): Boolean {
        return false
    }

    override fun dispose() {
        lowGlFeature.finish()
    }
}
