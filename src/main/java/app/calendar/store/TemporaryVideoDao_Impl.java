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
import com.solnevik.schedule.beans.database.TemporaryVideoEntity;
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
public final class TemporaryVideoDao_Impl implements TemporaryVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemporaryVideoEntity> __insertionAdapterOfTemporaryVideoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileHex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemporaryVideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemporaryVideoEntity = new EntityInsertionAdapter<TemporaryVideoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `temporary_video_tb` (`id`,`userId`,`fileHex`,`videoName`,`musicFilePath`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemporaryVideoEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        if (entity.getFileHex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileHex());
        }
        if (entity.getVideoName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoName());
        }
        if (entity.getMusicFilePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMusicFilePath());
        }
      }
    };
    this.__preparedStmtOfDeleteByFileHex = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from temporary_video_tb where fileHex=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM temporary_video_tb";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TemporaryVideoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemporaryVideoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TemporaryVideoEntity> getTemporaryVideos(final int userId) {
    final String _sql = "select * from temporary_video_tb where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileHex = CursorUtil.getColumnIndexOrThrow(_cursor, "fileHex");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfMusicFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "musicFilePath");
      final List<TemporaryVideoEntity> _result = new ArrayList<TemporaryVideoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemporaryVideoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileHex;
        if (_cursor.isNull(_cursorIndexOfFileHex)) {
          _tmpFileHex = null;
        } else {
          _tmpFileHex = _cursor.getString(_cursorIndexOfFileHex);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final String _tmpMusicFilePath;
        if (_cursor.isNull(_cursorIndexOfMusicFilePath)) {
          _tmpMusicFilePath = null;
        } else {
          _tmpMusicFilePath = _cursor.getString(_cursorIndexOfMusicFilePath);
        }
        _item = new TemporaryVideoEntity(_tmpId,_tmpUserId,_tmpFileHex,_tmpVideoName,_tmpMusicFilePath);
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
