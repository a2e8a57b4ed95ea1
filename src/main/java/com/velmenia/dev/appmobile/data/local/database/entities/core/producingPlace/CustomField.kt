package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import com.velmenia.dev.appmobile.data.local.models.IField

/**
 * Data class representing a custom field.
 *
 * @property label The label or name of the custom field.
 * @property values The list of values associated with the custom field. Can be null if there are no values.
 */
data class CustomField(
    override val label: String,
    override val values: List<String>?
) : IField
