/*
 * Maps the constraints response object to the local ProducingPlaceConstraints entity.
 */
@file:JvmName("ProducingPlaceConstraintsDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints

/**
 * Arguments are positional and all five share the type String?, so reordering fields in either
 * class would swap values without a compile error; nulls pass through unchanged.
 */
fun ProducingPlaceConstraintsDto.toProducingPlaceConstraints() =
    ProducingPlaceConstraints(
        badge, equipment, document, authorization, interphone
    )
