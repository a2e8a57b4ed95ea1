/*
 * Gson serializer that turns a DeviceRequest into the client's fields as one flat JSON object plus
 * grant_type, with no user credentials or external tokens added.
 */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DeviceRequestSerializer: JsonSerializer<TokenRequest.DeviceRequest> {
    override fun serialize(src: TokenRequest.DeviceRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = with(context) {
        serialize(src.client).asJsonObject.apply {
            add("grant_type", serialize(src.grant_type))
        }
    }
}
