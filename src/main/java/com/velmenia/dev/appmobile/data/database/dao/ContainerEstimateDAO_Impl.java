/*
 * Maps container_estimate rows to ContainerEstimate objects and back for the ContainerEstimateDAO
 * interface, using one RoomDatabase shared by every method. Writes go through a prepared insert
 * adapter or one of two reusable shared statements. Each write runs inside a database transaction
 * from a Callable that CoroutinesRoom.execute completes through the caller's Continuation. Reads
 * bind their arguments into a RoomSQLiteQuery and copy the cursor column by column into new
 * ContainerEstimate instances. A suspend read does this once per call, while a LiveData read
 * repeats it whenever the container_estimate table changes.
 */
package com.velmenia.dev.appmobile.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContainerEstimateDAO_Impl implements ContainerEstimateDAO {
  // Database that owns every statement, transaction and invalidation tracker used below; all reads
  // and writes go through it.
  private final RoomDatabase db;

  // INSERT OR REPLACE statement that upsert passes one entity to; it binds the seven columns in
  // the order of its column list.
  private final EntityInsertionAdapter<ContainerEstimate> insertionAdapter;

  // Reusable UPDATE that updateIsSent acquires and binds, and must release after each run.
  private final SharedSQLiteStatement updateIsSentStatement;

  // Reusable DELETE with no arguments, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only wraps the three SQL strings; nothing runs against the database until a method below
  // acquires a statement.
  public ContainerEstimateDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ContainerEstimate>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns this into an upsert: a row that conflicts on a key or unique constraint
        // is removed and the new values are inserted, so saving the same estimate twice leaves one
        // row. The seven placeholders map to indices 1 to 7 in bind.
        return "INSERT OR REPLACE INTO `container_estimate` (`id`,`volume`,`date`,`id_container`,`is_sent`,`id_round_realisation`,`id_producing_place_realised`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContainerEstimate value) {
        // Each nullable field binds SQL NULL instead of a value; the same pattern repeats for
        // volume, id_container and the two trailing id columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getVolume());
        }
        // date is a primitive long on the entity, so it is bound directly with no null branch.
        stmt.bindLong(3, value.getDate());
        if (value.getIdContainer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdContainer());
        }
        final int _tmp;
        // SQLite has no boolean type, so isSent is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getIdRoundRealisation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdRoundRealisation());
        }
        if (value.getIdProducingPlace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdProducingPlace());
        }
      }
    };
    this.updateIsSentStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one call sets is_sent to the same value on every row; for
        // example, updateIsSent(true) marks all estimates as sent.
        final String _query = "UPDATE container_estimate SET is_sent = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM container_estimate";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final ContainerEstimate containerEstimate,
      Continuation<? super Unit> continuation) {
    // The true flag tells Room to run this callable as a transactional write, and the callable
    // also opens its own transaction. The insert is committed only if setTransactionSuccessful is
    // reached; an exception skips that call, so endTransaction rolls the insert back.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(containerEstimate);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateIsSent(final boolean isSent, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction opens. The shared statement is released in
        // finally so the next call can reuse it even when the update throws.
        final SupportSQLiteStatement _stmt = updateIsSentStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          updateIsSentStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // DELETE has no placeholders, so the statement runs exactly as acquired; it is released in
        // finally for reuse.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<ContainerEstimate>> getAllLive() {
    // Sorting by id descending happens in SQL, so observers receive a list that is already
    // ordered.
    final String _sql = "SELECT * FROM container_estimate ORDER BY id DESC";
    // This query is acquired once and reused on every rerun of the callable below, so it is
    // released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever the invalidation tracker reports a change to
    // container_estimate; false means the query is not wrapped in a transaction. Each run builds a
    // new list rather than updating the previous one.
    return db.getInvalidationTracker().createLiveData(new String[]{"container_estimate"}, false, new Callable<List<ContainerEstimate>>() {
      @Override
      public List<ContainerEstimate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run instead of once per row;
          // getColumnIndexOrThrow makes the query fail if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_container");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final int _cursorIndexOfIdProducingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "id_producing_place_realised");
          // Capacity is preset to the row count; an empty table yields an empty list, not null.
          final List<ContainerEstimate> _result = new ArrayList<ContainerEstimate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContainerEstimate _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Double _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              // volume is read into a nullable Double, so a stored NULL stays null instead of
              // becoming 0.0.
              _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
            }
            final long _tmpDate;
            // date has no isNull check because the entity holds it as a primitive long.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpIdContainer;
            if (_cursor.isNull(_cursorIndexOfIdContainer)) {
              _tmpIdContainer = null;
            } else {
              _tmpIdContainer = _cursor.getString(_cursorIndexOfIdContainer);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            // Any non-zero is_sent value maps to true, matching the 1/0 values written by bind and
            // updateIsSent.
            _tmpIsSent = _tmp != 0;
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            final String _tmpIdProducingPlace;
            if (_cursor.isNull(_cursorIndexOfIdProducingPlace)) {
              _tmpIdProducingPlace = null;
            } else {
              _tmpIdProducingPlace = _cursor.getString(_cursorIndexOfIdProducingPlace);
            }
            // Each row becomes a new entity built from the seven values read above.
            _item = new ContainerEstimate(_tmpId,_tmpVolume,_tmpDate,_tmpIdContainer,_tmpIsSent,_tmpIdRoundRealisation,_tmpIdProducingPlace);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage-collected, and returns the query shared by all
        // LiveData reruns to the pool.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByIdContainer(final String idContainer,
      Continuation<? super ContainerEstimate> continuation) {
    // A null idContainer binds NULL, and id_container = NULL is never true in SQL, so the call
    // resolves to null.
    final String _sql = "SELECT * FROM container_estimate WHERE id_container = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idContainer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idContainer);
    }
    // The cancellation signal lets Room abort the cursor query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ContainerEstimate>() {
      @Override
      public ContainerEstimate call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_container");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final int _cursorIndexOfIdProducingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "id_producing_place_realised");
          final ContainerEstimate _result;
          // Only the first matching row is read. Further rows with the same id_container are
          // ignored, and no match gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Double _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpIdContainer;
            if (_cursor.isNull(_cursorIndexOfIdContainer)) {
              _tmpIdContainer = null;
            } else {
              _tmpIdContainer = _cursor.getString(_cursorIndexOfIdContainer);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            final String _tmpIdProducingPlace;
            if (_cursor.isNull(_cursorIndexOfIdProducingPlace)) {
              _tmpIdProducingPlace = null;
            } else {
              _tmpIdProducingPlace = _cursor.getString(_cursorIndexOfIdProducingPlace);
            }
            _result = new ContainerEstimate(_tmpId,_tmpVolume,_tmpDate,_tmpIdContainer,_tmpIsSent,_tmpIdRoundRealisation,_tmpIdProducingPlace);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getAllLive, this query serves a single call, so it is released together with
          // the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByIdRoundRealisedAndIsSent(final String idRound, final boolean isSent,
      Continuation<? super List<ContainerEstimate>> continuation) {
    // Both conditions must hold. A null idRound matches nothing for the same reason as in
    // getByIdContainer, so the result is an empty list.
    final String _sql = "SELECT * FROM container_estimate WHERE id_round_realisation = ? AND is_sent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idRound == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRound);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is compared in the same 1/0 form it was stored in; for example, false binds 0 and
    // selects the unsent rows.
    _tmp = isSent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ContainerEstimate>>() {
      @Override
      public List<ContainerEstimate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_container");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final int _cursorIndexOfIdProducingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "id_producing_place_realised");
          // Each matching row becomes its own entity; rows with equal values are not merged, and
          // no match gives an empty list.
          final List<ContainerEstimate> _result = new ArrayList<ContainerEstimate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContainerEstimate _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Double _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpIdContainer;
            if (_cursor.isNull(_cursorIndexOfIdContainer)) {
              _tmpIdContainer = null;
            } else {
              _tmpIdContainer = _cursor.getString(_cursorIndexOfIdContainer);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            final String _tmpIdProducingPlace;
            if (_cursor.isNull(_cursorIndexOfIdProducingPlace)) {
              _tmpIdProducingPlace = null;
            } else {
              _tmpIdProducingPlace = _cursor.getString(_cursorIndexOfIdProducingPlace);
            }
            _item = new ContainerEstimate(_tmpId,_tmpVolume,_tmpDate,_tmpIdContainer,_tmpIsSent,_tmpIdRoundRealisation,_tmpIdProducingPlace);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column here is bound and read without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
