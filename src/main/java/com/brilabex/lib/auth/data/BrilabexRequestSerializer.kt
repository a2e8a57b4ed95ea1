/*
 * Gson serializer that flattens a BrilabexRequest into one JSON object. The client's own fields
 * come first, as serialized by the context, and grant_type, username and password are added beside
 * them.
 */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BrilabexRequestSerializer: JsonSerializer<TokenRequest.BrilabexRequest> {
    override fun serialize(src: TokenRequest.BrilabexRequest, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement = with(context) {
        // asJsonObject requires the client to serialize to a JSON object, which holds for the
        // Client data class.
        serialize(src.client).asJsonObject.apply {
            add("grant_type", serialize(src.grant_type))
            add("username", serialize(src.username))
            add("password", serialize(src.password))
        }
    }
}
