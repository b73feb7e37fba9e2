/*
 * Room data access for per-day study counters. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, run through CoroutinesRoom with a cancellation signal, map at most the first
 * row and release the query in a finally block. Writes acquire a shared statement, bind it, run it
 * inside an explicit transaction and release it afterwards. The counter updates only change an
 * existing row, so a day's row has to be written with insertRecord before addLearningCount,
 * addStudyTime or the increment methods have any effect; getRecord and countRecordsForDay let a
 * caller check for that row first.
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

import com.dravevik.studypackage.database.entity.StudyInfoData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Data access for the `studyInfoData` table, one row of counters per package, user and day. Every
 * method filters on userId and hands back its value through the Continuation passed last. Each
 * statement's bind order follows its placeholders in the SQL, not the order of the Java
 * parameters. The update statements return the number of rows changed, 0 when the day's row does
 * not exist yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyInfoDaoImpl implements StudyInfoDao {
  // The same database drives the transactions, the queries and every shared statement below.
  private final RoomDatabase database;

  // Used by insertRecord. It overwrites a row with the same dataId completely.
  private final EntityInsertionAdapter<StudyInfoData> insertOrReplaceAdapter;

  // Each SharedSQLiteStatement compiles its SQL once and hands out a reusable statement through
  // acquire, which the matching method gives back with release.
  private final SharedSQLiteStatement addLearningCountStatement;

  private final SharedSQLiteStatement addStudyTimeStatement;

  private final SharedSQLiteStatement deleteByPackageStatement;

  private final SharedSQLiteStatement incrementReviewCardCountStatement;

  private final SharedSQLiteStatement incrementNewCardCountStatement;

  private final SharedSQLiteStatement resetRecordStatement;

  public StudyInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<StudyInfoData>(database) {
      @Override
      public String createQuery() {
        // The 10 placeholders follow this column list left to right, and bind() below fills them
        // by position.
        return "INSERT OR REPLACE INTO `studyInfoData` (`day`,`packageId`,`cardNumNew`,`reviewCardNum`,`dataId`,`studyTime`,`userId`,`learningCount`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyInfoData value) {
        // Each null field is bound as SQL NULL rather than a default, so a row written with a null
        // counter holds NULL in that column.
        if (value.getDay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDay());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
        if (value.getCardNumNew() == null) {
          stmt.bindNull(3);
        } else {
          // The boxed Integer is widened to long because integer binding only takes long values.
          stmt.bindLong(3, value.getCardNumNew().longValue());
        }
        if (value.getReviewCardNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getReviewCardNum().longValue());
        }
        if (value.getDataId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataId());
        }
        if (value.getStudyTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStudyTime().longValue());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId().longValue());
        }
        if (value.getLearningCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearningCount().longValue());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(9);
        } else {
          // This getter yields a Long that the call unboxes; the null check above keeps the
          // unboxing from throwing.
          stmt.bindLong(9, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUpdateTime());
        }
      }
    };
    // Adds to learningCount instead of setting it: a stored 3 plus a bound 2 gives 5. A NULL
    // learningCount stays NULL, since NULL plus a number is NULL in SQLite.
    this.addLearningCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update studyInfoData set updateTime=?,learningCount=learningCount+? where packageId=? and userId=? and day=?";
        return _query;
      }
    };
    // Accumulates studyTime the same way, for example 120 stored plus 30 bound leaves 150, and
    // replaces updateTime with the bound value.
    this.addStudyTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update studyInfoData set updateTime=?, studyTime=studyTime+? where packageId=? and userId=? and day=?";
        return _query;
      }
    };
    // Removes the user's rows for the package across every day, not only one day.
    this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from studyInfoData where packageId=? and userId=?";
        return _query;
      }
    };
    // Adds exactly one per execution, so three reviewed cards take three calls; a NULL
    // reviewCardNum stays NULL.
    this.incrementReviewCardCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update studyInfoData set updateTime=?, reviewCardNum=reviewCardNum+1 where packageId=? and userId=? and day=?";
        return _query;
      }
    };
    // Same as the review counter, but for cardNumNew.
    this.incrementNewCardCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update studyInfoData set updateTime=?, cardNumNew=cardNumNew+1 where packageId=? and userId=? and day=?";
        return _query;
      }
    };
    this.resetRecordStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Zeroes the new-card, review-card and study-time counters of one day while the row, its
        // dataId, learningCount and createTime stay, so later increments count up again from 0.
        final String _query = "update  studyInfoData set  cardNumNew=0,reviewCardNum=0,studyTime=0,updateTime=? where packageId=? and userId=? and day=?";
        return _query;
      }
    };
  }

  // The Continuation resumes with the rowid returned by the adapter.
  @Override
  public Object insertRecord(final StudyInfoData record, Continuation<? super Long> arg1) {
    // The true flag has Room run the callable in its transaction context, as every write method
    // here does.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back, leaving the table unchanged.
        database.beginTransaction();
        try {
          // Returns the rowid of the inserted row.
          final Long _result = insertOrReplaceAdapter.insertAndReturnId(record);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  // todayStr binds the day placeholder and uuid the packageId placeholder.
  @Override
  public Object getRecord(final String todayStr, final String uuid, final int userId,
      Continuation<? super StudyInfoData> arg3) {
    // Null when the user has no row for that package and day.
    final String _sql = "select * from studyInfoData where day=? and packageId=? and userId=?";
    // Three placeholders; the query object comes from Room's pool and is returned in the finally
    // block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null key binds NULL, and since day=NULL is never true in SQL, the lookup then finds no row
    // and the result is null.
    if (todayStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayStr);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    // The signal lets cancelling the calling coroutine abort a query still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<StudyInfoData>() {
      @Override
      public StudyInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // select * returns every column, so each lookup by name succeeds; getColumnIndexOrThrow
          // would throw if the table lacked one.
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfCardNumNew = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumNew");
          final int _cursorIndexOfReviewCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardNum");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "studyTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLearningCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learningCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final StudyInfoData _result;
          // Only the first matching row is read; moveToFirst returning false means no row at all.
          if(_cursor.moveToFirst()) {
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
            final Integer _tmpCardNumNew;
            if (_cursor.isNull(_cursorIndexOfCardNumNew)) {
              _tmpCardNumNew = null;
            } else {
              // Counters are read with getInt and the two timestamps with getLong, matching the
              // Integer and Long fields they fill.
              _tmpCardNumNew = _cursor.getInt(_cursorIndexOfCardNumNew);
            }
            final Integer _tmpReviewCardNum;
            if (_cursor.isNull(_cursorIndexOfReviewCardNum)) {
              _tmpReviewCardNum = null;
            } else {
              _tmpReviewCardNum = _cursor.getInt(_cursorIndexOfReviewCardNum);
            }
            final String _tmpDataId;
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null;
            } else {
              _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            }
            final Integer _tmpStudyTime;
            if (_cursor.isNull(_cursorIndexOfStudyTime)) {
              _tmpStudyTime = null;
            } else {
              _tmpStudyTime = _cursor.getInt(_cursorIndexOfStudyTime);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpLearningCount;
            if (_cursor.isNull(_cursorIndexOfLearningCount)) {
              _tmpLearningCount = null;
            } else {
              _tmpLearningCount = _cursor.getInt(_cursorIndexOfLearningCount);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // The constructor arguments follow the same column order as the insert statement
            // above.
            _result = new StudyInfoData(_tmpDay,_tmpPackageId,_tmpCardNumNew,_tmpReviewCardNum,_tmpDataId,_tmpStudyTime,_tmpUserId,_tmpLearningCount,_tmpCreateTime,_tmpUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Worked example: if today's row for the package holds learningCount 4, the Continuation resumes
  // with 4.
  @Override
  public Object getLearningCount(final String packageId, final String day, final int userId,
      Continuation<? super Integer> arg3) {
    // Null when no row matches or the stored learningCount is NULL.
    final String _sql = "select learningCount from studyInfoData where userId=? and packageId=? and day=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // userId is the method's last parameter but the first placeholder in this WHERE clause, so it
    // is bound first.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    _argIndex = 3;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only selected column, learningCount.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Adds up learningCount over all of the user's packages for one day.
  @Override
  public Object sumLearningCount(final String day, final int userId,
      Continuation<? super Integer> arg2) {
    // SUM over no rows yields one row holding NULL, so a day without rows returns null, not 0.
    final String _sql = "select (SUM(learningCount)) as total  from studyInfoData where userId=? and day=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // SUM skips NULL values: rows holding 3, NULL and 5 give 8.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object countRecords(final String packageId, final int userId,
      Continuation<? super Integer> arg2) {
    // count(*) always returns one row, so a package without rows yields 0 here rather than null.
    final String _sql = "select count(*) from studyInfoData where userId=? and packageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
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
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object countRecordsForDay(final String packageId, final int userId, final String day,
      Continuation<? super Integer> arg3) {
    // Counts one day's rows for the package; 0 means the counter updates would match nothing for
    // that day.
    final String _sql = "SELECT count(*) FROM studyInfoData where packageId=? and userId=? and day=?";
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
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
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Worked example: with learningCount 4 in today's row, learnCount 3 leaves 7 and the call
  // returns 1; on a day without a row it returns 0 and stores nothing.
  @Override
  public Object addLearningCount(final String packageId, final int userId, final int learnCount,
      final String day, final long updateTime, Continuation<? super Integer> arg5) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement can still carry bindings from an earlier call; all five
        // placeholders are rebound before it runs.
        final SupportSQLiteStatement _stmt = addLearningCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learnCount);
        _argIndex = 3;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 5;
        if (day == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, day);
        }
        // Binding happens outside the transaction; only the update itself runs inside it.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows matched the package, user and day.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released after endTransaction and also on failure, so the compiled statement goes back
          // to be reused by the next call.
          addLearningCountStatement.release(_stmt);
        }
      }
    }, arg5);
  }

  // learningTime is added to studyTime as given; a negative value lowers the stored total.
  @Override
  public Object addStudyTime(final String packageId, final int userId, final int learningTime,
      final String day, final long updateTime, Continuation<? super Integer> arg5) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = addStudyTimeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learningTime);
        _argIndex = 3;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 5;
        if (day == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, day);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          addStudyTimeStatement.release(_stmt);
        }
      }
    }, arg5);
  }

  // The result is the number of rows deleted, 0 when the user had none for the package.
  @Override
  public Object deleteByPackage(final String packageId, final int userId,
      Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByPackageStatement.acquire();
        int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByPackageStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  // One call records one reviewed card for the day and stamps the row with updateTime.
  @Override
  public Object incrementReviewCardCount(final String packageId, final int userId, final String day,
      final long updateTime, Continuation<? super Integer> arg4) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = incrementReviewCardCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 4;
        if (day == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, day);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          incrementReviewCardCountStatement.release(_stmt);
        }
      }
    }, arg4);
  }

  // One call records one new card for the day; cardNumNew grows by exactly 1 and updateTime is
  // replaced.
  @Override
  public Object incrementNewCardCount(final String packageId, final int userId, final String day,
      final long updateTime, Continuation<? super Integer> arg4) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = incrementNewCardCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 4;
        if (day == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, day);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          incrementNewCardCountStatement.release(_stmt);
        }
      }
    }, arg4);
  }

  // A null key makes the comparison false for every row, so the result is null.
  @Override
  public Object getReviewRecord(final String packageId, final int userId, final String todayStr,
      Continuation<? super StudyInfoData> arg3) {
    // Only two columns are fetched, so asking this cursor for any other column by name would
    // throw.
    final String _sql = "select dataId,reviewCardNum from studyInfoData where userId=? and packageId=? and day=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    _argIndex = 3;
    if (todayStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayStr);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<StudyInfoData>() {
      @Override
      public StudyInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReviewCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardNum");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final StudyInfoData _result;
          // As in getRecord, only the first matching row is read.
          if(_cursor.moveToFirst()) {
            final Integer _tmpReviewCardNum;
            if (_cursor.isNull(_cursorIndexOfReviewCardNum)) {
              _tmpReviewCardNum = null;
            } else {
              _tmpReviewCardNum = _cursor.getInt(_cursorIndexOfReviewCardNum);
            }
            final String _tmpDataId;
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null;
            } else {
              _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            }
            // Only the selected columns are filled; every other field is null.
            _result = new StudyInfoData(null,null,null,_tmpReviewCardNum,_tmpDataId,null,null,null,null,null);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // updateTime is the third parameter but binds first; day, the last parameter, binds fourth.
  @Override
  public Object resetRecord(final String packageId, final int userId, final long updateTime,
      final String day, Continuation<? super Integer> arg4) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = resetRecordStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 4;
        if (day == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, day);
        }
        database.beginTransaction();
        try {
          // Returns 1 for a matched row, which stays in place with its three counters at 0, or 0
          // when the day has no row.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          resetRecordStatement.release(_stmt);
        }
      }
    }, arg4);
  }

  // No type converters are needed: every field maps directly to a TEXT or INTEGER column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
