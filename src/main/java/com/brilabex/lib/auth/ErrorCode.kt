package com.brilabex.lib.auth

/**
 * Shared by LoginCallback, BuildHeadersCallback and onSignedOutWithoutRequest to report why an
 * operation failed.
 */
enum class ErrorCode {
    NetworkError,           /* invalid response / other network error */
    BadResponseData,        /* could not parse response */
    NotAuthenticated,       /* request which should be authenticated but client is signed out */
    WrongCredentials,       /* wrong account credentials / expired / already registered / invalid email */
    TokenExpired,           /* auth refresh / auth rejected request token expired - should be signed out */
    ServerError,            /* some server error - service temporarily unavailable */
    UnrecognizedResponseError /* could not find error specification  */
}
