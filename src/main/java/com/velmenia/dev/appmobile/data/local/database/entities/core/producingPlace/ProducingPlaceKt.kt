/*
 * Turns a producing place into two labelled display fields, its label and its reference, titled
 * with localized strings.
 */
@file:JvmName("ProducingPlaceKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.models.IField
import com.velmenia.dev.appmobile.utils.Resources

fun ProducingPlace.baseFields(resources: Resources): List<IField> =
    listOf(
        object : IField{
            override val label: String = resources.getString(R.string.identification)
            // The qualified this is needed because a plain label would resolve to the object's own
            // label property.
            override val values: List<String> = listOf(this@baseFields.label)
        },
        object : IField{
            override val label: String = resources.getString(R.string.identification_number)
            override val values: List<String> = listOf(reference?:"")
        },
    )
