/*
 * Room-built DAO implementation that writes interventions. upsertMany runs inside a write
 * transaction and hands the list to an upsert adapter, which tries an INSERT per row and falls
 * back to an UPDATE keyed by id when that row already exists. Both statements bind the same four
 * columns in the same order. Null fields become SQL NULL, and document lists are turned into text
 * through one shared RemoteFileConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.RemoteFileConverter

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class InterventionDAO_Impl(
    private val __db: RoomDatabase
) : InterventionDAO {
  private val remoteFileConverter: RemoteFileConverter = RemoteFileConverter()

  private val __upsertAdapterOfIntervention: EntityUpsertAdapter<Intervention> =
      EntityUpsertAdapter<Intervention>(object : EntityInsertAdapter<Intervention>() {
    protected override fun createQuery(): String =
        "INSERT INTO `intervention` (`id`,`description`,`id_producing_place`,`documents`) VALUES (?,?,?,?)"

    // Parameter indexes follow the column list in createQuery: 1 id, 2 description, 3
    // id_producing_place, 4 documents.
    protected override fun bind(statement: SQLiteStatement, entity: Intervention) {
      statement.bindText(1, entity.id)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDescription)
      }
      statement.bindText(3, entity.idProducingPlace)
      // A null list stays null and binds NULL; any non-null list, even an empty one, goes through
      // the converter.
      val _tmpDocuments: String? = entity.documents?.let { remoteFileConverter.fromListModel(it) }
      if (_tmpDocuments == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDocuments)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<Intervention>() {
    protected override fun createQuery(): String =
        "UPDATE `intervention` SET `id` = ?,`description` = ?,`id_producing_place` = ?,`documents` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Intervention) {
      statement.bindText(1, entity.id)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDescription)
      }
      statement.bindText(3, entity.idProducingPlace)
      val _tmpDocuments: String? = entity.documents?.let { remoteFileConverter.fromListModel(it) }
      if (_tmpDocuments == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDocuments)
      }
      // Index 5 fills the WHERE clause, so the row whose id matches the entity is overwritten, id
      // included.
      statement.bindText(5, entity.id)
    }
  })

  /**
   * The arguments mark the work as not read-only and wrapped in a transaction, so one failing row
   * rolls back the whole list.
   */
  public override suspend fun upsertMany(interventions: List<Intervention>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfIntervention.upsert(_connection, interventions)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
