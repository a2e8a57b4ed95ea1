/*
 * Converts an OperatorDto into the local Operator entity by copying all four fields across
 * unchanged.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.Operator

fun OperatorDto.toOperator() = Operator(
    id = id,
    firstname = firstname,
    lastname = lastname,
    isArchived = isArchived,
)
