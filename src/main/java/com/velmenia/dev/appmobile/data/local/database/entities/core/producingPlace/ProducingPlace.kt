package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

/**
 * Room table keyed by id, so upserts replace the row with the same id. Embedded types add their
 * fields as columns of this table, with the given prefix such as constraints_. Queries
 * use the annotated column names, not the property names.
 */
@Entity(tableName = "ProducingPlace")
data class ProducingPlace(
    @PrimaryKey @ColumnInfo("id") val id: String,
    @ColumnInfo("label") val label: String,
    @Embedded @ColumnInfo("geo_point") override val geoPoint: GeoPointAddressed,
    @ColumnInfo("reference") val reference: String?,
    @ColumnInfo("resource_link") val resourceLink: String?,
    @ColumnInfo("contacts") val contacts: List<Contact>?,
    @ColumnInfo("cover") val cover: RemoteFile?,
    @ColumnInfo("id_local_cover") val idLocalCover: String? = null,
    @ColumnInfo("pictures") @Embedded("pictures_")  val pictures: List<RemoteFile>?,
    @ColumnInfo("documents") @Embedded("documents_") val documents: List<RemoteFile>?,
    @ColumnInfo("custom_fields") val customFields: List<CustomField>? = null,
    @ColumnInfo("constraints") @Embedded(prefix = "constraints_") val constraints: ProducingPlaceConstraints?,
    @ColumnInfo("idTrackDecheteCompanyInfo") val idTrackDechetCompanyInfo: String?,
    @ColumnInfo("signatureCode") val signatureCode: Int?
): IHasGeoPoint
