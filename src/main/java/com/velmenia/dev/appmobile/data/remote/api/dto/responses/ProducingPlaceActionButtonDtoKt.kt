/*
 * Copies a response button into the database entity, field by field.
 */
@file:JvmName("ProducingPlaceActionButtonDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButton

fun ProducingPlaceActionButtonDto.toProducingPlaceActionButton(): ProducingPlaceActionButton =
    ProducingPlaceActionButton(
        label = label,
        type    = type!!,
        order   = order,
    )
