/*
 * Backs the study-record DAO with Room: each suspending method wraps its SQL work in a Callable
 * run through CoroutinesRoom.execute, and the result resumes the Continuation. The insert and the
 * two deletes pass true to run on Room's transaction dispatcher and open an explicit transaction.
 * The two reads pass false and a CancellationSignal. Deletes reuse statements built once in the
 * constructor, acquiring, binding and releasing them on each call. Reads acquire a pooled
 * RoomSQLiteQuery per call, bind it before execution and release it together with the cursor.
 */
package app.study.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravevik.studypackage.database.entity.StudyRecordData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `studyRecord` table, one row per card studied by a user on a day. Every
 * method filters on userId and hands back its value through the Continuation passed last. Each
 * statement's bind order follows its placeholders in the SQL, not the order of the Java
 * parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyRecordDaoImpl implements StudyRecordDao {
  // The single database every adapter, shared statement, query and transaction in this class goes
  // through; the anonymous classes built in the constructor receive the same instance.
  private final RoomDatabase database;

  // Used by insert. It overwrites a row with the same id completely.
  private final EntityInsertionAdapter<StudyRecordData> insertOrReplaceAdapter;

  // Shared DELETE for all of one user's records of a package.
  private final SharedSQLiteStatement deleteByPackageStatement;

  // Shared DELETE of every one of the user's rows whose day is not the given one.
  private final SharedSQLiteStatement deleteOldRecordsStatement;

  // Only builds the insertion adapter and the two shared delete statements. The SQL text comes
  // from each createQuery when Room first needs to compile the statement.
  public StudyRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<StudyRecordData>(database) {
      @Override
      public String createQuery() {
        // The 7 placeholders follow this column list left to right, and bind() below fills them
        // by position.
        return "INSERT OR REPLACE INTO `studyRecord` (`id`,`userId`,`day`,`packageId`,`cardId`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyRecordData value) {
        // Every field is a nullable boxed value, while bindString and bindLong take non-null
        // values, so each null is bound as SQL NULL instead; positions 1 to 7 track the column
        // list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          // userId is an Integer, unboxed and widened to long because SQLite binds all integers as
          // 64-bit.
          stmt.bindLong(2, value.getUserId().longValue());
        }
        if (value.getDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDay());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          // createTime and updateTime are Long values, unboxed straight into bindLong.
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdateTime());
        }
      }
    };
    this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite matches table names case-insensitively, so StudyRecord here names the same table
        // as studyRecord elsewhere. Placeholder 1 is packageId and 2 is userId.
        final String _query = "delete from StudyRecord where packageId=? and userId=?";
        return _query;
      }
    };
    this.deleteOldRecordsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A row whose day is NULL never satisfies != in SQL, so it is kept.
        final String _query = "delete from studyRecord WHERE userId=? and day!=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final StudyRecordData studyRecordData, Continuation<? super Long> arg1) {
    // Passing true makes Room run the Callable on its transaction dispatcher, which fits the
    // explicit transaction opened inside.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // the finally rolls the insert back instead of committing it.
        database.beginTransaction();
        try {
          // Returns the rowid of the inserted row.
          final Long _result = insertOrReplaceAdapter.insertAndReturnId(studyRecordData);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByPackage(final String packageId, final int userId,
      Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if another call holds
        // it. Binding happens before the transaction opens, and release in the finally makes the
        // statement reusable even when execution throws.
        final SupportSQLiteStatement _stmt = deleteByPackageStatement.acquire();
        int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 2;
        // The int userId is widened to long for bindLong; there is no null case because the
        // parameter is primitive.
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
          // The number of rows deleted, 0 when nothing matched.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // The statement is released only after the transaction has ended, so it is never handed
          // to another caller while still running.
          deleteByPackageStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteOldRecords(final String today, final int userId,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOldRecordsStatement.acquire();
        // userId is bound first and today second, matching the placeholders.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (today == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, today);
        }
        database.beginTransaction();
        try {
          // The deleted-row count is discarded and the caller gets Unit. For example, with rows on
          // days A and B and today equal to B, only the A rows of this user go.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOldRecordsStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object countRecordsForDay(final String packageId, final int userId, final String day,
      Continuation<? super Integer> arg3) {
    final String _sql = "select count(*) from StudyRecord where packageId=? and userId=? and day=?";
    // Takes a pooled query object sized for three arguments; _statement.release() in the finally
    // gives it back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read, so the Callable runs on Room's query dispatcher without a
    // transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The third argument, false, means the cursor is read directly rather than copied into
        // memory first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY always yields exactly one non-null row, so the result is the
          // matching count, for example 0 when the user has no rows for that package and day.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in the finally happens even if
          // reading the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  @Override
  public Object getRecordsForDay(final String day, final String packageId, final int userId,
      Continuation<? super List<StudyRecordData>> arg3) {
    // With no ORDER BY, the list order is SQLite's scan order.
    final String _sql = "select * from studyRecord where day=? and packageId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 2;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<StudyRecordData>>() {
      @Override
      public List<StudyRecordData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because select * gives no fixed order in the code; a
          // missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Empty list when nothing matches.
          final List<StudyRecordData> _result = new ArrayList<StudyRecordData>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once and each becomes
          // a new StudyRecordData.
          while(_cursor.moveToNext()) {
            final StudyRecordData _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              // userId is read with getInt into an Integer, matching how insert stored it as an
              // integer.
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpPackageId;
            if (_cursor.isNull(_cursorIndexOfPackageId)) {
              _tmpPackageId = null;
            } else {
              _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              // createTime and updateTime are read with getLong so values beyond the int range
              // survive the round trip.
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // The argument order must match StudyRecordData's constructor: id, userId, day,
            // packageId, cardId, createTime, updateTime.
            _item = new StudyRecordData(_tmpId,_tmpUserId,_tmpDay,_tmpPackageId,_tmpCardId,_tmpCreateTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // No type converters are needed: every field maps directly to a TEXT or INTEGER column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
