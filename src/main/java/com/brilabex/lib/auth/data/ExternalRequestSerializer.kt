/*
 * Gson serializer that flattens an ExternalRequest. The context serializes the client into a JSON
 * object, and grant_type, access_token, authorization_code and id_token are added to that same
 * object rather than nested.
 */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ExternalRequestSerializer: JsonSerializer<TokenRequest.ExternalRequest> {
    override fun serialize(src: TokenRequest.ExternalRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = with(context) {
        serialize(src.client).asJsonObject.apply {
            add("grant_type", serialize(src.grant_type))
            add("access_token", serialize(src.access_token))
            add("authorization_code", serialize(src.authorization_code))
            add("id_token", serialize(src.id_token))
        }
    }
}
