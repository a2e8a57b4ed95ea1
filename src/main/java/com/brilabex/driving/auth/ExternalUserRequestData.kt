/*
 * Holds the externalUserId field inside ExternalUserRequest's data object.
 */
package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

class ExternalUserRequestData(@SerializedName("externalUserId") val externalUserId: String)
