/*
 * Defines the two adapter kinds, RFCONCEPTION and MOBA, as enum constants.
 */
package com.velmenia.dev.appmobile.domain.useCases

enum class AdapterType{
    RFCONCEPTION,
    MOBA,
}
