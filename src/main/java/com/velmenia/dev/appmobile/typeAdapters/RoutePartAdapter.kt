/*
 * Turns each route-part JSON object into ApiPlace, ApiEvent or ApiSegment according to its "type"
 * string, so a mixed list is decoded into concrete classes.
 */
package com.velmenia.dev.appmobile.typeAdapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velmenia.dev.appmobile.models.event.ApiEvent
import com.velmenia.dev.appmobile.models.place.ApiPlace
import com.velmenia.dev.appmobile.models.segment.ApiSegment
import java.lang.reflect.Type

class RoutePartAdapter : JsonDeserializer<Any> {
    enum class RoutePartType { PLACE, EVENT, SEGMENT }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // A plain Gson without this adapter, so decoding the concrete class does not call back
        // into deserialize.
        val gson = Gson()
        // Must be exactly PLACE, EVENT or SEGMENT; any other string makes valueOf throw
        // IllegalArgumentException.
        val type: RoutePartType = RoutePartType.valueOf(json.asJsonObject["type"].asString)

        return when(type) {
            RoutePartType.PLACE -> gson.fromJson(json, ApiPlace::class.java)
            RoutePartType.EVENT -> gson.fromJson(json, ApiEvent::class.java)
            RoutePartType.SEGMENT -> gson.fromJson(json, ApiSegment::class.java)
            else -> throw IllegalStateException("Unexpected RoutePart type " + json.asJsonObject["type"].asString)
        }
    }
}
