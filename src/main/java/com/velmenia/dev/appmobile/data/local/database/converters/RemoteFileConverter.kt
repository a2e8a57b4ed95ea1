/*
 * Saves RemoteFile values, alone or as lists, as JSON strings and rebuilds them through
 * JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile

class RemoteFileConverter: JsonConverter<RemoteFile>(RemoteFile::class.java, object : TypeToken<List<RemoteFile>>() {})
