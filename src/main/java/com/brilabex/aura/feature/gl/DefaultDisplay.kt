/*
 * The default Display, backed by a LowGlFeature created from the given Context; init attaches it
 * to a TextureView and always returns true, and dispose finishes the feature.
 */
package com.brilabex.aura.feature.gl

import android.content.Context
import android.view.TextureView

class DefaultDisplay(context: Context) : Display<TextureView>() {

    private val lowGlFeature = LowGlFeature.createInstance(context)

    override val glFeature: GlFeature<TextureView>
        get() = lowGlFeature


    fun init(textureView: TextureView): Boolean {
        lowGlFeature.setSurface(textureView)
        return true
    }

    override fun isDefault(): Boolean {
        return true
    }

    override fun dispose() {
        lowGlFeature.finish()
    }
}
