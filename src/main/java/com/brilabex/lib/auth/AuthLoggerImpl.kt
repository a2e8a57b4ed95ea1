/*
 * Default logger that Auth.build passes in; it discards every message.
 */
package com.brilabex.lib.auth

internal class AuthLoggerImpl: AuthLogger {
    override fun logMessage(logLevel: AuthLogger.LogLevel, tag: String, message: String) {
    }
}
