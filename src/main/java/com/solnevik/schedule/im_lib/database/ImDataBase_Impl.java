/*
 * Sets up a Room database with one table, tb_im_user, and hands out its DAO. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, validates and opens the schema at version
 * 3, then asks the configured factory for the SQLite helper. The invalidation tracker watches
 * tb_im_user for writes, clearAllTables empties that table, and getImUserDao lazily creates one
 * ImUserDao_Impl shared by all callers.
 */
package com.solnevik.schedule.im_lib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ImDataBase_Impl extends ImDataBase {
  /**
   * Volatile so the unlocked null check in getImUserDao sees a fully built DAO published by
   * another thread.
   */
  private volatile ImUserDao _imUserDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the two hash strings passed at the end with the hash stored in
    // room_master_table to tell whether the on-disk schema matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // imId is the sole primary key, so each user id has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_im_user` (`imId` TEXT NOT NULL, `avatar` TEXT NOT NULL, `nickName` TEXT NOT NULL, `letter` INTEGER NOT NULL, PRIMARY KEY(`imId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee81a9b89d401aea22847c612dab80bd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive migration discards data; registered callbacks are told only
        // after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `tb_im_user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: four NOT NULL columns, imId at primary-key position 1 and the others at
        // 0, and no foreign keys or indices. It is compared with what TableInfo.read finds on
        // disk.
        final HashMap<String, TableInfo.Column> _columnsTbImUser = new HashMap<String, TableInfo.Column>(4);
        _columnsTbImUser.put("imId", new TableInfo.Column("imId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbImUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbImUser.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbImUser.put("letter", new TableInfo.Column("letter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbImUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbImUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbImUser = new TableInfo("tb_im_user", _columnsTbImUser, _foreignKeysTbImUser, _indicesTbImUser);
        final TableInfo _existingTbImUser = TableInfo.read(_db, "tb_im_user");
        // Any difference, such as a changed column type or nullability, fails validation with both
        // table descriptions in the message.
        if (! _infoTbImUser.equals(_existingTbImUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_im_user(com.solnevik.schedule.im_lib.database.ImUserInfoEntity).\n"
                  + " Expected:\n" + _infoTbImUser + "\n"
                  + " Found:\n" + _existingTbImUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ee81a9b89d401aea22847c612dab80bd", "8be845d45c967cb2b858137d48a0208f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_im_user");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so main-thread calls are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_im_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run even if the delete failed; VACUUM is skipped while a transaction is still open
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ImUserDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(ImUserDao.class, ImUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ImUserDao getImUserDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second
    // keeps two racing threads from building two instances.
    if (_imUserDao != null) {
      return _imUserDao;
    } else {
      synchronized(this) {
        if(_imUserDao == null) {
          _imUserDao = new ImUserDao_Impl(this);
        }
        return _imUserDao;
      }
    }
  }
}
