/*
 * The two sign-in states that Auth.currentSignInState and SignInStateChangeListener report.
 */
package com.brilabex.lib.auth

enum class SignInState {
    SIGNED_OUT,
    SIGNED_IN
}
