/*
 * Immutable snapshot of the welcome screen: permissions to ask, granted flag, countdown seconds.
 */
package com.brilabex.aura.frw

data class UIState (val askPermissions: Set<String>? = null, val allPermissionGranted: Boolean = false, val timer: Int? = null)
