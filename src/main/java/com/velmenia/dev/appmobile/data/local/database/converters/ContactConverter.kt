/*
 * Converts Contact objects and lists of Contact objects to and from JSON strings through
 * JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.models.Contact

class ContactConverter: JsonConverter<Contact>(Contact::class.java, object : TypeToken<List<Contact>>() {})
