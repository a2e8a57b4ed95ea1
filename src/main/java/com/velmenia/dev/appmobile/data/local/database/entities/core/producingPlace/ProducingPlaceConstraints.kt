/*
 * Five optional text columns that ProducingPlace embeds with the constraints_ prefix, so each one
 * becomes a prefixed column of that table.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import androidx.room.ColumnInfo

data class ProducingPlaceConstraints(
    @ColumnInfo("badge") val badge: String?,
    @ColumnInfo("equipment") val equipment: String?,
    @ColumnInfo("document") val document: String?,
    @ColumnInfo("authorization") val authorization: String?,
    @ColumnInfo("interphone") val interphone: String?,
)
