/*
 * Throwable that pairs an ErrorCode with a message, which is also the Throwable's message.
 */
package com.brilabex.lib.auth.data

import com.brilabex.lib.auth.ErrorCode

class AuthThrowable(val errorCode: ErrorCode, val errorMessage: String): Throwable(errorMessage)
