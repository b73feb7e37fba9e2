package app.calendar.store;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solnevik.schedule.beans.database.VideoLocalEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalVideoDao_Impl implements LocalVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoLocalEntity> __insertionAdapterOfVideoLocalEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileHex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileHex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnfinished;

  public LocalVideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoLocalEntity = new EntityInsertionAdapter<VideoLocalEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `local_video_tb` (`id`,`userId`,`state`,`fileHex`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoLocalEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getState());
        if (entity.getFileHex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFileHex());
        }
      }
    };
    this.__preparedStmtOfUpdateFileHex = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update local_video_tb set fileHex=?,state=1 where fileHex=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFileHex = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from local_video_tb where fileHex=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnfinished = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from local_video_tb where state=0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoLocalEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoLocalEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileHex(final String hex, final String oldHex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileHex.acquire();
    int _argIndex = 1;
    if (hex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hex);
    }
    _argIndex = 2;
    if (oldHex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldHex);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFileHex.release(_stmt);
    }
  }

  @Override
  public void deleteByFileHex(final String fileHex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileHex.acquire();
    int _argIndex = 1;
    if (fileHex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileHex);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByFileHex.release(_stmt);
    }
  }

  @Override
  public void deleteUnfinished() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfinished.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnfinished.release(_stmt);
    }
  }

  @Override
  public List<VideoLocalEntity> getLocalVideos(final int userId) {
    final String _sql = "select * from local_video_tb where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileHex = CursorUtil.getColumnIndexOrThrow(_cursor, "fileHex");
      final List<VideoLocalEntity> _result = new ArrayList<VideoLocalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoLocalEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpFileHex;
        if (_cursor.isNull(_cursorIndexOfFileHex)) {
          _tmpFileHex = null;
        } else {
          _tmpFileHex = _cursor.getString(_cursorIndexOfFileHex);
        }
        _item = new VideoLocalEntity(_tmpId,_tmpUserId,_tmpState,_tmpFileHex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
