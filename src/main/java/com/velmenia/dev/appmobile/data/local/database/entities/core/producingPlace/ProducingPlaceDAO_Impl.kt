/*
 * Reads and writes ProducingPlace rows in the producing_place table of a RoomDatabase, binding
 * each field to its column and reading it back by hand. Writes go through one upsert adapter built
 * in init, whose insert and update statements share the same 16-column binding order, and through
 * two targeted UPDATE statements; each write runs in a transaction through performSuspending.
 * Reads return Flows from createFlow that rerun their query when the listed tables change, and map
 * each row back column by column. List and object fields are stored as text through four converter
 * instances held for the DAO's lifetime, so the encoding side and the decoding side of each column
 * must agree.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.ContactConverter
import com.velmenia.dev.appmobile.data.local.database.converters.CustomFieldConverter
import com.velmenia.dev.appmobile.data.local.database.converters.ProducingPlaceConstraintsConverter
import com.velmenia.dev.appmobile.data.local.database.converters.RemoteFileConverter
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ProducingPlaceDAO_Impl(
  __db: RoomDatabase,
) : ProducingPlaceDAO {
  /**
   * Converter instances are created once per DAO and reused by every bind and every read; contacts
   * use only the list form.
   */
  private val __contactConverter: ContactConverter = ContactConverter()

  /**
   * Serves three columns: cover through fromModel/toModel, and pictures and documents through the
   * list forms.
   */
  private val __remoteFileConverter: RemoteFileConverter = RemoteFileConverter()

  private val __customFieldConverter: CustomFieldConverter = CustomFieldConverter()

  /**
   * Encodes the single constraints object, not a list.
   */
  private val __producingPlaceConstraintsConverter: ProducingPlaceConstraintsConverter =
      ProducingPlaceConstraintsConverter()

  /**
   * Database handle passed to performSuspending and createFlow, assigned in init from the
   * constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Room's upsert adapter runs the insert statement first and, when that insert hits a uniqueness
   * conflict, falls back to the update statement for the same entity.
   */
  private val __upsertAdapterOfProducingPlace: EntityUpsertAdapter<ProducingPlace>
  init {
    // The parameter shadows the property, so the explicit this is what stores it.
    this.__db = __db
    this.__upsertAdapterOfProducingPlace = EntityUpsertAdapter<ProducingPlace>(object :
        EntityInsertAdapter<ProducingPlace>() {
      // A plain INSERT with no conflict clause, so a duplicate id makes it fail and hands the
      // entity to the update half of the upsert; placeholders 1 to 16 must match the bind indices
      // below.
      protected override fun createQuery(): String =
          "INSERT INTO `producing_place` (`id`,`label`,`reference`,`resource_link`,`contacts`,`cover`,`id_local_cover`,`pictures`,`documents`,`custom_fields`,`constraints`,`id_trackdechet_company_info`,`signature_code`,`geo_point_lat`,`geo_point_lon`,`geo_point_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable field binds NULL rather than text, so the isNull checks on the read side
      // restore null; converter output is computed only when the source field is non-null.
      protected override fun bind(statement: SQLiteStatement, entity: ProducingPlace) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpReference: String? = entity.reference
        if (_tmpReference == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpReference)
        }
        val _tmpResourceLink: String? = entity.resourceLink
        if (_tmpResourceLink == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpResourceLink)
        }
        // Null and empty lists stay apart here: only null binds NULL, while an empty list still
        // goes through fromListModel and binds its text.
        val _tmpContacts: String? = entity.contacts?.let { __contactConverter.fromListModel(it) }
        if (_tmpContacts == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContacts)
        }
        val _tmpCover: String? = entity.cover?.let { __remoteFileConverter.fromModel(it) }
        if (_tmpCover == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCover)
        }
        val _tmpIdLocalCover: String? = entity.idLocalCover
        if (_tmpIdLocalCover == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIdLocalCover)
        }
        val _tmpPictures: String? = entity.pictures?.let { __remoteFileConverter.fromListModel(it) }
        if (_tmpPictures == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPictures)
        }
        val _tmpDocuments: String? = entity.documents?.let { __remoteFileConverter.fromListModel(it) }
        if (_tmpDocuments == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDocuments)
        }
        val _tmpCustomFields: String? = entity.customFields?.let { __customFieldConverter.fromListModel(it) }
        if (_tmpCustomFields == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCustomFields)
        }
        val _tmpConstraints: String? =
            entity.constraints?.let { __producingPlaceConstraintsConverter.fromModel(it) }
        if (_tmpConstraints == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpConstraints)
        }
        val _tmpIdTrackDechetCompanyInfo: String? = entity.idTrackDechetCompanyInfo
        if (_tmpIdTrackDechetCompanyInfo == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdTrackDechetCompanyInfo)
        }
        // The Int widens to Long for bindLong; for example 1234 is stored as the integer 1234 and
        // read back with getLong().toInt().
        val _tmpSignatureCode: Int? = entity.signatureCode
        if (_tmpSignatureCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpSignatureCode.toLong())
        }
        // geoPoint itself is non-null, so lat and lon are always bound as doubles and only its
        // address may be NULL; the nested point is flattened into the three geo_point_* columns.
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(14, _tmpGeoPoint.lat)
        statement.bindDouble(15, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        if (_tmpAddress == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAddress)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ProducingPlace>() {
      // Rewrites every column, id included, on the row matched by id; the 17th placeholder is that
      // WHERE id.
      protected override fun createQuery(): String =
          "UPDATE `producing_place` SET `id` = ?,`label` = ?,`reference` = ?,`resource_link` = ?,`contacts` = ?,`cover` = ?,`id_local_cover` = ?,`pictures` = ?,`documents` = ?,`custom_fields` = ?,`constraints` = ?,`id_trackdechet_company_info` = ?,`signature_code` = ?,`geo_point_lat` = ?,`geo_point_lon` = ?,`geo_point_address` = ? WHERE `id` = ?"

      // Binds indices 1 to 16 exactly as the insert binding does, then index 17, so both bind
      // bodies must change together whenever a column is added or moved.
      protected override fun bind(statement: SQLiteStatement, entity: ProducingPlace) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpReference: String? = entity.reference
        if (_tmpReference == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpReference)
        }
        val _tmpResourceLink: String? = entity.resourceLink
        if (_tmpResourceLink == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpResourceLink)
        }
        val _tmpContacts: String? = entity.contacts?.let { __contactConverter.fromListModel(it) }
        if (_tmpContacts == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContacts)
        }
        val _tmpCover: String? = entity.cover?.let { __remoteFileConverter.fromModel(it) }
        if (_tmpCover == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCover)
        }
        val _tmpIdLocalCover: String? = entity.idLocalCover
        if (_tmpIdLocalCover == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIdLocalCover)
        }
        val _tmpPictures: String? = entity.pictures?.let { __remoteFileConverter.fromListModel(it) }
        if (_tmpPictures == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPictures)
        }
        val _tmpDocuments: String? = entity.documents?.let { __remoteFileConverter.fromListModel(it) }
        if (_tmpDocuments == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDocuments)
        }
        val _tmpCustomFields: String? = entity.customFields?.let { __customFieldConverter.fromListModel(it) }
        if (_tmpCustomFields == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCustomFields)
        }
        val _tmpConstraints: String? =
            entity.constraints?.let { __producingPlaceConstraintsConverter.fromModel(it) }
        if (_tmpConstraints == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpConstraints)
        }
        val _tmpIdTrackDechetCompanyInfo: String? = entity.idTrackDechetCompanyInfo
        if (_tmpIdTrackDechetCompanyInfo == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdTrackDechetCompanyInfo)
        }
        val _tmpSignatureCode: Int? = entity.signatureCode
        if (_tmpSignatureCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpSignatureCode.toLong())
        }
        val _tmpGeoPoint: GeoPointAddressed = entity.geoPoint
        statement.bindDouble(14, _tmpGeoPoint.lat)
        statement.bindDouble(15, _tmpGeoPoint.lon)
        val _tmpAddress: String? = _tmpGeoPoint.address
        if (_tmpAddress == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAddress)
        }
        // Uses the same id as index 1, so the row keeps its key; for example id "pp-1" updates the
        // row WHERE id = "pp-1" and sets id to "pp-1" again.
        statement.bindText(17, entity.id)
      }
    })
  }

  /**
   * Runs read-write (second argument false) inside a transaction (third argument true), so the
   * insert attempt and any update fallback commit together.
   */
  public override suspend fun upsert(producingPlaces: ProducingPlace): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProducingPlace.upsert(_connection, producingPlaces)
  }

  /**
   * Every entity goes through the same transaction, so an exception on any one rolls back the
   * entities before it; an empty list runs no statement.
   */
  public override suspend fun upsertMany(producingPlaces: List<ProducingPlace>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProducingPlace.upsert(_connection, producingPlaces)
  }

  /**
   * Emits the matching place, or null when no row has that id; the Flow re-queries whenever
   * producing_place changes, so collectors also see later upserts and cover or custom-field
   * updates.
   */
  public override fun getById(id: String): Flow<ProducingPlace?> {
    // trimMargin strips the | margins and drops the blank first and last lines, leaving only the
    // query text.
    val _sql: String = """
        |
        |        SELECT * FROM producing_place
        |            WHERE id = ?
        |    
        """.trimMargin()
    // The second argument false means the query is not wrapped in a transaction; the table array
    // decides which changes re-emit.
    return createFlow(__db, false, arrayOf("producing_place")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are resolved by name, not by position; getColumnIndexOrThrow throws if a column
        // is absent from the result, for example when the schema does not match.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfContacts: Int = getColumnIndexOrThrow(_stmt, "contacts")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfIdLocalCover: Int = getColumnIndexOrThrow(_stmt, "id_local_cover")
        val _columnIndexOfPictures: Int = getColumnIndexOrThrow(_stmt, "pictures")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfCustomFields: Int = getColumnIndexOrThrow(_stmt, "custom_fields")
        val _columnIndexOfConstraints: Int = getColumnIndexOrThrow(_stmt, "constraints")
        val _columnIndexOfIdTrackDechetCompanyInfo: Int = getColumnIndexOrThrow(_stmt,
            "id_trackdechet_company_info")
        val _columnIndexOfSignatureCode: Int = getColumnIndexOrThrow(_stmt, "signature_code")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: ProducingPlace?
        if (_stmt.step()) {
          val _tmpId: String
          // id and label are read without isNull checks, so this read relies on those columns
          // being non-null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpResourceLink: String?
          if (_stmt.isNull(_columnIndexOfResourceLink)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(_columnIndexOfResourceLink)
          }
          // The raw text is read first and decoded only when non-null, so a NULL column becomes a
          // null list rather than an empty one.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContacts)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContacts)
          }
          val _tmpContacts: List<Contact>?
          _tmpContacts = if (_tmp == null) null else __contactConverter.toListModel(_tmp)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpCover: RemoteFile?
          _tmpCover = if (_tmp_1 == null) null else __remoteFileConverter.toModel(_tmp_1)
          val _tmpIdLocalCover: String?
          if (_stmt.isNull(_columnIndexOfIdLocalCover)) {
            _tmpIdLocalCover = null
          } else {
            _tmpIdLocalCover = _stmt.getText(_columnIndexOfIdLocalCover)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPictures)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPictures)
          }
          val _tmpPictures: List<RemoteFile>?
          _tmpPictures = if (_tmp_2 == null) null else __remoteFileConverter.toListModel(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDocuments)
          }
          val _tmpDocuments: List<RemoteFile>?
          _tmpDocuments = if (_tmp_3 == null) null else __remoteFileConverter.toListModel(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfCustomFields)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomFields)
          }
          val _tmpCustomFields: List<CustomField>?
          _tmpCustomFields = if (_tmp_4 == null) null else __customFieldConverter.toListModel(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfConstraints)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfConstraints)
          }
          val _tmpConstraints: ProducingPlaceConstraints?
          _tmpConstraints = if (_tmp_5 == null) null else __producingPlaceConstraintsConverter.toModel(_tmp_5)
          val _tmpIdTrackDechetCompanyInfo: String?
          if (_stmt.isNull(_columnIndexOfIdTrackDechetCompanyInfo)) {
            _tmpIdTrackDechetCompanyInfo = null
          } else {
            _tmpIdTrackDechetCompanyInfo = _stmt.getText(_columnIndexOfIdTrackDechetCompanyInfo)
          }
          val _tmpSignatureCode: Int?
          if (_stmt.isNull(_columnIndexOfSignatureCode)) {
            _tmpSignatureCode = null
          } else {
            // Read as a 64-bit integer and narrowed with toInt(); a value written by the bind
            // above stays within Int range, so for example 1234 round-trips unchanged.
            _tmpSignatureCode = _stmt.getLong(_columnIndexOfSignatureCode).toInt()
          }
          val _tmpGeoPoint: GeoPointAddressed
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          // Rebuilds the nested point from the three flattened columns, in lat, lon, address
          // order.
          _tmpGeoPoint = GeoPointAddressed(_tmpLat, _tmpLon, _tmpAddress)
          // The constructor call is positional, with geoPoint third, so this argument order must
          // follow ProducingPlace's parameters and not the column order.
          _result =
              ProducingPlace(_tmpId,_tmpLabel,_tmpGeoPoint,_tmpReference,_tmpResourceLink,_tmpContacts,_tmpCover,_tmpIdLocalCover,_tmpPictures,_tmpDocuments,_tmpCustomFields,_tmpConstraints,_tmpIdTrackDechetCompanyInfo,_tmpSignatureCode)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        // Closed in finally, so the statement is released even when a converter or
        // getColumnIndexOrThrow throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the places reached through the route_part rows of the given itinerary. The Flow
   * watches both tables, so a change to route_part alone also re-emits. A place linked by two
   * route_part rows of the same itinerary appears twice, and an unknown itinerary gives an empty
   * list.
   */
  public override fun getManyByIdItinerary(idItinerary: String): Flow<List<ProducingPlace>> {
    // producing_place.* keeps route_part's columns out of the result, so only producing_place
    // columns are mapped below.
    val _sql: String = """
        |
        |        SELECT producing_place.* from producing_place
        |            INNER JOIN route_part on route_part.id_producing_place = producing_place.id
        |            WHERE route_part.id_itinerary = ?
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("producing_place", "route_part")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, idItinerary)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfResourceLink: Int = getColumnIndexOrThrow(_stmt, "resource_link")
        val _columnIndexOfContacts: Int = getColumnIndexOrThrow(_stmt, "contacts")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfIdLocalCover: Int = getColumnIndexOrThrow(_stmt, "id_local_cover")
        val _columnIndexOfPictures: Int = getColumnIndexOrThrow(_stmt, "pictures")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfCustomFields: Int = getColumnIndexOrThrow(_stmt, "custom_fields")
        val _columnIndexOfConstraints: Int = getColumnIndexOrThrow(_stmt, "constraints")
        val _columnIndexOfIdTrackDechetCompanyInfo: Int = getColumnIndexOrThrow(_stmt,
            "id_trackdechet_company_info")
        val _columnIndexOfSignatureCode: Int = getColumnIndexOrThrow(_stmt, "signature_code")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "geo_point_lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "geo_point_lon")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "geo_point_address")
        val _result: MutableList<ProducingPlace> = mutableListOf()
        // Rows are mapped in the order SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: ProducingPlace
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          val _tmpResourceLink: String?
          if (_stmt.isNull(_columnIndexOfResourceLink)) {
            _tmpResourceLink = null
          } else {
            _tmpResourceLink = _stmt.getText(_columnIndexOfResourceLink)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContacts)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContacts)
          }
          val _tmpContacts: List<Contact>?
          _tmpContacts = if (_tmp == null) null else __contactConverter.toListModel(_tmp)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpCover: RemoteFile?
          _tmpCover = if (_tmp_1 == null) null else __remoteFileConverter.toModel(_tmp_1)
          val _tmpIdLocalCover: String?
          if (_stmt.isNull(_columnIndexOfIdLocalCover)) {
            _tmpIdLocalCover = null
          } else {
            _tmpIdLocalCover = _stmt.getText(_columnIndexOfIdLocalCover)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPictures)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPictures)
          }
          val _tmpPictures: List<RemoteFile>?
          _tmpPictures = if (_tmp_2 == null) null else __remoteFileConverter.toListModel(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDocuments)
          }
          val _tmpDocuments: List<RemoteFile>?
          _tmpDocuments = if (_tmp_3 == null) null else __remoteFileConverter.toListModel(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfCustomFields)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomFields)
          }
          val _tmpCustomFields: List<CustomField>?
          _tmpCustomFields = if (_tmp_4 == null) null else __customFieldConverter.toListModel(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfConstraints)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfConstraints)
          }
          val _tmpConstraints: ProducingPlaceConstraints?
          _tmpConstraints = if (_tmp_5 == null) null else __producingPlaceConstraintsConverter.toModel(_tmp_5)
          val _tmpIdTrackDechetCompanyInfo: String?
          if (_stmt.isNull(_columnIndexOfIdTrackDechetCompanyInfo)) {
            _tmpIdTrackDechetCompanyInfo = null
          } else {
            _tmpIdTrackDechetCompanyInfo = _stmt.getText(_columnIndexOfIdTrackDechetCompanyInfo)
          }
          val _tmpSignatureCode: Int?
          if (_stmt.isNull(_columnIndexOfSignatureCode)) {
            _tmpSignatureCode = null
          } else {
            _tmpSignatureCode = _stmt.getLong(_columnIndexOfSignatureCode).toInt()
          }
          val _tmpGeoPoint: GeoPointAddressed
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          _tmpGeoPoint = GeoPointAddressed(_tmpLat, _tmpLon, _tmpAddress)
          _item =
              ProducingPlace(_tmpId,_tmpLabel,_tmpGeoPoint,_tmpReference,_tmpResourceLink,_tmpContacts,_tmpCover,_tmpIdLocalCover,_tmpPictures,_tmpDocuments,_tmpCustomFields,_tmpConstraints,_tmpIdTrackDechetCompanyInfo,_tmpSignatureCode)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the whole custom_fields column with the given list rather than adding to it; an id
   * with no matching row updates nothing and raises no error.
   */
  public override suspend fun addCustomFields(idProducingPlace: String, fields: List<CustomField>) {
    val _sql: String = """
        |
        |        UPDATE producing_place
        |            SET custom_fields = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // fields is non-null, so the converted text is always bound; an empty list still writes
        // the converter's output, not NULL.
        _stmt.bindText(_argIndex, __customFieldConverter.fromListModel(fields))
        _argIndex = 2
        _stmt.bindText(_argIndex, idProducingPlace)
        // A single step() runs the UPDATE, and its return value is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes cover and id_local_cover in one statement, so the two columns always change as a pair.
   */
  public override suspend fun updateCover(
    idProducingPlace: String,
    cover: RemoteFile?,
    idLocalCover: String,
  ) {
    val _sql: String = """
        |
        |        UPDATE producing_place
        |            SET cover = ?, id_local_cover = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null cover clears the column to NULL, which getById reads back as a null cover;
        // idLocalCover is non-null and is always bound as text.
        if (cover == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, __remoteFileConverter.fromModel(cover))
        _argIndex = 2
        _stmt.bindText(_argIndex, idLocalCover)
        _argIndex = 3
        _stmt.bindText(_argIndex, idProducingPlace)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the four converters above are created directly as fields of this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
