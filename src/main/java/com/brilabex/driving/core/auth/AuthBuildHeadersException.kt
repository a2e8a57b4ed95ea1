/*
 * Carries the auth library's error code and message when building request headers fails.
 */
package com.brilabex.driving.core.auth

import com.brilabex.lib.auth.ErrorCode

internal class AuthBuildHeadersException(val errorCode: ErrorCode, message: String) : Exception(message)
