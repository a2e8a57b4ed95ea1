/*
 * Gson serializer that flattens a GoogleIdRequest. The client's fields form the top-level JSON
 * object, and grant_type and id_token are added beside them instead of under a nested key.
 */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GoogleIdRequestSerializer: JsonSerializer<TokenRequest.GoogleIdRequest> {
    override fun serialize(src: TokenRequest.GoogleIdRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = with(context) {
        serialize(src.client).asJsonObject.apply {
            add("grant_type", serialize(src.grant_type))
            add("id_token", serialize(src.id_token))
        }
    }
}
