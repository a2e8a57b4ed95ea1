/*
 * Lists the BSD kinds a stream can have; streams store it by constant name.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.stream

/**
 * Renaming a constant makes reading rows saved under the old name throw.
 */
enum class BsdType {
    BSDD,
    DASRI,
}
