/*
 * Nests the external user id under a "data" key in the JSON body.
 */
package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

class ExternalUserRequest(@SerializedName("data") val data: ExternalUserRequestData)
