package com.velmenia.dev.appmobile.utils.extensions

/**
 * Inline wrapper that keeps this text from being mixed up with plain String parameters.
 */
@JvmInline
value class SvgString(val value: String)
