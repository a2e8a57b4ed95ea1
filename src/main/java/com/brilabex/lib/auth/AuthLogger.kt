/*
 * Logging hook that takes a severity, a tag and a message; LogLevel runs from least to most
 * severe.
 */
package com.brilabex.lib.auth

interface AuthLogger {
    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    fun logMessage(logLevel: LogLevel, tag: String, message: String)
}
