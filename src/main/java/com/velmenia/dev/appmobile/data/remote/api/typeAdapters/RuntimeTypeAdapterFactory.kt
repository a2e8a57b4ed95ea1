package com.velmenia.dev.appmobile.data.remote.api.typeAdapters

/**
 * Gson's polymorphic adapter factory, served by com.google.code.gson:gson-extras; the function
 * keeps the constructor form the callers use (maintainType keeps the type field in the object).
 */
typealias RuntimeTypeAdapterFactory<T> = com.google.gson.typeadapters.RuntimeTypeAdapterFactory<T>

fun <T> RuntimeTypeAdapterFactory(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
    com.google.gson.typeadapters.RuntimeTypeAdapterFactory.of(baseType, typeFieldName, maintainType)
