/*
 * Stores and reads RoundRealised rows in the round_realised table through a RoomDatabase. Each
 * write method (update, upsert, updateEndDate and deleteAll) runs its statement inside a
 * suspending write transaction. getCurrent returns a Flow that re-runs its query whenever
 * round_realised changes. The three statement adapters built in init share one column order: id
 * first, then the sixteen data columns, and the update forms add id again as the WHERE key. The
 * shared StringListConverter turns the idOperators list into one text column on write and back
 * into a list on read.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.StringListConverter

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that every query and transaction below runs against; the adapters are
 * built once in init and reused on each call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class RoundRealisedDAO_Impl(
  __db: RoomDatabase,
) : RoundRealisedDAO {
  /**
   * Database handle used by performSuspending and createFlow; it is assigned first in init, before
   * any adapter exists.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance shared by all three bind methods and by getCurrent, so writes and reads
   * use the same list-to-text mapping.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * Used only by update; its UPDATE OR ABORT statement fails on a constraint violation rather than
   * skipping the row.
   */
  private val __updateAdapterOfRoundRealised: EntityDeleteOrUpdateAdapter<RoundRealised>

  /**
   * Used only by upsert; it pairs an INSERT adapter with a plain UPDATE adapter.
   */
  private val __upsertAdapterOfRoundRealised: EntityUpsertAdapter<RoundRealised>
  init {
    this.__db = __db
    // Parameters 1-17 follow the column list of the SET clause, and parameter 18 is the WHERE key.
    // Both 1 and 18 take entity.id, so the row keeps its key and only the data columns change. An
    // entity whose id matches no row changes nothing.
    this.__updateAdapterOfRoundRealised = object : EntityDeleteOrUpdateAdapter<RoundRealised>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `round_realised` SET `id` = ?,`remaining_fuel` = ?,`water_percent` = ?,`fuel_added` = ?,`ad_blue` = ?,`odometer` = ?,`start_date` = ?,`end_date` = ?,`comment` = ?,`is_validated` = ?,`id_driver` = ?,`id_operators` = ?,`id_vehicle` = ?,`id_round` = ?,`id_itinerary` = ?,`id_outlet` = ?,`id_depot` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoundRealised) {
        statement.bindText(1, entity.id)
        // Nullable numbers are bound as SQL NULL, not 0, so getCurrent can read them back as null.
        // remainingFuel is an Int widened to Long, so 45 binds as 45L.
        if (entity.remainingFuel == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.remainingFuel.toLong())
        }
        if (entity.waterPercent == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.waterPercent.toLong())
        }
        if (entity.fuelAdded == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, entity.fuelAdded)
        }
        if (entity.adBlueAdded == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, entity.adBlueAdded)
        }
        if (entity.odoMeter == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, entity.odoMeter)
        }
        // startDate here and idItinerary at parameter 15 are non-null in the entity and are bound
        // directly, so these columns are never written as NULL.
        statement.bindLong(7, entity.startDate)
        if (entity.endDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.endDate)
        }
        if (entity.comment == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.comment)
        }
        // The Boolean is stored as an integer: true binds 1 and false binds 0. getCurrent treats
        // any non-zero value as true.
        val _tmp: Int = if (entity.isValidated) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        if (entity.idDriver == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.idDriver)
        }
        // A null list skips the converter and binds NULL. A non-null list, even an empty one, goes
        // through fromListString and is stored as its text.
        val _tmpIdOperators: String? = entity.idOperators?.let {
            value -> __stringListConverter.fromListString(value) 
        }
        if (_tmpIdOperators == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdOperators)
        }
        if (entity.idVehicle == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.idVehicle)
        }
        if (entity.idRound == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.idRound)
        }
        statement.bindText(15, entity.idItinerary)
        if (entity.idOutlet == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.idOutlet)
        }
        if (entity.idDepot == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.idDepot)
        }
        // Same id as parameter 1, used here as the WHERE match.
        statement.bindText(18, entity.id)
      }
    }
    // Upsert first runs the INSERT below. If that fails on a unique or primary-key conflict for
    // the same id, the update adapter that follows runs for that entity instead, so one call
    // either adds or replaces the row.
    this.__upsertAdapterOfRoundRealised = EntityUpsertAdapter<RoundRealised>(object : EntityInsertAdapter<RoundRealised>() {
      protected override fun createQuery(): String =
          "INSERT INTO `round_realised` (`id`,`remaining_fuel`,`water_percent`,`fuel_added`,`ad_blue`,`odometer`,`start_date`,`end_date`,`comment`,`is_validated`,`id_driver`,`id_operators`,`id_vehicle`,`id_round`,`id_itinerary`,`id_outlet`,`id_depot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the same 17 values in the same order as the update adapter, without the trailing
      // WHERE key, because INSERT has only 17 placeholders.
      protected override fun bind(statement: SQLiteStatement, entity: RoundRealised) {
        statement.bindText(1, entity.id)
        if (entity.remainingFuel == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.remainingFuel.toLong())
        }
        if (entity.waterPercent == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.waterPercent.toLong())
        }
        if (entity.fuelAdded == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, entity.fuelAdded)
        }
        if (entity.adBlueAdded == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, entity.adBlueAdded)
        }
        if (entity.odoMeter == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, entity.odoMeter)
        }
        statement.bindLong(7, entity.startDate)
        if (entity.endDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.endDate)
        }
        if (entity.comment == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.comment)
        }
        val _tmp: Int = if (entity.isValidated) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        if (entity.idDriver == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.idDriver)
        }
        val _tmpIdOperators: String? = entity.idOperators?.let {
            value -> __stringListConverter.fromListString(value) 
        }
        if (_tmpIdOperators == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdOperators)
        }
        if (entity.idVehicle == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.idVehicle)
        }
        if (entity.idRound == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.idRound)
        }
        statement.bindText(15, entity.idItinerary)
        if (entity.idOutlet == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.idOutlet)
        }
        if (entity.idDepot == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.idDepot)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<RoundRealised>() {
      // Fallback for upsert. Unlike __updateAdapterOfRoundRealised it uses plain UPDATE, and it
      // again binds entity.id at both 1 and 18.
      protected override fun createQuery(): String =
          "UPDATE `round_realised` SET `id` = ?,`remaining_fuel` = ?,`water_percent` = ?,`fuel_added` = ?,`ad_blue` = ?,`odometer` = ?,`start_date` = ?,`end_date` = ?,`comment` = ?,`is_validated` = ?,`id_driver` = ?,`id_operators` = ?,`id_vehicle` = ?,`id_round` = ?,`id_itinerary` = ?,`id_outlet` = ?,`id_depot` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoundRealised) {
        statement.bindText(1, entity.id)
        if (entity.remainingFuel == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.remainingFuel.toLong())
        }
        if (entity.waterPercent == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.waterPercent.toLong())
        }
        if (entity.fuelAdded == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, entity.fuelAdded)
        }
        if (entity.adBlueAdded == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, entity.adBlueAdded)
        }
        if (entity.odoMeter == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, entity.odoMeter)
        }
        statement.bindLong(7, entity.startDate)
        if (entity.endDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.endDate)
        }
        if (entity.comment == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.comment)
        }
        val _tmp: Int = if (entity.isValidated) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        if (entity.idDriver == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.idDriver)
        }
        val _tmpIdOperators: String? = entity.idOperators?.let {
            value -> __stringListConverter.fromListString(value) 
        }
        if (_tmpIdOperators == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdOperators)
        }
        if (entity.idVehicle == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.idVehicle)
        }
        if (entity.idRound == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.idRound)
        }
        statement.bindText(15, entity.idItinerary)
        if (entity.idOutlet == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.idOutlet)
        }
        if (entity.idDepot == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.idDepot)
        }
        statement.bindText(18, entity.id)
      }
    })
  }

  /**
   * Runs in a write transaction (not read-only, in a transaction). The affected-row count that
   * handle returns is dropped, so a missing row is not reported to the caller.
   */
  public override suspend fun update(roundRealised: RoundRealised): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRoundRealised.handle(_connection, roundRealised)
  }

  /**
   * Inserts or updates one entity inside a write transaction; the insert attempt and any update
   * fallback share that transaction.
   */
  public override suspend fun upsert(roundRealised: RoundRealised): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfRoundRealised.upsert(_connection, roundRealised)
  }

  /**
   * Emits the row with the greatest start_date, or null when the table is empty. For example, rows
   * started at 100 and 250 give the 250 row. This query does not order rows that tie on start_date
   * any further.
   */
  public override fun getCurrent(): Flow<RoundRealised?> {
    val _sql: String = """
        |
        |        SELECT * FROM round_realised
        |            ORDER BY start_date DESC
        |            LIMIT 1
        |    
        """.trimMargin()
    // The Flow observes round_realised, so every update, upsert, updateEndDate or deleteAll
    // re-runs the query and emits a fresh value. The false argument means the read is not wrapped
    // in a transaction.
    return createFlow(__db, false, arrayOf("round_realised")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per query run. A column missing from the SELECT *
        // result throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemainingFuel: Int = getColumnIndexOrThrow(_stmt, "remaining_fuel")
        val _columnIndexOfWaterPercent: Int = getColumnIndexOrThrow(_stmt, "water_percent")
        val _columnIndexOfFuelAdded: Int = getColumnIndexOrThrow(_stmt, "fuel_added")
        val _columnIndexOfAdBlueAdded: Int = getColumnIndexOrThrow(_stmt, "ad_blue")
        val _columnIndexOfOdoMeter: Int = getColumnIndexOrThrow(_stmt, "odometer")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "start_date")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "end_date")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfIsValidated: Int = getColumnIndexOrThrow(_stmt, "is_validated")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "id_driver")
        val _columnIndexOfIdOperators: Int = getColumnIndexOrThrow(_stmt, "id_operators")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdRound: Int = getColumnIndexOrThrow(_stmt, "id_round")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        // With LIMIT 1 a single step is enough: true gives the one row, and false means there are
        // no rows, so the result is null.
        val _result: RoundRealised?
        if (_stmt.step()) {
          val _tmpId: String
          // id is read without a null check because the entity field is non-null; the same holds
          // for start_date, is_validated and id_itinerary below.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRemainingFuel: Int?
          if (_stmt.isNull(_columnIndexOfRemainingFuel)) {
            _tmpRemainingFuel = null
          } else {
            // The column is read as a 64-bit integer and narrowed with toInt. Values written from
            // the Int field always fit, so 45L reads back as 45.
            _tmpRemainingFuel = _stmt.getLong(_columnIndexOfRemainingFuel).toInt()
          }
          val _tmpWaterPercent: Int?
          if (_stmt.isNull(_columnIndexOfWaterPercent)) {
            _tmpWaterPercent = null
          } else {
            _tmpWaterPercent = _stmt.getLong(_columnIndexOfWaterPercent).toInt()
          }
          val _tmpFuelAdded: Double?
          if (_stmt.isNull(_columnIndexOfFuelAdded)) {
            _tmpFuelAdded = null
          } else {
            _tmpFuelAdded = _stmt.getDouble(_columnIndexOfFuelAdded)
          }
          val _tmpAdBlueAdded: Double?
          if (_stmt.isNull(_columnIndexOfAdBlueAdded)) {
            _tmpAdBlueAdded = null
          } else {
            _tmpAdBlueAdded = _stmt.getDouble(_columnIndexOfAdBlueAdded)
          }
          val _tmpOdoMeter: Double?
          if (_stmt.isNull(_columnIndexOfOdoMeter)) {
            _tmpOdoMeter = null
          } else {
            _tmpOdoMeter = _stmt.getDouble(_columnIndexOfOdoMeter)
          }
          val _tmpStartDate: Long
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          val _tmpEndDate: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpIsValidated: Boolean
          val _tmp: Int
          // Any non-zero value, such as 1 or 2, reads as true; only 0 reads as false.
          _tmp = _stmt.getLong(_columnIndexOfIsValidated).toInt()
          _tmpIsValidated = _tmp != 0
          val _tmpIdDriver: String?
          if (_stmt.isNull(_columnIndexOfIdDriver)) {
            _tmpIdDriver = null
          } else {
            _tmpIdDriver = _stmt.getText(_columnIndexOfIdDriver)
          }
          val _tmpIdOperators: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfIdOperators)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIdOperators)
          }
          // Only non-null text goes through toListString. A NULL column stays a null list,
          // matching how the bind methods skip the converter for null.
          _tmpIdOperators = _tmp_1?.let {
              value -> __stringListConverter.toListString(value) 
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdRound: String?
          if (_stmt.isNull(_columnIndexOfIdRound)) {
            _tmpIdRound = null
          } else {
            _tmpIdRound = _stmt.getText(_columnIndexOfIdRound)
          }
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          // Constructor arguments are positional and follow the entity's parameter order, which
          // matches the column order used in every bind method.
          _result = RoundRealised(_tmpId, _tmpRemainingFuel, _tmpWaterPercent, _tmpFuelAdded, _tmpAdBlueAdded,
              _tmpOdoMeter, _tmpStartDate, _tmpEndDate, _tmpComment, _tmpIsValidated, _tmpIdDriver,
              _tmpIdOperators, _tmpIdVehicle, _tmpIdRound, _tmpIdItinerary, _tmpIdOutlet, _tmpIdDepot)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Changes only end_date for the row with the given id, inside a write transaction. A null
   * endDate writes NULL and clears the end. An id with no row updates nothing and raises no error.
   */
  public override suspend fun updateEndDate(id: String, endDate: Long?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE round_realised
        |            SET end_date = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The index follows the placeholder order in _sql: 1 is end_date and 2 is the id in the
      // WHERE clause.
      var _argIndex: Int = 1
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      // One step runs the UPDATE; it returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row in one statement inside a write transaction; on an empty table it changes
   * nothing. Afterwards the getCurrent Flow emits null.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM round_realised"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list. The only converter used here, StringListConverter, is created by this
     * class itself in its field initializer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
