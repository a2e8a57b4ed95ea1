/*
 * Keeps recorded vehicle positions in the `vehicle_position` table through Room and exposes them
 * to Kotlin coroutines and LiveData observers. Writes go through one insertion adapter and two
 * shared statements, all built once in the constructor against the same `__db`. Each write runs
 * inside its own transaction on Room's coroutine executor. Reads rebuild `VehiclePosition` objects
 * column by column from a cursor. The live list re-runs its query whenever the table changes,
 * while the suspend lookup returns only unsent positions for one round.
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

import com.velmenia.dev.appmobile.data.database.entities.VehiclePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehiclePositionDAO_Impl implements VehiclePositionDAO {
  // The database every statement, transaction and query in this class runs against; each write
  // method opens and closes its own transaction on it.
  private final RoomDatabase __db;

  // Reusable insert statement for the upsert path; its column list and bind order must stay in
  // step.
  private final EntityInsertionAdapter<VehiclePosition> __insertionAdapterOfVehiclePosition;

  // Reused statement behind `updateIsSent`; it must be acquired before binding and released after
  // each use so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsSent;

  // Reused statement behind `deleteAll`, with the same acquire-and-release rule as the update
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only the SQL texts and bind logic are set up here; no statement touches the database until one
  // of the methods below asks for it.
  public VehiclePositionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehiclePosition = new EntityInsertionAdapter<VehiclePosition>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is removed and the new
        // row written in its place, so calling upsert twice with the same key leaves one row.
        return "INSERT OR REPLACE INTO `vehicle_position` (`id`,`speed`,`latitude`,`longitude`,`precisionv`,`bearing`,`time`,`is_sent`,`id_round_realisation`,`id_selected_vehicle`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehiclePosition value) {
        // A null id is stored as SQL NULL instead of throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Bind indexes 2 to 10 follow the column order in the INSERT text, so adding or moving a
        // column means shifting every index after it.
        stmt.bindDouble(2, value.getSpeed());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getPrecision());
        stmt.bindDouble(6, value.getBearing());
        stmt.bindLong(7, value.getTimeStamp());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as "non-zero
        // means true".
        final int _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getIdRoundRealisation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdRoundRealisation());
        }
        if (value.getIdSelectedVehicle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdSelectedVehicle());
        }
      }
    };
    this.__preparedStmtOfUpdateIsSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this sets the flag on every row in the table, not on one
        // position.
        final String _query = "UPDATE vehicle_position SET is_sent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicle_position";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final VehiclePosition vehiclePosition,
      final Continuation<? super Unit> continuation) {
    // The `true` flag runs the callable on Room's transaction executor, and the caller's coroutine
    // suspends until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehiclePosition.insert(vehiclePosition);
          // Without this mark, `endTransaction` rolls the insert back, so an exception from the
          // insert leaves the table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateIsSent(final boolean isSent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before binding; the single `?` gets the flag as 1 or 0.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsSent.acquire();
        int _argIndex = 1;
        final int _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back in `finally`, after the transaction ends, so a failed
          // update still frees it for the next call.
          __preparedStmtOfUpdateIsSent.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes no arguments, so nothing is bound before running; every row is removed inside one
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<VehiclePosition>> getAllLive() {
    // Rows come back with the highest id first, as SQLite orders the `id` column.
    final String _sql = "SELECT * FROM  vehicle_position ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs on a background thread whenever `vehicle_position` is written, and the new
    // list is posted to observers; `false` means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vehicle_position"}, false, new Callable<List<VehiclePosition>>() {
      @Override
      public List<VehiclePosition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, not per row; a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precisionv");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final int _cursorIndexOfIdSelectedVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_selected_vehicle");
          // The list is sized to the row count up front, so adding rows does not grow it.
          final List<VehiclePosition> _result = new ArrayList<VehiclePosition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehiclePosition _item;
            final String _tmpId;
            // Nullable text columns are checked first so that NULL becomes a Java null instead of
            // a read error.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final float _tmpSpeed;
            // Speed, precision and bearing are read back as float, while latitude and longitude
            // keep double precision.
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpPrecision;
            _tmpPrecision = _cursor.getFloat(_cursorIndexOfPrecision);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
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
            final String _tmpIdSelectedVehicle;
            if (_cursor.isNull(_cursorIndexOfIdSelectedVehicle)) {
              _tmpIdSelectedVehicle = null;
            } else {
              _tmpIdSelectedVehicle = _cursor.getString(_cursorIndexOfIdSelectedVehicle);
            }
            // Arguments must follow the constructor's parameter order, which here matches the
            // table's column order.
            _item = new VehiclePosition(_tmpId,_tmpSpeed,_tmpLatitude,_tmpLongitude,_tmpPrecision,_tmpBearing,_tmpTimeStamp,_tmpIsSent,_tmpIdRoundRealisation,_tmpIdSelectedVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object is kept because the
          // LiveData may run it again.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, since releasing it
      // after one run would break later re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getByIdRoundRealisation(final String id,
      final Continuation<? super List<VehiclePosition>> continuation) {
    // Returns only positions of the given round that are still marked unsent.
    final String _sql = "SELECT * FROM vehicle_position WHERE id_round_realisation = ? AND is_sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `= NULL` never matches in SQL, so a null id yields an empty
    // list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false`: this one-off read does not need the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehiclePosition>>() {
      @Override
      public List<VehiclePosition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precisionv");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final int _cursorIndexOfIdSelectedVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_selected_vehicle");
          final List<VehiclePosition> _result = new ArrayList<VehiclePosition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehiclePosition _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpPrecision;
            _tmpPrecision = _cursor.getFloat(_cursorIndexOfPrecision);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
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
            final String _tmpIdSelectedVehicle;
            if (_cursor.isNull(_cursorIndexOfIdSelectedVehicle)) {
              _tmpIdSelectedVehicle = null;
            } else {
              _tmpIdSelectedVehicle = _cursor.getString(_cursorIndexOfIdSelectedVehicle);
            }
            _item = new VehiclePosition(_tmpId,_tmpSpeed,_tmpLatitude,_tmpLongitude,_tmpPrecision,_tmpBearing,_tmpTimeStamp,_tmpIsSent,_tmpIdRoundRealisation,_tmpIdSelectedVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the live query, this statement runs once, so it is released right after its
          // cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every field maps straight to a SQLite type, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
