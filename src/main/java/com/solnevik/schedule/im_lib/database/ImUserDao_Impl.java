/*
 * Reads and writes ImUserInfoEntity rows in tb_im_user through the Room database it is given. The
 * insertion adapter turns an entity into an INSERT OR REPLACE statement by binding its four fields
 * in column order. addInfo runs that statement in a transaction, and getIMUserInfoByImId maps
 * query rows back into new entities.
 */
package com.solnevik.schedule.im_lib.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ImUserDao_Impl implements ImUserDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every addInfo call.
   */
  private final EntityInsertionAdapter<ImUserInfoEntity> __insertionAdapterOfImUserInfoEntity;

  public ImUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImUserInfoEntity = new EntityInsertionAdapter<ImUserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an entity whose imId already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `tb_im_user` (`imId`,`avatar`,`nickName`,`letter`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImUserInfoEntity value) {
        // Positions 1 to 4 follow the column list in createQuery. A null string is bound as NULL,
        // which the table's NOT NULL columns will not accept.
        if (value.getImId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        stmt.bindLong(4, value.getLetter());
      }
    };
  }

  @Override
  public void addInfo(ImUserInfoEntity item) {
    // Rejects calls from inside a suspending transaction. The explicit begin/end pair makes the
    // insert atomic: endTransaction rolls it back unless setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImUserInfoEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImUserInfoEntity> getIMUserInfoByImId(String imId) {
    final String _sql = "SELECT * FROM tb_im_user WHERE imId=?";
    // Taken from a pool with one argument slot and handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imId binds NULL. In SQL, imId=NULL matches no row, so the result is then an empty
    // list.
    if (imId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and an absent column throws instead
      // of reading a wrong index.
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "imId");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      // Because imId is the primary key, the list holds zero or one entity.
      final List<ImUserInfoEntity> _result = new ArrayList<ImUserInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImUserInfoEntity _item;
        final String _tmpImId;
        if (_cursor.isNull(_cursorIndexOfImId)) {
          _tmpImId = null;
        } else {
          _tmpImId = _cursor.getString(_cursorIndexOfImId);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpLetter;
        _tmpLetter = _cursor.getInt(_cursorIndexOfLetter);
        _item = new ImUserInfoEntity(_tmpImId,_tmpAvatar,_tmpNickName,_tmpLetter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no type converters are needed; ImDataBase_Impl reports this list for ImUserDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
