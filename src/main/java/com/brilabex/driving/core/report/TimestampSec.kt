package com.brilabex.driving.core.report

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whole seconds since the epoch, the name the native engine gives a trip's .meta file.
 */
internal fun Date.timestampSecString(): String = TimeUnit.MILLISECONDS.toSeconds(time).toString()
