/*
 * Implements the app's Room database over four tables: studyPackageInfo, studyCard, studyInfoData
 * and studyRecord. Room calls createOpenHelper once with its configuration. The RoomOpenHelper
 * delegate built there creates the tables on a fresh file, checks an existing file's schema
 * against the expected one, and on open hands the database to the invalidation tracker before any
 * registered callbacks run. Each DAO accessor builds its implementation lazily, at most once,
 * using double-checked locking on a volatile field and the instance's own monitor. clearAllTables
 * wipes every row and compacts the file, and must be called off the main thread.
 */
package com.dravevik.studypackage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import app.study.dao.PackageDao;
import app.study.dao.StudyCardDao;
import app.study.dao.StudyCardDaoImpl;
import app.study.dao.StudyInfoDao;
import app.study.dao.StudyInfoDaoImpl;
import app.study.dao.StudyPackageDaoImpl;
import app.study.dao.StudyRecordDao;
import app.study.dao.StudyRecordDaoImpl;

public final class Database_Impl extends Database {
    /**
     * Holds the card DAO once built; null until cardInfoDao() first runs. It is volatile so the
     * unlocked read in the accessor sees a fully constructed instance published by another thread.
     */
    private volatile StudyCardDao cardInfoDao;

    private volatile PackageDao packageInfoDao;

    private volatile StudyInfoDao studyInfoDataDao;

    /**
     * This field has the same name as the studyRecordDao() method, so inside that method the bare
     * name always means this field.
     */
    private volatile StudyRecordDao studyRecordDao;

    /**
     * Deletes every row from all four tables, then forces a WAL checkpoint and a VACUUM so the
     * freed pages are removed from the file rather than only marked free.
     */
    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Starts the transaction through the database's own methods rather than on _db
            // directly, so the four deletes commit or roll back together.
            super.beginTransaction();
            // The delete order does not matter, because onValidateSchema declares no foreign keys
            // on any table, so no row depends on another table's rows.
            _db.execSQL("DELETE FROM `studyPackageInfo`");
            _db.execSQL("DELETE FROM `studyCard`");
            _db.execSQL("DELETE FROM `studyInfoData`");
            _db.execSQL("DELETE FROM `studyRecord`");
            // If any delete throws first, this is skipped and endTransaction rolls all four
            // deletes back.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs after a rollback too, so the checkpoint and VACUUM are
            // attempted even when the deletes failed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. This guard skips it when the caller had
            // already opened an outer transaction that is still active after the inner
            // endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that tells observers when rows in the four listed tables change. Both
     * maps are empty because this schema declares no FTS shadow tables and no views, so no name
     * needs remapping to its underlying tables.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "studyPackageInfo","studyCard","studyInfoData","studyRecord");
    }

    /**
     * Creates the SQLite open helper, wiring in a RoomOpenHelper callback. The same string is
     * written into room_master_table in createAllTables and passed to RoomOpenHelper, so the
     * stored hash and the expected hash match on a fresh file.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. An on-disk database at another version goes through
        // RoomOpenHelper's migration path instead of createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // uuid is the only NOT NULL column and the primary key; every other column is
                // nullable. These declarations must agree column for column with the expected
                // TableInfo in onValidateSchema, or opening an existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `studyPackageInfo` (`fileSize` INTEGER, `syncState` INTEGER, `syncTime` INTEGER, `packageCoverImg` TEXT, `importTime` INTEGER, `startStudyTime` INTEGER, `packageName` TEXT, `packageState` INTEGER, `uuid` TEXT NOT NULL, `imageId` INTEGER, `userId` INTEGER, `officialId` INTEGER, `packageType` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `maxNumberEveryDayNewCard` INTEGER, `reviewCardMaxNumberEveryDay` INTEGER, `sortNewCard` INTEGER, `studySort` INTEGER, `studyMode` INTEGER, `normalDivide` TEXT, `reStudyDivide` TEXT, `simpleDivide` INTEGER, `graduatedDivide` INTEGER, `maxStudyTimeDivide` INTEGER, `timeDivideNumber` INTEGER, `originalDifficultNumber` INTEGER, `simpleRewardNumber` INTEGER, `reStudyDivideNumber` INTEGER, `minDivide` INTEGER, PRIMARY KEY(`uuid`))");
                // packageUuid is a plain TEXT column with no foreign key, so deleting a package
                // row does not remove or block its cards.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `studyCard` (`frontContent` TEXT, `frontContentNoHtml` TEXT, `backContent` TEXT, `backContentNoHtml` TEXT, `reviewNumber` INTEGER, `currentStudyState` INTEGER, `lastStudyState` INTEGER, `lastOptionClickTime` INTEGER, `packageUuid` TEXT, `createTime` INTEGER, `updateTime` INTEGER, `studyNumber` INTEGER, `sort` INTEGER, `nextReviewTime` INTEGER, `nextReviewTimeDistance` INTEGER, `lastOptionalType` INTEGER, `userId` INTEGER, `isCustom` INTEGER, `normalBtnViewTime` INTEGER, `simpleBtnViewTime` INTEGER, `cardId` TEXT NOT NULL, `nextNormalDividerIndex` INTEGER, `nextReStudyDividerIndex` INTEGER, PRIMARY KEY(`cardId`))");
                // dataId is the key; day and packageId are ordinary nullable columns, so nothing
                // in SQLite stops two rows sharing the same day and packageId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `studyInfoData` (`day` TEXT, `packageId` TEXT, `cardNumNew` INTEGER, `reviewCardNum` INTEGER, `dataId` TEXT NOT NULL, `studyTime` INTEGER, `userId` INTEGER, `learningCount` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, PRIMARY KEY(`dataId`))");
                // id is the key, and cardId and packageId carry no constraint tying them to
                // studyCard or studyPackageInfo.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `studyRecord` (`id` TEXT NOT NULL, `userId` INTEGER, `day` TEXT, `packageId` TEXT, `cardId` TEXT, `createTime` INTEGER, `updateTime` INTEGER, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row under a fixed id. INSERT OR REPLACE
                // overwrites that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash is compared against the string given to RoomOpenHelper each
                // time the database opens. Changing the schema without changing both literals
                // makes opening fail with an identity mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c20d674f5f700efad8ed9c1dcc62a2b0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `studyPackageInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `studyCard`");
                _db.execSQL("DROP TABLE IF EXISTS `studyInfoData`");
                _db.execSQL("DROP TABLE IF EXISTS `studyRecord`");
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
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map is sized to the 30 columns put below. Each Column gives name, SQL type,
                // not-null flag, primary key position (0 for none), default value and a source
                // marker.
                final HashMap<String, TableInfo.Column> _columnsStudyPackageInfo = new HashMap<String, TableInfo.Column>(30);
                _columnsStudyPackageInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("syncState", new TableInfo.Column("syncState", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("packageCoverImg", new TableInfo.Column("packageCoverImg", "TEXT", false, 0, null, 1));
                _columnsStudyPackageInfo.put("importTime", new TableInfo.Column("importTime", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("startStudyTime", new TableInfo.Column("startStudyTime", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                _columnsStudyPackageInfo.put("packageState", new TableInfo.Column("packageState", "INTEGER", false, 0, null, 1));
                // Not-null true with key position 1 mirrors "uuid TEXT NOT NULL" and "PRIMARY
                // KEY(`uuid`)" in createAllTables. Marking it nullable here would make validation
                // fail against a file created by that statement.
                _columnsStudyPackageInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsStudyPackageInfo.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("officialId", new TableInfo.Column("officialId", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("packageType", new TableInfo.Column("packageType", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("maxNumberEveryDayNewCard", new TableInfo.Column("maxNumberEveryDayNewCard", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("reviewCardMaxNumberEveryDay", new TableInfo.Column("reviewCardMaxNumberEveryDay", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("sortNewCard", new TableInfo.Column("sortNewCard", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("studySort", new TableInfo.Column("studySort", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("studyMode", new TableInfo.Column("studyMode", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("normalDivide", new TableInfo.Column("normalDivide", "TEXT", false, 0, null, 1));
                _columnsStudyPackageInfo.put("reStudyDivide", new TableInfo.Column("reStudyDivide", "TEXT", false, 0, null, 1));
                _columnsStudyPackageInfo.put("simpleDivide", new TableInfo.Column("simpleDivide", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("graduatedDivide", new TableInfo.Column("graduatedDivide", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("maxStudyTimeDivide", new TableInfo.Column("maxStudyTimeDivide", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("timeDivideNumber", new TableInfo.Column("timeDivideNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("originalDifficultNumber", new TableInfo.Column("originalDifficultNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("simpleRewardNumber", new TableInfo.Column("simpleRewardNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("reStudyDivideNumber", new TableInfo.Column("reStudyDivideNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyPackageInfo.put("minDivide", new TableInfo.Column("minDivide", "INTEGER", false, 0, null, 1));
                // Empty sets mean the table must have no foreign keys and no indices. Adding
                // either to the file without listing it here breaks equals.
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudyPackageInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudyPackageInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudyPackageInfo = new TableInfo("studyPackageInfo", _columnsStudyPackageInfo, _foreignKeysStudyPackageInfo, _indicesStudyPackageInfo);
                // Reads the live column, foreign key and index layout of the table from the opened
                // file.
                final TableInfo _existingStudyPackageInfo = TableInfo.read(_db, "studyPackageInfo");
                // For example, a column present in the file but missing from the map above makes
                // the two descriptions unequal, and validation fails for this table.
                if (! _infoStudyPackageInfo.equals(_existingStudyPackageInfo)) {
                    // The message names the table and its entity class and prints the expected and
                    // found layouts, so a mismatch can be located.
                    return new RoomOpenHelper.ValidationResult(false, "studyPackageInfo(com.dravevik.studypackage.database.entity.PackageInfoData).\n"
                            + " Expected:\n" + _infoStudyPackageInfo + "\n"
                            + " Found:\n" + _existingStudyPackageInfo);
                }
                // Sized to the 23 studyCard columns; only cardId is not null and keyed.
                final HashMap<String, TableInfo.Column> _columnsStudyCard = new HashMap<String, TableInfo.Column>(23);
                _columnsStudyCard.put("frontContent", new TableInfo.Column("frontContent", "TEXT", false, 0, null, 1));
                _columnsStudyCard.put("frontContentNoHtml", new TableInfo.Column("frontContentNoHtml", "TEXT", false, 0, null, 1));
                _columnsStudyCard.put("backContent", new TableInfo.Column("backContent", "TEXT", false, 0, null, 1));
                _columnsStudyCard.put("backContentNoHtml", new TableInfo.Column("backContentNoHtml", "TEXT", false, 0, null, 1));
                _columnsStudyCard.put("reviewNumber", new TableInfo.Column("reviewNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("currentStudyState", new TableInfo.Column("currentStudyState", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("lastStudyState", new TableInfo.Column("lastStudyState", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("lastOptionClickTime", new TableInfo.Column("lastOptionClickTime", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("packageUuid", new TableInfo.Column("packageUuid", "TEXT", false, 0, null, 1));
                _columnsStudyCard.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("studyNumber", new TableInfo.Column("studyNumber", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("nextReviewTime", new TableInfo.Column("nextReviewTime", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("nextReviewTimeDistance", new TableInfo.Column("nextReviewTimeDistance", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("lastOptionalType", new TableInfo.Column("lastOptionalType", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("normalBtnViewTime", new TableInfo.Column("normalBtnViewTime", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("simpleBtnViewTime", new TableInfo.Column("simpleBtnViewTime", "INTEGER", false, 0, null, 1));
                // Mirrors "cardId TEXT NOT NULL" and "PRIMARY KEY(`cardId`)" in createAllTables.
                _columnsStudyCard.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 1, null, 1));
                _columnsStudyCard.put("nextNormalDividerIndex", new TableInfo.Column("nextNormalDividerIndex", "INTEGER", false, 0, null, 1));
                _columnsStudyCard.put("nextReStudyDividerIndex", new TableInfo.Column("nextReStudyDividerIndex", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudyCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudyCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudyCard = new TableInfo("studyCard", _columnsStudyCard, _foreignKeysStudyCard, _indicesStudyCard);
                final TableInfo _existingStudyCard = TableInfo.read(_db, "studyCard");
                if (! _infoStudyCard.equals(_existingStudyCard)) {
                    return new RoomOpenHelper.ValidationResult(false, "studyCard(com.dravevik.studypackage.database.entity.CardInfoData).\n"
                            + " Expected:\n" + _infoStudyCard + "\n"
                            + " Found:\n" + _existingStudyCard);
                }
                // Sized to the 10 studyInfoData columns, with dataId as the single not-null key
                // column.
                final HashMap<String, TableInfo.Column> _columnsStudyInfoData = new HashMap<String, TableInfo.Column>(10);
                _columnsStudyInfoData.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                _columnsStudyInfoData.put("packageId", new TableInfo.Column("packageId", "TEXT", false, 0, null, 1));
                _columnsStudyInfoData.put("cardNumNew", new TableInfo.Column("cardNumNew", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("reviewCardNum", new TableInfo.Column("reviewCardNum", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("dataId", new TableInfo.Column("dataId", "TEXT", true, 1, null, 1));
                _columnsStudyInfoData.put("studyTime", new TableInfo.Column("studyTime", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("learningCount", new TableInfo.Column("learningCount", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
                _columnsStudyInfoData.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudyInfoData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudyInfoData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudyInfoData = new TableInfo("studyInfoData", _columnsStudyInfoData, _foreignKeysStudyInfoData, _indicesStudyInfoData);
                final TableInfo _existingStudyInfoData = TableInfo.read(_db, "studyInfoData");
                if (! _infoStudyInfoData.equals(_existingStudyInfoData)) {
                    return new RoomOpenHelper.ValidationResult(false, "studyInfoData(com.dravevik.studypackage.database.entity.StudyInfoData).\n"
                            + " Expected:\n" + _infoStudyInfoData + "\n"
                            + " Found:\n" + _existingStudyInfoData);
                }
                // Sized to the 7 studyRecord columns. id is the first entry and the single key
                // column.
                final HashMap<String, TableInfo.Column> _columnsStudyRecord = new HashMap<String, TableInfo.Column>(7);
                _columnsStudyRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsStudyRecord.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsStudyRecord.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                _columnsStudyRecord.put("packageId", new TableInfo.Column("packageId", "TEXT", false, 0, null, 1));
                _columnsStudyRecord.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, 1));
                _columnsStudyRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
                _columnsStudyRecord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudyRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudyRecord = new TableInfo("studyRecord", _columnsStudyRecord, _foreignKeysStudyRecord, _indicesStudyRecord);
                final TableInfo _existingStudyRecord = TableInfo.read(_db, "studyRecord");
                if (! _infoStudyRecord.equals(_existingStudyRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "studyRecord(com.dravevik.studypackage.database.entity.StudyRecordData).\n"
                            + " Expected:\n" + _infoStudyRecord + "\n"
                            + " Found:\n" + _existingStudyRecord);
                }
                // Reached only when all four tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "c20d674f5f700efad8ed9c1dcc62a2b0", "66c517f856347e5f94f376d08408c128");
        // Wraps the context, file name and callback for the SQLite helper. A null name yields an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the builder's choice of SQLite
        // implementation decides which concrete helper is returned.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Returns one shared card DAO per database instance. The first check avoids locking once the
     * DAO exists. The second check inside the lock stops two threads that both saw null from
     * building two instances: the second thread to enter finds the field already set and returns
     * it.
     */
    @Override
    public StudyCardDao cardInfoDao() {
        if (cardInfoDao != null) {
            return cardInfoDao;
        } else {
            // All four accessors lock on this same object, so building one DAO briefly blocks the
            // first call to the others.
            synchronized(this) {
                if(cardInfoDao == null) {
                    cardInfoDao = new StudyCardDaoImpl(this);
                }
                return cardInfoDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as cardInfoDao(), returning the package DAO implementation behind
     * the PackageDao interface.
     */
    @Override
    public PackageDao packageInfoDao() {
        if (packageInfoDao != null) {
            return packageInfoDao;
        } else {
            synchronized(this) {
                if(packageInfoDao == null) {
                    packageInfoDao = new StudyPackageDaoImpl(this);
                }
                return packageInfoDao;
            }
        }
    }

    /**
     * The method name differs from its field name, studyInfoDataDao. Creation follows the same
     * double-checked pattern.
     */
    @Override
    public StudyInfoDao studyInfoDao() {
        if (studyInfoDataDao != null) {
            return studyInfoDataDao;
        } else {
            synchronized(this) {
                if(studyInfoDataDao == null) {
                    studyInfoDataDao = new StudyInfoDaoImpl(this);
                }
                return studyInfoDataDao;
            }
        }
    }

    /**
     * Maps each of the four DAO interfaces to the converter classes its implementation reports
     * needing, keyed by interface rather than by implementation class.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PackageDao.class, StudyPackageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StudyCardDao.class, StudyCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StudyInfoDao.class, StudyInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StudyRecordDao.class, StudyRecordDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Same double-checked pattern as the other accessors; here the bare name refers to the field,
     * not to this method.
     */
    @Override
    public StudyRecordDao studyRecordDao() {
        if (studyRecordDao != null) {
            return studyRecordDao;
        } else {
            synchronized(this) {
                if(studyRecordDao == null) {
                    studyRecordDao = new StudyRecordDaoImpl(this);
                }
                return studyRecordDao;
            }
        }
    }
}
