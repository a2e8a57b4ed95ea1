/*
 * Renders map corrections as semicolon-separated CSV: one header row, then one row per item in
 * list order.
 */
@file:JvmName("MapCorrectionDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

/**
 * An empty list yields only the header; each row ends in its own newline, so the join needs no
 * separator.
 */
fun List<MapCorrectionDto>.toCsv(): String {
    val header = "ID;ISO_CODE;DIRECTION;EVENT;ICON;JAM_FACTOR;EXPIRATION;DELAY;CLOSURE;OPENLR\n"
    return header + this.joinToString(separator = "") { it.toCsv() }
}

// The reference is written in the ID column
fun MapCorrectionDto.toCsv(): String {
    return  "${this.reference};" +
            "${this.isoCode};" +
            "${this.direction};" +
            "${this.event};" +
            "${this.icon};" +
            "${this.jamFactor};" +
            "${this.expiration};" +
            "${this.delay};" +
            "${this.closure};" +
            "${this.openlr}\n"
}
