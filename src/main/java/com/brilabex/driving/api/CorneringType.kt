package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName

/**
 * Side of the lateral g-force of a cornering event ("gForceDirection" of [Event]).
 */
enum class CorneringType {
    @SerializedName("left") Left,
    @SerializedName("right") Right
}
