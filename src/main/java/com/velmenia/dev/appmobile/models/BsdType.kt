/*
 * Two-value enumeration, BSDD or DASRI, carrying no extra data.
 */
package com.velmenia.dev.appmobile.models

enum class BsdType {
    BSDD,
    DASRI
}
