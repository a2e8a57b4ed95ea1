package com.velmenia.dev.appmobile.data.remote.api.typeAdapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Polymorphic (de)serialisation by a type field, done by gson-extras' RuntimeTypeAdapterFactory
 * (com.google.code.gson:gson-extras); this class keeps the constructor form the callers use.
 * maintainType keeps the type field in the object handed to the subtype's adapter.
 */
class RuntimeTypeAdapterFactory<T>(baseType: Class<T>, typeFieldName: String, maintainType: Boolean) : TypeAdapterFactory {
    private val factory = com.google.gson.typeadapters.RuntimeTypeAdapterFactory.of(baseType, typeFieldName, maintainType)

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> = apply { factory.registerSubtype(type, label) }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? = factory.create(gson, type)
}
