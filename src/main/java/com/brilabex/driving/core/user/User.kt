/*
 * Holds one user's identity and token state, which Gson serializes into the user file. dirPath is
 * transient, so the loader sets it from the file's location instead. Equality and hashing use only
 * userId and clientId, so two instances with different tokens compare equal. userFileVersion
 * defaults to the current version, and the reader rejects any other value.
 */
package com.brilabex.driving.core.user

import com.google.gson.annotations.SerializedName
import com.brilabex.driving.UserType
import java.util.Date

class User(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("userType")
    var userType: UserType,
    @SerializedName("token")
    var token: String,
    @SerializedName("tokenExpirationDate")
    var tokenExpirationDate: Long,
    @SerializedName("refreshToken")
    var refreshToken: String,
    @SerializedName("refreshTokenExpirationDate")
    var refreshTokenExpirationDate: Long,

    @SerializedName("userFileVersion")
    internal val userFileVersion: Int? = UserManager.USER_FILE_VERSION
) {

    @Transient
    var dirPath: String = ""

    @SerializedName("shouldAuthenticateAtInit")
    var shouldAuthenticateAtInit: Boolean = true

    @SerializedName("shouldAuthenticateAtRequest")
    var shouldAuthenticateAtRequest: Boolean = true

    @SerializedName("lastUpdatedTimestamp")
    var lastUpdatedTimestamp: Long? = Date().time

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is User && other.isUser(this.userId, this.clientId)
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + clientId.hashCode()
        return result
    }

    fun isUser(userId: String, clientId: String): Boolean {
        return this.userId == userId && this.clientId == clientId
    }

    fun shouldRefreshToken(): Boolean {
        // For example, an expiration 30 minutes ahead gives a difference of 1800000, so a refresh
        // is due. A zero or negative expiration, such as the -1 given to new users, never triggers
        // one.
        return tokenExpirationDate > 0 && tokenExpirationDate - Date().time < 3600000 // Less than one hour token time left
    }

    fun update(
        token: String,
        tokenExpiration: Long,
        refreshToken: String,
        refreshTokenExpirationDate: Long,
        shouldAuthenticateAtInit: Boolean?,
        shouldAuthenticateAtRequest: Boolean?
    ) {
        this.token = token
        this.tokenExpirationDate = tokenExpiration
        this.refreshToken = refreshToken
        this.refreshTokenExpirationDate = refreshTokenExpirationDate
        // Null flags leave the stored values unchanged, while tokens and expirations are always
        // overwritten.
        shouldAuthenticateAtInit?.let { this.shouldAuthenticateAtInit = it }
        shouldAuthenticateAtRequest?.let { this.shouldAuthenticateAtRequest = it }
    }
}
