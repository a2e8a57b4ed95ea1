/*
 * Builds the JSON body and request for each grant the auth server accepts. Each subclass fixes its
 * grant_type value and its own serializer. createRequest registers that serializer with a fresh
 * Gson instance, serializes the request itself, and wraps the text, URL and headers in an
 * AuthHttp.Request.
 */
package com.brilabex.lib.auth.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import com.brilabex.lib.auth.AuthHttp

/**
 * These are the grant_type values sent to the server; GOOGLE is used by two subclasses.
 */
private const val GRANT_TYPE = "grant_type"
private const val CLIENT_CREDENTIALS = "client_credentials"
private const val REFRESH_TOKEN = "refresh_token"
private const val PASSWORD = "password"
private const val FACEBOOK = "facebook"
private const val GOOGLE = "google"
private const val EXTERNAL = "external"
private const val ACCESS_TOKEN = "access_token"
private const val AUTHORIZATION_CODE = "authorization_code"
private const val ID_TOKEN = "id_token"
private const val USERNAME = "username"

sealed class TokenRequest(
    val client: Client,
    val grant_type: String,
    private val serializer: JsonSerializer<out TokenRequest>
) {
    fun createRequest(url: String, headers: Map<String, String>): AuthHttp.Request {
        val body = GsonBuilder()
            .registerTypeAdapter(javaClass, serializer)
            .create()
            .toJson(this)

        // Fixed JSON content type; the body is built once per call, before this object exists.
        return object : AuthHttp.Request {
            override val url: String = url
            override val headers: Map<String, String> = headers
            override val body: String = body
            override val contentType: String = "application/json; charset=utf-8"
        }
    }

    class DeviceRequest(client: Client) :
        TokenRequest(client, CLIENT_CREDENTIALS, DeviceRequestSerializer())

    class RefreshRequest(client: Client, val refresh_token: String) :
        TokenRequest(client, REFRESH_TOKEN, RefreshRequestSerializer())

    class BrilabexRequest(client: Client, val username: String, val password: String) :
        TokenRequest(client, PASSWORD, BrilabexRequestSerializer())

    class FacebookRequest(client: Client, val access_token: String) :
        TokenRequest(client, FACEBOOK, FacebookRequestSerializer())

    class GoogleRequest(client: Client, val access_token: String) :
        TokenRequest(client, GOOGLE, GoogleRequestSerializer())

    /**
     * This shares the "google" grant with GoogleRequest, so only the serializer tells the two
     * apart.
     */
    class GoogleIdRequest(client: Client, val id_token: String) :
        TokenRequest(client, GOOGLE, GoogleIdRequestSerializer())

    class ExternalRequest(
        client: Client,
        val access_token: String,
        val authorization_code: String,
        val id_token: String?
    ) : TokenRequest(client, EXTERNAL, ExternalRequestSerializer())
}
