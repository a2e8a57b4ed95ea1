/*
 * Callbacks for app start, menu open and exit, and app exit.
 */
package com.velmenia.dev.appmobile.models.listener

interface BrilabexGuiListener {
    fun onAppStarted()

    fun onMenuOpen()

    fun onMenuExit()

    fun onAppExit()
}
