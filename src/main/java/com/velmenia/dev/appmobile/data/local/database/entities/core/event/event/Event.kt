/*
 * Stores one event as a single row: embedded objects flatten the geo point, target producing
 * place, target container and contact into its columns, and idEventDefinition links it to its
 * definition.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.event

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

/**
 * The id defaults to a new uuid() since autoGenerate is off, so the key is made on the client.
 */
data class Event(
    @PrimaryKey(autoGenerate = false) val id: String = uuid(),
    @ColumnInfo(name = "label") val label: String,
    @Embedded override val geoPoint: GeoPointAddressed,
    @ColumnInfo(name = "description") val description: String? = null,

    @Embedded val targetProducingPlace: EventTargetProducingPlace? = null,
    @Embedded val targetContainer: EventTargetContainer? = null,
    @Embedded val  contact: Contact? = null,

    @ColumnInfo("estimated_volume") val estimatedVolume: Double? = null,


    @ColumnInfo(name = "id_event_definition")
    val idEventDefinition: String,
) : IHasGeoPoint
