package com.solnevik.schedule.helpers.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.calendar.store.LocalVideoDao;
import app.calendar.store.LocalVideoDao_Impl;
import app.calendar.store.TemporaryVideoDao;
import app.calendar.store.TemporaryVideoDao_Impl;
import app.calendar.store.TopicCacheDao;
import app.calendar.store.TopicCacheDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class TodoDataBase_Impl extends TodoDataBase {
  private volatile TemporaryVideoDao _temporaryVideoDao;

  private volatile TopicCacheDao _topicCacheDao;

  private volatile LocalVideoDao _localVideoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_cache` (`id` INTEGER, `name` TEXT, `tag` INTEGER, `count` INTEGER NOT NULL, `view` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_video_tb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `state` INTEGER NOT NULL, `fileHex` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_video_tb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `fileHex` TEXT NOT NULL, `videoName` TEXT NOT NULL, `musicFilePath` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5c8795cdc999baccbbbcdd9284c387e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `topic_cache`");
        db.execSQL("DROP TABLE IF EXISTS `local_video_tb`");
        db.execSQL("DROP TABLE IF EXISTS `temporary_video_tb`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTopicCache = new HashMap<String, TableInfo.Column>(5);
        _columnsTopicCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCache.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCache.put("tag", new TableInfo.Column("tag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCache.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCache.put("view", new TableInfo.Column("view", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicCache = new TableInfo("topic_cache", _columnsTopicCache, _foreignKeysTopicCache, _indicesTopicCache);
        final TableInfo _existingTopicCache = TableInfo.read(db, "topic_cache");
        if (!_infoTopicCache.equals(_existingTopicCache)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_cache(com.solnevik.schedule.beans.resp.feeds.TopicsResp).\n"
                  + " Expected:\n" + _infoTopicCache + "\n"
                  + " Found:\n" + _existingTopicCache);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalVideoTb = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalVideoTb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoTb.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoTb.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoTb.put("fileHex", new TableInfo.Column("fileHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideoTb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideoTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideoTb = new TableInfo("local_video_tb", _columnsLocalVideoTb, _foreignKeysLocalVideoTb, _indicesLocalVideoTb);
        final TableInfo _existingLocalVideoTb = TableInfo.read(db, "local_video_tb");
        if (!_infoLocalVideoTb.equals(_existingLocalVideoTb)) {
          return new RoomOpenHelper.ValidationResult(false, "local_video_tb(com.solnevik.schedule.beans.database.VideoLocalEntity).\n"
                  + " Expected:\n" + _infoLocalVideoTb + "\n"
                  + " Found:\n" + _existingLocalVideoTb);
        }
        final HashMap<String, TableInfo.Column> _columnsTemporaryVideoTb = new HashMap<String, TableInfo.Column>(5);
        _columnsTemporaryVideoTb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryVideoTb.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryVideoTb.put("fileHex", new TableInfo.Column("fileHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryVideoTb.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryVideoTb.put("musicFilePath", new TableInfo.Column("musicFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryVideoTb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryVideoTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryVideoTb = new TableInfo("temporary_video_tb", _columnsTemporaryVideoTb, _foreignKeysTemporaryVideoTb, _indicesTemporaryVideoTb);
        final TableInfo _existingTemporaryVideoTb = TableInfo.read(db, "temporary_video_tb");
        if (!_infoTemporaryVideoTb.equals(_existingTemporaryVideoTb)) {
          return new RoomOpenHelper.ValidationResult(false, "temporary_video_tb(com.solnevik.schedule.beans.database.TemporaryVideoEntity).\n"
                  + " Expected:\n" + _infoTemporaryVideoTb + "\n"
                  + " Found:\n" + _existingTemporaryVideoTb);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5c8795cdc999baccbbbcdd9284c387e", "564c6e40fca705e9ef91a5de683413eb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topic_cache","local_video_tb","temporary_video_tb");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `topic_cache`");
      _db.execSQL("DELETE FROM `local_video_tb`");
      _db.execSQL("DELETE FROM `temporary_video_tb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemporaryVideoDao.class, TemporaryVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicCacheDao.class, TopicCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalVideoDao.class, LocalVideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TemporaryVideoDao temporaryVideoDao() {
    if (_temporaryVideoDao != null) {
      return _temporaryVideoDao;
    } else {
      synchronized(this) {
        if(_temporaryVideoDao == null) {
          _temporaryVideoDao = new TemporaryVideoDao_Impl(this);
        }
        return _temporaryVideoDao;
      }
    }
  }

  @Override
  public TopicCacheDao topicCacheDao() {
    if (_topicCacheDao != null) {
      return _topicCacheDao;
    } else {
      synchronized(this) {
        if(_topicCacheDao == null) {
          _topicCacheDao = new TopicCacheDao_Impl(this);
        }
        return _topicCacheDao;
      }
    }
  }

  @Override
  public LocalVideoDao localVideoDao() {
    if (_localVideoDao != null) {
      return _localVideoDao;
    } else {
      synchronized(this) {
        if(_localVideoDao == null) {
          _localVideoDao = new LocalVideoDao_Impl(this);
        }
        return _localVideoDao;
      }
    }
  }
}
