/*
 * Writes segments by binding each field to an INSERT statement and, when a row with that id
 * already exists, to an UPDATE keyed by id. The init block combines an insert adapter and an
 * update adapter into one upsert adapter, and both bind the same columns in the same order.
 * upsertMany hands the whole list to that adapter inside one suspending database call. Enums are
 * stored as their constant names, the boolean as 1 or 0, and lists and the maneuver as text from
 * converters.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.GeoPointConverter
import com.velmenia.dev.appmobile.data.local.database.converters.JunctureConverter
import com.velmenia.dev.appmobile.data.local.database.converters.ManeuverConverter
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class SegmentDAO_Impl(
  __db: RoomDatabase,
) : SegmentDAO {
  private val __db: RoomDatabase

  private val __upsertAdapterOfSegment: EntityUpsertAdapter<Segment>

  /**
   * The converters are created once for each DAO instance and reused for every row that is bound.
   */
  private val __geoPointConverter: GeoPointConverter = GeoPointConverter()

  private val __maneuverConverter: ManeuverConverter = ManeuverConverter()

  private val __junctureConverter: JunctureConverter = JunctureConverter()
  init {
    this.__db = __db
    this.__upsertAdapterOfSegment = EntityUpsertAdapter<Segment>(object : EntityInsertAdapter<Segment>() {
      // The order of the columns here sets the 1-based parameter indexes that bind uses below.
      protected override fun createQuery(): String =
          "INSERT INTO `segment` (`id`,`label`,`city`,`coordinates`,`group`,`should_intervene`,`intervention_mode`,`side`,`maneuver`,`junctures`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Segment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        // A null city is written as SQL NULL rather than as text.
        if (entity.city == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.city)
        }
        val _tmp: String = __geoPointConverter.fromListModel(entity.coordinates)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.group.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp_1: Int = if (entity.shouldIntervene) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: String = interventionModeToString(entity.interventionMode)
        statement.bindText(7, _tmp_2)
        val _tmp_3: String = sideToString(entity.side)
        statement.bindText(8, _tmp_3)
        // A null maneuver skips the converter and leaves column 9 NULL; junctures follow the same
        // rule for column 10.
        val _tmp_4: String? = entity.maneuver?.let { __maneuverConverter.fromManeuver(it) }
        if (_tmp_4 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_4)
        }
        val _tmp_5: String? = entity.junctures?.let { __junctureConverter.fromListModel(it) }
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_5)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Segment>() {
      // Rewrites every column, including id, on the row whose id matches parameter 11.
      protected override fun createQuery(): String =
          "UPDATE `segment` SET `id` = ?,`label` = ?,`city` = ?,`coordinates` = ?,`group` = ?,`should_intervene` = ?,`intervention_mode` = ?,`side` = ?,`maneuver` = ?,`junctures` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Segment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        if (entity.city == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.city)
        }
        val _tmp: String = __geoPointConverter.fromListModel(entity.coordinates)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.group.toLong())
        val _tmp_1: Int = if (entity.shouldIntervene) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: String = interventionModeToString(entity.interventionMode)
        statement.bindText(7, _tmp_2)
        val _tmp_3: String = sideToString(entity.side)
        statement.bindText(8, _tmp_3)
        val _tmp_4: String? = entity.maneuver?.let { __maneuverConverter.fromManeuver(it) }
        if (_tmp_4 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_4)
        }
        val _tmp_5: String? = entity.junctures?.let { __junctureConverter.fromListModel(it) }
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_5)
        }
        // Parameter 11 fills the WHERE clause. Because it equals parameter 1, the row's id stays
        // the same.
        statement.bindText(11, entity.id)
      }
    })
  }

  /**
   * The false and true flags request a writable connection and a transaction, so the whole list is
   * written inside one transaction.
   */
  public override suspend fun upsertMany(segments: List<Segment>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfSegment.upsert(_connection, segments)
  }

  /**
   * Writes the constant's name, so ON_FOOT is stored as the text ON_FOOT. Because this when must
   * cover every constant, adding one to InterventionMode breaks compilation until a branch is
   * added here.
   */
  private fun interventionModeToString(_value: InterventionMode): String = when (_value) {
    InterventionMode.REGULAR -> "REGULAR"
    InterventionMode.BACKWARD -> "BACKWARD"
    InterventionMode.ON_FOOT -> "ON_FOOT"
  }

  /**
   * Applies the same name-as-text rule as interventionModeToString, so RIGHT is stored as RIGHT.
   */
  private fun sideToString(_value: Side): String = when (_value) {
    Side.LEFT -> "LEFT"
    Side.RIGHT -> "RIGHT"
    Side.BOTH -> "BOTH"
  }

  public companion object {
    /**
     * Returns an empty list because the three converters used here are built by the class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
