/*
 * Gson serializer that flattens a RefreshRequest. The client's fields form the top-level JSON
 * object, and grant_type and refresh_token are added beside them instead of under a nested key.
 */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RefreshRequestSerializer: JsonSerializer<TokenRequest.RefreshRequest> {
    override fun serialize(src: TokenRequest.RefreshRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = with(context) {
        serialize(src.client).asJsonObject.apply {
            add("grant_type", serialize(src.grant_type))
            add("refresh_token", serialize(src.refresh_token))
        }
    }
}
