/*
 * Holds one user's identity, its access and refresh tokens with their expiry times in
 * milliseconds, and two flags on when to authenticate, stored as JSON through Gson's field names.
 * Two users are equal when userId and clientId match, whatever their tokens. dirPath is transient,
 * so it is not written to JSON and must be set after the object is read.
 */
package com.brilabex.driving.user

import com.google.gson.annotations.SerializedName
import java.util.Date

class User(@SerializedName("userId") val userId: String,
           @SerializedName("clientId") val clientId: String,
           @SerializedName("signedUserId") var signedUserId: String?,
           @SerializedName("token") var token: String,
           @SerializedName("tokenExpirationDate") var tokenExpirationDate: Long,
           @SerializedName("refreshToken") var refreshToken: String,
           @SerializedName("refreshTokenExpirationDate") var refreshTokenExpirationDate: Long) {

    /**
     * Skipped by a Gson that excludes transient fields; the loader fills it with the directory
     * holding this user's file.
     */
    @Transient var dirPath = ""
    @SerializedName("shouldAuthenticateAtInit") var shouldAuthenticateAtInit = true
    @SerializedName("shouldAuthenticateAtRequest") var shouldAuthenticateAtRequest = true
    @SerializedName("lastUpdatedTimestamp") var lastUpdatedTimestamp: Long? = Date().time

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return other is User && other.isUser(this.userId, this.clientId)
    }

    fun isUser(userId: String, clientId: String) : Boolean {
        return this.userId == userId && this.clientId == clientId
    }

    /**
     * Non-positive expiry (a new user is stored with -1) means no token to refresh. Otherwise true
     * when the token expires within an hour or already has; e.g. expiry = now + 30 min gives
     * 1,800,000 < 3,600,000, so true.
     */
    fun shouldRefreshToken() : Boolean {
        if (this.tokenExpirationDate <= 0) {
            return false
        }

        val expTime = (this.tokenExpirationDate - Date().time)
        return expTime < 3_600_000  // 1h
    }

    /**
     * The token fields are always overwritten, but each flag changes only when a non-null value is
     * passed.
     */
    fun update(token: String, tokenExpiration: Long, refreshToken: String, refreshTokenExpirationDate: Long, shouldAuthenticateAtInit: Boolean?, shouldAuthenticateAtRequest: Boolean?) {
        this.token = token
        this.tokenExpirationDate = tokenExpiration
        this.refreshToken = refreshToken
        this.refreshTokenExpirationDate = refreshTokenExpirationDate
        shouldAuthenticateAtInit?.let { this.shouldAuthenticateAtInit = it }
        shouldAuthenticateAtRequest?.let { this.shouldAuthenticateAtRequest = it}
    }
}
