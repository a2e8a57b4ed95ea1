/*
 * Defines the Room table that holds a client's tablet settings: feature toggles, default
 * collection values, distance and interval thresholds, and three embedded configuration groups
 * whose fields are stored as columns of this same table. The primary key defaults to 1, so records
 * built without an explicit id all share one key, and the table normally keeps a single row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.client

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.Bbox
import com.velmenia.dev.appmobile.data.local.models.EbicsCoreApiConfig
import com.velmenia.dev.appmobile.data.local.models.RS232Config

/**
 * No tableName is given, so Room names the table after the class. For the nullable embedded
 * groups, Room reads back null when every column of that group is null.
 */
@Entity
data class Client(
    @PrimaryKey
    val id: Int = 1,
    val clientName: String,
    val tabletName: String,
    val goToNextAutomatic: Boolean,
    val isLiveMessageEnabled: Boolean,
    val shouldSkipVehicleSelectionWhenAssociated: Boolean,
    val defaultEntityNumber: Int?,
    val defaultFillingRate: Double?,
    val defaultWeightKg: Double?,
    val autoCollect: Boolean,
    val autoVisitWhenNotInOrder: Boolean,
    val idVehicle: String?,
    val newProducingPlaceDialogEnabled: Boolean,
    @Embedded
    val ebicsCoreApiConfig: EbicsCoreApiConfig?,
    val startWithMapsEnabled: Boolean,
    val inactivityDurationMin: Int?,
    val sessionReplayEnabled: Boolean,
    val requiredPictureForProducingPlaceValidationEnabled: Boolean,
    val operatorSelectionEnabled: Boolean,
    val routePartMenuNavBarEnabled: Boolean,
    val maneuversEnabled: Boolean,
    val newValidationScreenEnabled: Boolean,
    val rerouteOnDeviatingTowardsSegmentEnabled: Boolean,
    val distanceToLoadMunicipalMeters: Int,
    val minDistanceUntilEndToCompleteLoadedRoute: Int,
    val brilabexDirectionalArrowsShowDistanceMeters: Int?,
    val locationProviderIntervalMilliseconds: Int,
    val segmentStartDeviationRightDistanceMeters: Int,
    val segmentStartDeviationForwardDistanceMeters: Int,
    @Embedded
    val bbox: Bbox,
    @Embedded
    val rs232Config: RS232Config?,
    val idCancellationEventDefinition: String?
)
