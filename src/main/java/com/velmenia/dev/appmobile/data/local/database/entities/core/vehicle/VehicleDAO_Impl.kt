/*
 * Stores and reads Vehicle rows in the SQLite table `vehicle` through Room, turning each of the
 * thirteen columns into one Vehicle constructor argument and back. The writes (upsertMany,
 * setSelected, toggleSelected, deleteAll, clearSelected) are suspending calls that run inside a
 * write transaction. The reads (getById, getMany, getSelected) return Flows that run their query
 * again whenever Room reports a change to the `vehicle` table, so every write here makes the open
 * reads emit again. Absent nullable numbers and enums are stored as NULL, booleans as 0 or 1, and
 * the two enum types by constant name, using four private converters that must agree with each
 * other. The is_selected column marks the current vehicle: setSelected and toggleSelected rewrite
 * the flag on every row in one statement, and getSelected reads the first flagged row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleState

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VehicleDAO_Impl(
  __db: RoomDatabase,
) : VehicleDAO {
  /**
   * Database handle that every write and every Flow below gets its connection from.
   */
  private val __db: RoomDatabase

  /**
   * Pairs an INSERT with an UPDATE, so one call both adds new vehicles and overwrites existing
   * ones. Room's upsert tries the insert first and runs the update for a row whose insert hits a
   * primary-key or unique conflict.
   */
  private val __upsertAdapterOfVehicle: EntityUpsertAdapter<Vehicle>
  init {
    this.__db = __db
    // The insert adapter is passed first and the update adapter second. Both bind the same
    // thirteen values in the same column order, so a new column has to be added to both queries,
    // both bind methods and every reader below.
    this.__upsertAdapterOfVehicle = EntityUpsertAdapter<Vehicle>(object : EntityInsertAdapter<Vehicle>() {
      // Placeholders 1 to 13 follow this column list exactly, and bind() numbers its values
      // against this order.
      protected override fun createQuery(): String =
          "INSERT INTO `vehicle` (`id`,`label`,`license_plate`,`archived`,`state`,`max_speed`,`height`,`width`,`length`,`weight`,`axle_weight`,`type`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Vehicle) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        // Nullable fields get bindNull when absent, so the column holds SQL NULL, which the
        // readers below turn back into Kotlin null.
        val _tmpLicensePlate: String? = entity.licensePlate
        if (_tmpLicensePlate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLicensePlate)
        }
        // Booleans become 1 or 0. The readers treat any non-zero value as true, and the selection
        // queries compare is_selected directly against 1 and 0.
        statement.bindLong(4, if (entity.archived) 1L else 0L)
        val _tmpState: VehicleState? = entity.state
        if (_tmpState == null) {
          statement.bindNull(5)
        } else {
          // Enums are written by constant name, e.g. VehicleState.REPAIR becomes "REPAIR".
          // __VehicleState_stringToEnum must accept every name written here, or later reads throw.
          statement.bindText(5, __VehicleState_enumToString(_tmpState))
        }
        val _tmpMaxSpeed: Int? = entity.maxSpeed
        if (_tmpMaxSpeed == null) {
          statement.bindNull(6)
        } else {
          // The Int widens to Long without loss, and the readers narrow it back with toInt(), so a
          // value written here comes back unchanged.
          statement.bindLong(6, _tmpMaxSpeed.toLong())
        }
        val _tmpHeight: Int? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpHeight.toLong())
        }
        val _tmpWidth: Int? = entity.width
        if (_tmpWidth == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpWidth.toLong())
        }
        val _tmpLength: Int? = entity.length
        if (_tmpLength == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLength.toLong())
        }
        val _tmpWeight: Int? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpWeight.toLong())
        }
        val _tmpAxleWeight: Int? = entity.axleWeight
        if (_tmpAxleWeight == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpAxleWeight.toLong())
        }
        val _tmpType: VehicleProfileType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, __VehicleProfileType_enumToString(_tmpType))
        }
        statement.bindLong(13, if (entity.isSelected) 1L else 0L)
      }
    }
    ,
    object : EntityDeleteOrUpdateAdapter<Vehicle>() {
      // The SET list also rewrites id, with the same entity.id bound at positions 1 and 14, so the
      // row keeps its key and position 14 only picks the row.
      protected override fun createQuery(): String =
          "UPDATE `vehicle` SET `id` = ?,`label` = ?,`license_plate` = ?,`archived` = ?,`state` = ?,`max_speed` = ?,`height` = ?,`width` = ?,`length` = ?,`weight` = ?,`axle_weight` = ?,`type` = ?,`is_selected` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Vehicle) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmpLicensePlate: String? = entity.licensePlate
        if (_tmpLicensePlate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLicensePlate)
        }
        statement.bindLong(4, if (entity.archived) 1L else 0L)
        val _tmpState: VehicleState? = entity.state
        if (_tmpState == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, __VehicleState_enumToString(_tmpState))
        }
        val _tmpMaxSpeed: Int? = entity.maxSpeed
        if (_tmpMaxSpeed == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpMaxSpeed.toLong())
        }
        val _tmpHeight: Int? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpHeight.toLong())
        }
        val _tmpWidth: Int? = entity.width
        if (_tmpWidth == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpWidth.toLong())
        }
        val _tmpLength: Int? = entity.length
        if (_tmpLength == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLength.toLong())
        }
        val _tmpWeight: Int? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpWeight.toLong())
        }
        val _tmpAxleWeight: Int? = entity.axleWeight
        if (_tmpAxleWeight == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpAxleWeight.toLong())
        }
        val _tmpType: VehicleProfileType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, __VehicleProfileType_enumToString(_tmpType))
        }
        statement.bindLong(13, if (entity.isSelected) 1L else 0L)
        // WHERE placeholder: the row updated is the one whose stored id equals entity.id, the same
        // value written to position 1.
        statement.bindText(14, entity.id)
      }
    }
    )
  }

  /**
   * The false turns read-only mode off and the true asks for a transaction, so the whole list is
   * written as one unit: if a bind or write throws, Room rolls back the entire list. Example: for
   * [A new, B already stored], A is inserted and B is updated. An empty list writes nothing.
   */
  public override suspend fun upsertMany(vehicleList: List<Vehicle>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfVehicle.upsert(_connection, vehicleList)
  }

  /**
   * Emits the vehicle with this id each time the vehicle table changes. When no row matches, the
   * query block throws through error(), so the Flow fails with IllegalStateException instead of
   * emitting null, for example after deleteAll.
   */
  public override fun getById(id: String): Flow<Vehicle> {
    // trimMargin strips everything up to each `|`, leaving a query with blank first and last
    // lines, which SQLite ignores.
    val _sql: String = """
        |
        |        SELECT * FROM vehicle
        |            WHERE id = ?
        |    
        """.trimMargin()
    // The false means the query runs outside a transaction. The array names the only table
    // watched, so writes to other tables do not rerun this query.
    return createFlow(__db, false, arrayOf("vehicle")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder compares id by exact equality, not with LIKE.
        _stmt.bindText(_argIndex, id)
        // Columns are found by name because SELECT * returns them in table order. A renamed or
        // dropped column makes getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "license_plate")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfMaxSpeed: Int = getColumnIndexOrThrow(_stmt, "max_speed")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfAxleWeight: Int = getColumnIndexOrThrow(_stmt, "axle_weight")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: Vehicle
        // Only the first row is read. Any further row with the same id is ignored.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLicensePlate: String?
          if (_stmt.isNull(_columnIndexOfLicensePlate)) {
            _tmpLicensePlate = null
          } else {
            _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          }
          val _tmpArchived: Boolean
          // Any non-zero stored value reads as true, so 2 also gives true.
          _tmpArchived = _stmt.getLong(_columnIndexOfArchived) != 0L
          val _tmpState: VehicleState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            // Text that matches no constant name exactly, e.g. lowercase "ok", throws
            // IllegalArgumentException, which ends the Flow with that error.
            _tmpState = __VehicleState_stringToEnum(_stmt.getText(_columnIndexOfState))
          }
          val _tmpMaxSpeed: Int?
          if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
            _tmpMaxSpeed = null
          } else {
            // toInt() keeps the low 32 bits. Values written from an Int always fit, so the round
            // trip is exact.
            _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
          }
          val _tmpHeight: Int?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          }
          val _tmpWidth: Int?
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null
          } else {
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          }
          val _tmpLength: Int?
          if (_stmt.isNull(_columnIndexOfLength)) {
            _tmpLength = null
          } else {
            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
          }
          val _tmpWeight: Int?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          }
          val _tmpAxleWeight: Int?
          if (_stmt.isNull(_columnIndexOfAxleWeight)) {
            _tmpAxleWeight = null
          } else {
            _tmpAxleWeight = _stmt.getLong(_columnIndexOfAxleWeight).toInt()
          }
          val _tmpType: VehicleProfileType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = __VehicleProfileType_stringToEnum(_stmt.getText(_columnIndexOfType))
          }
          val _tmpSelected: Boolean
          _tmpSelected = _stmt.getLong(_columnIndexOfSelected) != 0L
          // The argument order must match Vehicle's constructor, because the arguments are passed
          // by position.
          _result = Vehicle(_tmpId,_tmpLabel,_tmpLicensePlate,_tmpArchived,_tmpState,_tmpMaxSpeed,_tmpHeight,_tmpWidth,_tmpLength,_tmpWeight,_tmpAxleWeight,_tmpType,_tmpSelected)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velmenia.dev.appmobile.`data`.local.database.entities.core.vehicle.Vehicle'.")
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a conversion or error() throws.
        _stmt.close()
      }
    }
  }

  /**
   * Lists non-archived vehicles whose label or license plate contains filterValue, sorted by
   * label, and emits a new list on every change to the vehicle table.
   */
  public override fun getMany(filterValue: String): Flow<List<Vehicle>> {
    // '%' || ? || '%' builds the pattern in SQL, so "ab" becomes "%ab%". SQLite's LIKE ignores
    // ASCII case by default, so label "Cab" and plate "AB-12" both match. % and _ typed in
    // filterValue still act as wildcards. A row with NULL license_plate can still match through
    // its label.
    val _sql: String = """
        |
        |        SELECT * FROM vehicle 
        |            WHERE archived = 0
        |                AND (
        |                    ( label like '%' || ? || '%' )
        |                    OR ( license_plate like '%' || ? || '%' )
        |                )
        |            ORDER BY label ASC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("vehicle")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same value fills both placeholders: first the one for label, then the one for
        // license_plate.
        _stmt.bindText(_argIndex, filterValue)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterValue)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "license_plate")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfMaxSpeed: Int = getColumnIndexOrThrow(_stmt, "max_speed")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfAxleWeight: Int = getColumnIndexOrThrow(_stmt, "axle_weight")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        // When no row matches, the Flow emits an empty list, not an error.
        val _result: MutableList<Vehicle> = mutableListOf()
        // Each step moves to the next row, and the loop ends after the last one, building a fresh
        // Vehicle for each row in label order.
        while (_stmt.step()) {
          val _item: Vehicle
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLicensePlate: String?
          if (_stmt.isNull(_columnIndexOfLicensePlate)) {
            _tmpLicensePlate = null
          } else {
            _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          }
          val _tmpArchived: Boolean
          _tmpArchived = _stmt.getLong(_columnIndexOfArchived) != 0L
          val _tmpState: VehicleState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = __VehicleState_stringToEnum(_stmt.getText(_columnIndexOfState))
          }
          val _tmpMaxSpeed: Int?
          if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
            _tmpMaxSpeed = null
          } else {
            _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
          }
          val _tmpHeight: Int?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          }
          val _tmpWidth: Int?
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null
          } else {
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          }
          val _tmpLength: Int?
          if (_stmt.isNull(_columnIndexOfLength)) {
            _tmpLength = null
          } else {
            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
          }
          val _tmpWeight: Int?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          }
          val _tmpAxleWeight: Int?
          if (_stmt.isNull(_columnIndexOfAxleWeight)) {
            _tmpAxleWeight = null
          } else {
            _tmpAxleWeight = _stmt.getLong(_columnIndexOfAxleWeight).toInt()
          }
          val _tmpType: VehicleProfileType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = __VehicleProfileType_stringToEnum(_stmt.getText(_columnIndexOfType))
          }
          val _tmpSelected: Boolean
          _tmpSelected = _stmt.getLong(_columnIndexOfSelected) != 0L
          _item = Vehicle(_tmpId,_tmpLabel,_tmpLicensePlate,_tmpArchived,_tmpState,_tmpMaxSpeed,_tmpHeight,_tmpWidth,_tmpLength,_tmpWeight,_tmpAxleWeight,_tmpType,_tmpSelected)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the flagged vehicle, or null when no row has is_selected = 1, and reruns on every change
   * to the vehicle table. Archived rows are not filtered out here.
   */
  public override fun getSelected(): Flow<Vehicle?> {
    // There is no ORDER BY, so if several rows were flagged, SQLite decides which one LIMIT 1
    // keeps. setSelected and toggleSelected flag only rows whose id matches the argument.
    val _sql: String = """
        |
        |        SELECT * FROM vehicle
        |            WHERE is_selected = 1
        |        LIMIT 1
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("vehicle")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // This query has no placeholders, so nothing is bound before the column lookup.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "license_plate")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfMaxSpeed: Int = getColumnIndexOrThrow(_stmt, "max_speed")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfAxleWeight: Int = getColumnIndexOrThrow(_stmt, "axle_weight")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: Vehicle?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLicensePlate: String?
          if (_stmt.isNull(_columnIndexOfLicensePlate)) {
            _tmpLicensePlate = null
          } else {
            _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          }
          val _tmpArchived: Boolean
          _tmpArchived = _stmt.getLong(_columnIndexOfArchived) != 0L
          val _tmpState: VehicleState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = __VehicleState_stringToEnum(_stmt.getText(_columnIndexOfState))
          }
          val _tmpMaxSpeed: Int?
          if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
            _tmpMaxSpeed = null
          } else {
            _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
          }
          val _tmpHeight: Int?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          }
          val _tmpWidth: Int?
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null
          } else {
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          }
          val _tmpLength: Int?
          if (_stmt.isNull(_columnIndexOfLength)) {
            _tmpLength = null
          } else {
            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
          }
          val _tmpWeight: Int?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          }
          val _tmpAxleWeight: Int?
          if (_stmt.isNull(_columnIndexOfAxleWeight)) {
            _tmpAxleWeight = null
          } else {
            _tmpAxleWeight = _stmt.getLong(_columnIndexOfAxleWeight).toInt()
          }
          val _tmpType: VehicleProfileType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = __VehicleProfileType_stringToEnum(_stmt.getText(_columnIndexOfType))
          }
          val _tmpSelected: Boolean
          _tmpSelected = _stmt.getLong(_columnIndexOfSelected) != 0L
          _result = Vehicle(_tmpId,_tmpLabel,_tmpLicensePlate,_tmpArchived,_tmpState,_tmpMaxSpeed,_tmpHeight,_tmpWidth,_tmpLength,_tmpWeight,_tmpAxleWeight,_tmpType,_tmpSelected)
        } else {
          // With no flagged row the Flow emits null, where getById would fail.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates every row in one statement: a row whose id matches gets 1 and all others get 0.
   * Example: with rows a=1 and b=0, setSelected("b") leaves a=0 and b=1. An id that matches no row
   * clears the flag everywhere, the same result as clearSelected.
   */
  public override suspend fun setSelected(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE vehicle
        |            SET is_selected = CASE 
        |                WHEN id = ? THEN 1
        |                ELSE 0
        |            END
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // One step runs the UPDATE. It returns no rows, so the result of step() is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Flips the matching row's flag and clears every other row in one statement. Trace: with a=1 and
   * b=0, toggleSelected("a") gives a=0 and b=0, and toggleSelected("b") then gives a=0 and b=1. An
   * unknown id clears all flags.
   */
  public override suspend fun toggleSelected(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE vehicle
        |            SET is_selected = CASE 
        |                WHEN id = ? AND is_selected = 0 THEN 1
        |                ELSE 0
        |            END
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row. Afterwards getById Flows fail for any id, getSelected emits null and
   * getMany emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM vehicle"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the flag to 0 on every row, archived ones included, so getSelected then emits null.
   */
  public override suspend fun clearSelected(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE vehicle
        |        set is_selected = 0
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when has no else, so adding a VehicleState constant stops this from compiling until its
   * name is added here and in __VehicleState_stringToEnum.
   */
  private fun __VehicleState_enumToString(_value: VehicleState): String = when (_value) {
    VehicleState.OK -> "OK"
    VehicleState.REPAIR -> "REPAIR"
    VehicleState.OUT -> "OUT"
  }

  /**
   * Also exhaustive: a new VehicleProfileType constant needs a name here and a matching branch in
   * __VehicleProfileType_stringToEnum.
   */
  private fun __VehicleProfileType_enumToString(_value: VehicleProfileType): String = when (_value) {
    VehicleProfileType.CAR -> "CAR"
    VehicleProfileType.BUS -> "BUS"
    VehicleProfileType.CAMPER -> "CAMPER"
    VehicleProfileType.VAN -> "VAN"
    VehicleProfileType.TRUCK -> "TRUCK"
  }

  /**
   * Matches the names written by __VehicleState_enumToString exactly and case-sensitively. Any
   * other text throws, which fails the reading Flow.
   */
  private fun __VehicleState_stringToEnum(_value: String): VehicleState = when (_value) {
    "OUT" -> VehicleState.OUT
    "OK" -> VehicleState.OK
    "REPAIR" -> VehicleState.REPAIR
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Same rule for profile types: only the five names written above are accepted, and "truck" or
   * "Van" would throw.
   */
  private fun __VehicleProfileType_stringToEnum(_value: String): VehicleProfileType = when (_value) {
    "BUS" -> VehicleProfileType.BUS
    "CAR" -> VehicleProfileType.CAR
    "VAN" -> VehicleProfileType.VAN
    "TRUCK" -> VehicleProfileType.TRUCK
    "CAMPER" -> VehicleProfileType.CAMPER
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The list is empty because no TypeConverter classes are used; both enum types are converted
     * by the private functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
