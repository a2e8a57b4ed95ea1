/*
 * Gson target for the authorize call; Authentication reads only its jwt field.
 */
package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

class ExternalUserResponse(@SerializedName("jwt") val jwt: String)
