/*
 * Stored by name, and the DAO's SQL spells out two names literally.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton

enum class ShutterActionButtonLocation {
    INSIDE_SHUTTER,
    OUTSIDE_SHUTTER,
    INVISIBLE
}
