/*
 * Keeps a list of displays that starts with one DefaultDisplay, which is also the first active
 * display. Removing any listed display switches activation back to the default and posts command
 * 0x4F through BrilabexMain; finish disposes every listed display.
 */
package com.brilabex.aura.feature.gl

import android.content.Context
import com.brilabex.aura.BrilabexMain

class DisplayManager(context: Context) {

    val defaultDisplay = DefaultDisplay(context)
    private val displays = mutableListOf<Display<*>>(defaultDisplay)

    var activeDisplay: Display<*> = displays[0]
        private set

    /**
     * Duplicates are found by equality and give false; otherwise this returns the list's add
     * result.
     */
    fun addDisplay(display: Display<*>) =
        if(display !in displays) displays.add(display) else false

    fun removeDisplay(display: Display<*>): Boolean {
        if (displays.remove(display)) {
            activate(defaultDisplay, true)
            return true
        }
        return false
    }

    fun getDisplay(index: Int): Display<*>? {
        // An index at or past the size gives null.
        return if (displays.size <= index) null else displays[index]
    }

    fun finish() {
        displays.forEach { it.dispose() }
    }

    fun activate(display: Display<*>?, makeCurrent: Boolean) {
        // A null display is ignored, and activating a display does not add it to the list.
        display?.let {
            activeDisplay = it
            if (makeCurrent) BrilabexMain.getInstance().PostCommand(0x4F, 0.toShort(), 0.toShort())
        }
    }
}
