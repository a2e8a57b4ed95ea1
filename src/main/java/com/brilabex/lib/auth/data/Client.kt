/*
 * Identity fields sent with token requests; device_platform is always "Android" and is not a
 * constructor parameter.
 */
package com.brilabex.lib.auth.data

private const val DEVICE_PLATFORM_ANDROID = "Android"

data class Client(val client_id: String,
    val client_secret: String?,
    val app_id: String,
    val device_code: String) {
    val device_platform: String = DEVICE_PLATFORM_ANDROID
}
