package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the driving server replies: the payload sits under "data".
 */
class DataWrapper<T>(@SerializedName("data") val data: T?)
