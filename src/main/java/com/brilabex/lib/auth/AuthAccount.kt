/*
 * Closed set of credentials that Auth.login accepts, where each variant fixes its own AccountType,
 * so both Google variants report the same type.
 */
package com.brilabex.lib.auth

sealed class AuthAccount(internal val accountType: AccountType) {
    object Device : AuthAccount(AccountType.Device)
    data class BrilabexAccount(val userName: String, val password: String) : AuthAccount(AccountType.Brilabex)
    data class GoogleToken(val googleToken: String) : AuthAccount(AccountType.Google)
    data class GoogleIdToken(val googleIdToken: String) : AuthAccount(AccountType.Google)
    data class FacebookToken(val facebookToken: String) : AuthAccount(AccountType.Facebook)
    /**
     * Only idToken may be null; the access token and authorization code are always required.
     */
    data class External(val accessToken: String, val authorizationCode: String, val idToken: String?) : AuthAccount(AccountType.External)
}
