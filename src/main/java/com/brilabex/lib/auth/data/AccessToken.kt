/*
 * Holds one set of token values in memory, loading them from Storage at construction and writing
 * all of them back through save() after update, clear or forceExpire. update and clear replace
 * every field while locked on the instance, and the signInState setter reports changes through the
 * callback. isValid treats a token as expired 10 seconds before its lifetime ends.
 */
package com.brilabex.lib.auth.data

import com.brilabex.lib.auth.SignInState
import com.brilabex.lib.auth.Storage
import com.brilabex.lib.auth.utils.capitalized
import java.util.concurrent.TimeUnit

/**
 * The callback defaults to a no-op and is called only when update or clear actually changes the
 * sign-in state.
 */
internal class AccessToken(private val storage: Storage, private val signInStateChangedCallback: (SignInState) -> Unit = { }) {

    private var accessToken: String
    private var tokenType: String
    private var expiresIn: Int
    var refreshToken: String
        private set
    private var created: Long

    // A stored flag of 1 means SIGNED_IN and any other value means SIGNED_OUT; the callback runs
    // before the field is assigned, so reading signInState inside it still gives the old state.
    var signInState: SignInState = if (storage.getInt(SIGN_IN_WITH_ACCOUNT_KEY, 0) == 1) SignInState.SIGNED_IN else SignInState.SIGNED_OUT
        private set(value) {
            if (signInState != value) signInStateChangedCallback(value)
            field = value
        }

    init {
        accessToken = storage.getString(AT_KEY) ?: ""
        tokenType = storage.getString(TYPE_KEY) ?: ""
        expiresIn = storage.getInt(EXP_KEY) ?: 0
        created = storage.getLong(CREATED_KEY) ?: 0
        refreshToken = storage.getString(RT_KEY) ?: ""
    }

    fun update(response: TokenResponse, signInState: SignInState) {
        synchronized(this) {
            accessToken = response.access_token
            tokenType = response.token_type
            // Kept in milliseconds, so an expires_in of 3600 becomes 3,600,000.
            expiresIn = TimeUnit.SECONDS.toMillis(response.expires_in).toInt()
            refreshToken = response.refresh_token
            created = System.currentTimeMillis()
            this.signInState = signInState
            save()
        }
    }

    fun clear() {
        synchronized(this) {
            accessToken = ""
            tokenType = ""
            expiresIn = 0
            created = 0
            refreshToken = ""
            signInState = SignInState.SIGNED_OUT
            save()
        }
    }

    private fun save() {
        storage.setString(AT_KEY, accessToken)
        storage.setString(TYPE_KEY, tokenType)
        storage.setInt(EXP_KEY, expiresIn)
        storage.setLong(CREATED_KEY, created)
        storage.setString(RT_KEY, refreshToken)
        storage.setInt(SIGN_IN_WITH_ACCOUNT_KEY, if (signInState == SignInState.SIGNED_IN) 1 else 0)
    }

    fun use(): String = "${tokenType.capitalized()} $accessToken"

    fun isEmpty() = accessToken.isEmpty()
    fun isValid() = !isEmpty() && !isExpired()
    // An expiresIn of zero never expires. Otherwise a token created at T with 3,600,000 ms counts
    // as expired from T + 3,590,000.
    private fun isExpired() = (expiresIn != 0) and (System.currentTimeMillis() - created >= expiresIn - REFRESH_LIMIT_TIME)

    fun forceExpire() {
        // Setting expiresIn equal to the margin makes the threshold zero elapsed ms, so isExpired
        // becomes true at once.
        expiresIn = REFRESH_LIMIT_TIME
        save()
    }

    private companion object {
        const val AT_KEY = "access_token"
        const val TYPE_KEY = "token_type"
        const val EXP_KEY = "expires_in"
        const val CREATED_KEY = "created_timestamp"
        const val RT_KEY = "refresh_token"
        const val SIGN_IN_WITH_ACCOUNT_KEY = "signed_in_with_account"

        val REFRESH_LIMIT_TIME = TimeUnit.SECONDS.toMillis(10).toInt()
    }
}
