/*
 * Stores and reads study-package rows in the studyPackageInfo table through Room, flattening each
 * PackageInfoData with its nested StudyPackageSettings and StudyModelSettings into thirty columns
 * and rebuilding them when read. Writes use two insertion adapters, one that replaces on conflict
 * and one that ignores, plus eight update statements created once in the constructor and reused;
 * each write binds its arguments, runs in its own transaction and reports a row id or a
 * changed-row count. Every update statement matches rows by uuid and userId and stamps updateTime
 * with the caller's time, and all but the one that clears startStudyTime also write fileSize '0'.
 * Reads acquire a pooled RoomSQLiteQuery, walk the cursor by column name and release the query in
 * a finally block. Apart from countCustomPackages, which blocks the calling thread, each query and
 * write takes a Continuation and is handed to CoroutinesRoom.execute.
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

import com.dravevik.studypackage.database.entity.PackageInfoData;
import com.dravevik.studypackage.database.entity.StudyModelSettings;
import com.dravevik.studypackage.database.entity.StudyPackageSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each instance is tied to the RoomDatabase passed to the constructor, and its statement fields
 * are shared by every call on that instance. Room's SharedSQLiteStatement, which
 * EntityInsertionAdapter extends, hands a second compiled statement to a caller that arrives while
 * the cached one is held, so two concurrent calls do not overwrite each other's bindings.
 */
public final class StudyPackageDaoImpl implements PackageDao {
  /**
   * All statements, transactions and queries in this class run against this database, and each
   * write opens and closes its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert that replaces on conflict, run by insertPackage. With SQLite's REPLACE the conflicting
   * row is deleted and the new one written, so every column takes the new object's value, nulls
   * included.
   */
  private final EntityInsertionAdapter<PackageInfoData> __insertionAdapterOfPackageInfoData;

  /**
   * Run by resetPackage. It sets packageState '0', syncState '3' and startStudyTime NULL, and it
   * is the only update here that leaves fileSize as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearStartStudyTime;

  /**
   * Run by updatePackageState. The package state comes from the caller instead of a literal, while
   * syncState is fixed at '3' and fileSize at '0'.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPackageState;

  /**
   * Run by startStudyPackage. It is the only statement here that writes a start time, and it takes
   * that time from the same value as updateTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfStartStudying;

  /**
   * Run by updateSyncState. Its WHERE clause also compares the stored syncState with the new
   * value, so a row already in that sync state is not touched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  /**
   * Run by updatePackageInfo. It rewrites name, cover image and image id together, so a call has
   * to supply all three even to change one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePackageInfo;

  /**
   * Insert that ignores on conflict, run by insertPackageIgnore. A conflicting row that already
   * exists is left exactly as it was and no new row is written.
   */
  private final EntityInsertionAdapter<PackageInfoData> __insertionAdapterOfPackageInfoData_1;

  /**
   * Run by setPackageStudying. It writes packageState '1' like the start-studying statement but
   * leaves startStudyTime as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPackageActive;

  /**
   * Writes packageState '4' and syncState '1'; markPackageDeleted runs it, not setPackageFinished.
   * It is the only update with a literal syncState other than '3'.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPackageFinished;

  /**
   * Writes packageState '3' and syncState '3'; setPackageFinished runs it, not markPackageDeleted.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPackageDeleted;

  /**
   * Only builds the statement objects. SharedSQLiteStatement compiles its SQL the first time the
   * statement is acquired, so constructing the DAO does not touch the database.
   */
  public StudyPackageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageInfoData = new EntityInsertionAdapter<PackageInfoData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind: 1 to 15 are the
        // top-level fields, 16 to 19 the StudyPackageSettings fields and 20 to 30 the
        // StudyModelSettings fields. Adding or moving a column means changing this list, the
        // thirty placeholders, this bind, the matching list and bind in the ignore adapter and the
        // readers' constructor calls together.
        return "INSERT OR REPLACE INTO `studyPackageInfo` (`fileSize`,`syncState`,`syncTime`,`packageCoverImg`,`importTime`,`startStudyTime`,`packageName`,`packageState`,`uuid`,`imageId`,`userId`,`officialId`,`packageType`,`createTime`,`updateTime`,`maxNumberEveryDayNewCard`,`reviewCardMaxNumberEveryDay`,`sortNewCard`,`studySort`,`studyMode`,`normalDivide`,`reStudyDivide`,`simpleDivide`,`graduatedDivide`,`maxStudyTimeDivide`,`timeDivideNumber`,`originalDifficultNumber`,`simpleRewardNumber`,`reStudyDivideNumber`,`minDivide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageInfoData value) {
        // Each boxed getter is tested before binding because bindLong takes a primitive long, and
        // unboxing a null Integer or Long would throw NullPointerException. A null fileSize
        // becomes bindNull(1); a fileSize of 2048 becomes bindLong(1, 2048).
        if (value.getFileSize() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFileSize());
        }
        if (value.getSyncState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSyncState());
        }
        if (value.getSyncTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSyncTime());
        }
        if (value.getPackageCoverImg() == null) {
          stmt.bindNull(4);
        } else {
          // Text columns use bindString, and Android's SQLite binding rejects a null string
          // argument with IllegalArgumentException, so string values are checked for null first
          // just like the numbers.
          stmt.bindString(4, value.getPackageCoverImg());
        }
        if (value.getImportTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getImportTime());
        }
        if (value.getStartStudyTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStartStudyTime());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPackageName());
        }
        if (value.getPackageState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPackageState());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImageId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUserId());
        }
        if (value.getOfficialId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getOfficialId());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPackageType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUpdateTime());
        }
        // The settings object is embedded, so its fields live in this same row as columns 16 to
        // 30. It is read once into a local, and each of its getters is tested for null like the
        // top-level ones.
        final StudyPackageSettings _tmpSettings = value.getSettings();
        if (_tmpSettings != null) {
          if (_tmpSettings.getMaxNumberEveryDayNewCard() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpSettings.getMaxNumberEveryDayNewCard());
          }
          if (_tmpSettings.getReviewCardMaxNumberEveryDay() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpSettings.getReviewCardMaxNumberEveryDay());
          }
          if (_tmpSettings.getSortNewCard() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpSettings.getSortNewCard());
          }
          if (_tmpSettings.getStudySort() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpSettings.getStudySort());
          }
          // StudyModelSettings is embedded one level deeper and owns columns 20 to 30; its null
          // case is handled apart from the outer settings, so settings can be present while these
          // eleven columns are all NULL.
          final StudyModelSettings _tmpStudyModelSettings = _tmpSettings.getStudyModelSettings();
          if (_tmpStudyModelSettings != null) {
            if (_tmpStudyModelSettings.getStudyMode() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmpStudyModelSettings.getStudyMode());
            }
            if (_tmpStudyModelSettings.getNormalDivide() == null) {
              stmt.bindNull(21);
            } else {
              // normalDivide and reStudyDivide are stored as text, unlike the other model
              // settings, which are bound as integers.
              stmt.bindString(21, _tmpStudyModelSettings.getNormalDivide());
            }
            if (_tmpStudyModelSettings.getReStudyDivide() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpStudyModelSettings.getReStudyDivide());
            }
            if (_tmpStudyModelSettings.getSimpleDivide() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindLong(23, _tmpStudyModelSettings.getSimpleDivide());
            }
            if (_tmpStudyModelSettings.getGraduatedDivide() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindLong(24, _tmpStudyModelSettings.getGraduatedDivide());
            }
            if (_tmpStudyModelSettings.getMaxStudyTimeDivide() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindLong(25, _tmpStudyModelSettings.getMaxStudyTimeDivide());
            }
            if (_tmpStudyModelSettings.getTimeDivideNumber() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindLong(26, _tmpStudyModelSettings.getTimeDivideNumber());
            }
            if (_tmpStudyModelSettings.getOriginalDifficultNumber() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindLong(27, _tmpStudyModelSettings.getOriginalDifficultNumber());
            }
            if (_tmpStudyModelSettings.getSimpleRewardNumber() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpStudyModelSettings.getSimpleRewardNumber());
            }
            if (_tmpStudyModelSettings.getReStudyDivideNumber() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindLong(29, _tmpStudyModelSettings.getReStudyDivideNumber());
            }
            if (_tmpStudyModelSettings.getMinDivide() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, _tmpStudyModelSettings.getMinDivide());
            }
          } else {
            // Every slot is bound even when the nested object is absent, because the compiled
            // statement is reused between inserts and a slot left unbound would keep the value
            // bound for an earlier row.
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
          }
        } else {
          // With no settings object, all fifteen settings columns get NULL; the readers turn such
          // a row back into a PackageInfoData whose settings is null.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    this.__preparedStmtOfClearStartStudyTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 uuid, 3 userId. Because fileSize is missing from the SET
        // list, the stored file size survives a reset.
        final String _query = "update studyPackageInfo set updateTime=?, packageState='0',syncState='3',startStudyTime=NULL where uuid=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPackageState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 packageState, 3 uuid, 4 userId.
        final String _query = "update studyPackageInfo set updateTime=?, packageState=?,syncState='3', fileSize='0'  where uuid=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfStartStudying = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 startStudyTime, 3 uuid, 4 userId; startStudyPackage binds
        // the same time to the first two.
        final String _query = "update studyPackageInfo set updateTime=?, packageState='1',startStudyTime=?,syncState='3', fileSize='0' where uuid=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 the new syncState, 3 the same value again for the
        // inequality, 4 uuid, 5 userId. In SQL, syncState != ? is NULL rather than true when the
        // stored syncState is NULL, so such a row is never changed by this statement.
        final String _query = "update studyPackageInfo set updateTime=?, syncState=?, fileSize='0' where syncState!=? and uuid=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 packageName, 3 packageCoverImg, 4 imageId, 5 uuid, 6
        // userId. This order differs from updatePackageInfo's parameter order, where time comes
        // last.
        final String _query = "update studyPackageInfo  set updateTime=?, packageName=?,packageCoverImg=?,imageId=? ,syncState='3', fileSize='0' where uuid =? and userId=?";
        return _query;
      }
    };
    this.__insertionAdapterOfPackageInfoData_1 = new EntityInsertionAdapter<PackageInfoData>(__db) {
      @Override
      public String createQuery() {
        // Same thirty columns in the same order as the replace adapter, so the bind below uses
        // identical positions; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `studyPackageInfo` (`fileSize`,`syncState`,`syncTime`,`packageCoverImg`,`importTime`,`startStudyTime`,`packageName`,`packageState`,`uuid`,`imageId`,`userId`,`officialId`,`packageType`,`createTime`,`updateTime`,`maxNumberEveryDayNewCard`,`reviewCardMaxNumberEveryDay`,`sortNewCard`,`studySort`,`studyMode`,`normalDivide`,`reStudyDivide`,`simpleDivide`,`graduatedDivide`,`maxStudyTimeDivide`,`timeDivideNumber`,`originalDifficultNumber`,`simpleRewardNumber`,`reStudyDivideNumber`,`minDivide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageInfoData value) {
        // This bind matches the replace adapter's bind line for line, and both must change
        // together whenever the column list does.
        if (value.getFileSize() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFileSize());
        }
        if (value.getSyncState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSyncState());
        }
        if (value.getSyncTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSyncTime());
        }
        if (value.getPackageCoverImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageCoverImg());
        }
        if (value.getImportTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getImportTime());
        }
        if (value.getStartStudyTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStartStudyTime());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPackageName());
        }
        if (value.getPackageState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPackageState());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImageId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUserId());
        }
        if (value.getOfficialId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getOfficialId());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPackageType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUpdateTime());
        }
        // Same flattening of the embedded settings into columns 16 to 30 as in the replace
        // adapter.
        final StudyPackageSettings _tmpSettings = value.getSettings();
        if (_tmpSettings != null) {
          if (_tmpSettings.getMaxNumberEveryDayNewCard() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpSettings.getMaxNumberEveryDayNewCard());
          }
          if (_tmpSettings.getReviewCardMaxNumberEveryDay() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpSettings.getReviewCardMaxNumberEveryDay());
          }
          if (_tmpSettings.getSortNewCard() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpSettings.getSortNewCard());
          }
          if (_tmpSettings.getStudySort() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpSettings.getStudySort());
          }
          final StudyModelSettings _tmpStudyModelSettings = _tmpSettings.getStudyModelSettings();
          if (_tmpStudyModelSettings != null) {
            if (_tmpStudyModelSettings.getStudyMode() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmpStudyModelSettings.getStudyMode());
            }
            if (_tmpStudyModelSettings.getNormalDivide() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpStudyModelSettings.getNormalDivide());
            }
            if (_tmpStudyModelSettings.getReStudyDivide() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpStudyModelSettings.getReStudyDivide());
            }
            if (_tmpStudyModelSettings.getSimpleDivide() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindLong(23, _tmpStudyModelSettings.getSimpleDivide());
            }
            if (_tmpStudyModelSettings.getGraduatedDivide() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindLong(24, _tmpStudyModelSettings.getGraduatedDivide());
            }
            if (_tmpStudyModelSettings.getMaxStudyTimeDivide() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindLong(25, _tmpStudyModelSettings.getMaxStudyTimeDivide());
            }
            if (_tmpStudyModelSettings.getTimeDivideNumber() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindLong(26, _tmpStudyModelSettings.getTimeDivideNumber());
            }
            if (_tmpStudyModelSettings.getOriginalDifficultNumber() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindLong(27, _tmpStudyModelSettings.getOriginalDifficultNumber());
            }
            if (_tmpStudyModelSettings.getSimpleRewardNumber() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpStudyModelSettings.getSimpleRewardNumber());
            }
            if (_tmpStudyModelSettings.getReStudyDivideNumber() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindLong(29, _tmpStudyModelSettings.getReStudyDivideNumber());
            }
            if (_tmpStudyModelSettings.getMinDivide() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, _tmpStudyModelSettings.getMinDivide());
            }
          } else {
            // NULL for columns 20 to 30 when the settings exist without model settings; columns 16
            // to 19 still carry the outer settings' values from above.
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    this.__preparedStmtOfMarkPackageActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 uuid, 3 userId; startStudyTime is not in the SET list.
        final String _query = "update studyPackageInfo set updateTime=?, packageState='1' ,syncState='3', fileSize='0' where uuid=? and  userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPackageFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 uuid, 3 userId. State '4' is the value that
        // getActivePackages, countActivePackages, countOfficialPackages and getPackageNames
        // exclude.
        final String _query = "update studyPackageInfo set updateTime=?, packageState='4',syncState='1' , fileSize='0' where uuid =? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPackageDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 updateTime, 2 uuid, 3 userId. No query here excludes state '3'
        // specifically; getStudyingPackages drops such a row only because it selects state '1'
        // alone.
        final String _query = "update studyPackageInfo set updateTime=?, packageState='3' ,syncState='3', fileSize='0' where uuid=? and userId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one package unless a conflicting row exists and suspends until the insert has run,
   * returning the new row id.
   */
  @Override
  public Object insertPackageIgnore(final PackageInfoData packageInfo,
      Continuation<? super Long> arg1) {
    // Passing true makes CoroutinesRoom dispatch the callable on Room's transaction executor
    // rather than its query executor; the callable still brackets the insert with its own begin
    // and end calls.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally; if it throws,
        // endTransaction in the finally block rolls the insert back and the exception reaches the
        // caller's coroutine.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the row and returns what SupportSQLiteStatement.executeInsert
          // reports: the new row id, or -1 when no row was inserted, which is the result here when
          // a conflicting row already exists.
          long _result = __insertionAdapterOfPackageInfoData_1.insertAndReturnId(packageInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Writes one package, replacing any conflicting row. Inserting an object whose settings is null
   * over an existing row leaves columns 16 to 30 NULL, even if the old row had values there.
   */
  @Override
  public Object insertPackage(final PackageInfoData packageInfo,
      Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned id belongs to the newly written row; on a replace that is the row that
          // took the old one's place.
          long _result = __insertionAdapterOfPackageInfoData.insertAndReturnId(packageInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Marks a package as being studied from the given moment: packageState '1', startStudyTime and
   * updateTime both set to time, syncState '3' and fileSize '0'. Afterwards getStudyingPackages
   * returns it ahead of packages started earlier.
   */
  @Override
  public Object startStudyPackage(final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the cached compiled statement, or a fresh one if another call holds
        // it; the finally block gives the same object back through release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfStartStudying.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        // The same time is bound twice, to updateTime and startStudyTime; calling with time 1000
        // leaves both columns at 1000.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        // A null uuid is bound as NULL, and uuid=NULL is never true in SQL, so the update then
        // matches no row and returns 0.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        // Binding happens before the transaction opens; only the execution runs inside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed: 1 when a row for this uuid and
          // userId exists, 0 when none does, or more if several rows share both values.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and on every exit path, so a failed update does not
          // leave the shared statement marked as in use.
          __preparedStmtOfStartStudying.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Sets packageState '1' without writing startStudyTime, so getStudyingPackages returns the
   * package but sorts it by whatever start time is stored, or after all timed rows when that
   * column is NULL.
   */
  @Override
  public Object setPackageStudying(final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackageActive.acquire();
        int _argIndex = 1;
        // Positions: 1 updateTime, 2 uuid, 3 userId. The same layout is used by
        // setPackageFinished, markPackageDeleted and resetPackage.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // A row already in state '1' still counts as changed, since the statement also rewrites
          // updateTime, so a repeated call returns 1 again.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkPackageActive.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Runs the statement that writes packageState '3', not the '4' written by markPackageDeleted.
   * Rows changed here still appear in getActivePackages, countActivePackages and getPackageNames,
   * which exclude only '4'.
   */
  @Override
  public Object setPackageFinished(final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg3) {
    // After this call getStudyingPackages no longer returns the row, since its state is no longer
    // '1', while getPackage and getPackageState report state 3 and syncState reads back as 3.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackageDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkPackageDeleted.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Runs the statement that writes packageState '4' and syncState '1'. The row stays in the table:
   * getAllPackages, getPackage, getPackageInfoName and getPackageState, which then yields 4, still
   * see it, and countCustomPackages still counts it if its type is 2, while the active lists and
   * counts drop it.
   */
  @Override
  public Object markPackageDeleted(final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement acquired here is the one released in the finally block; release only
        // unlocks the object it is given, so acquire and release must name the same field.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackageFinished.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkPackageFinished.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Overwrites name, cover image and image id in one statement, also writing syncState '3' and
   * fileSize '0'. A null packageName or packageCoverImg is written as NULL and clears the stored
   * value; imageId is a primitive int, so it cannot be cleared through this method.
   */
  @Override
  public Object updatePackageInfo(final String packageName, final String packageCoverImg,
      final int imageId, final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg5) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackageInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        _argIndex = 3;
        if (packageCoverImg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageCoverImg);
        }
        _argIndex = 4;
        // The Java parameter order (name, cover, imageId, uuid, userId, time) differs from the
        // placeholder order, where time is bound first; the _argIndex values follow the SQL.
        _stmt.bindLong(_argIndex, imageId);
        _argIndex = 5;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePackageInfo.release(_stmt);
        }
      }
    }, arg5);
  }

  /**
   * Returns a package to state '0' and clears startStudyTime, so it drops out of
   * getStudyingPackages but stays in getActivePackages; fileSize keeps its stored value because
   * this is the one update that does not write it.
   */
  @Override
  public Object resetPackage(final String uuid, final int userId, final long time,
      Continuation<? super Integer> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearStartStudyTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearStartStudyTime.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Writes whatever int the caller passes as packageState, with no range check. Passing 4 hides
   * the row from the active lists as markPackageDeleted does, but syncState ends up '3' here
   * instead of '1'; passing 1 does not set startStudyTime.
   */
  @Override
  public Object updatePackageState(final String uuid, final int userId, final int packageState,
      final long nowTime, Continuation<? super Integer> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPackageState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowTime);
        _argIndex = 2;
        // The caller's state goes into placeholder 2, between updateTime and uuid.
        _stmt.bindLong(_argIndex, packageState);
        _argIndex = 3;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetPackageState.release(_stmt);
        }
      }
    }, arg4);
  }

  /**
   * Writes the new syncState, updateTime and fileSize '0' only when the stored syncState differs.
   * With a stored syncState of 3, calling with 3 changes nothing, returns 0 and leaves updateTime
   * as it was; calling with 1 changes the row and returns 1.
   */
  @Override
  public Object updateSyncState(final String uuid, final int syncState, final int userId,
      final long nowTime, Continuation<? super Integer> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 3;
        // Second binding of the same syncState, feeding the syncState!=? guard in the WHERE
        // clause.
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 4;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSyncState.release(_stmt);
        }
      }
    }, arg4);
  }

  /**
   * Returns one user's packages whose packageState is not 4 and packageType is not 1, newest
   * importTime first. A NULL packageState or packageType makes the != test NULL, so such rows are
   * left out; rows with a NULL importTime sort after all others under DESC.
   */
  @Override
  public Object getActivePackages(final int userId,
      Continuation<? super List<PackageInfoData>> arg1) {
    // The same three filters appear in countActivePackages and getPackageNames; they must stay
    // identical for the count to match the length of this list.
    final String _sql = "select * from studyPackageInfo where packageState !='4' and packageType!='1' and userId=? order by importTime desc";
    // Pooled query holding one argument; it is bound here, outside the callable, and released in
    // the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The cancellation signal goes to CoroutinesRoom.execute together with false, which runs the
    // read outside a transaction on Room's query executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PackageInfoData>>() {
      @Override
      public List<PackageInfoData> call() throws Exception {
        // maybeCopy is false, so the live cursor is read directly and closed in the finally block
        // once every row has been mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if any of the thirty names is
          // missing from the result.
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfPackageCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImg");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "importTime");
          final int _cursorIndexOfStartStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startStudyTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPackageState = CursorUtil.getColumnIndexOrThrow(_cursor, "packageState");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfficialId = CursorUtil.getColumnIndexOrThrow(_cursor, "officialId");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMaxNumberEveryDayNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberEveryDayNewCard");
          final int _cursorIndexOfReviewCardMaxNumberEveryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardMaxNumberEveryDay");
          final int _cursorIndexOfSortNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNewCard");
          final int _cursorIndexOfStudySort = CursorUtil.getColumnIndexOrThrow(_cursor, "studySort");
          final int _cursorIndexOfStudyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "studyMode");
          final int _cursorIndexOfNormalDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDivide");
          final int _cursorIndexOfReStudyDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivide");
          final int _cursorIndexOfSimpleDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDivide");
          final int _cursorIndexOfGraduatedDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "graduatedDivide");
          final int _cursorIndexOfMaxStudyTimeDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStudyTimeDivide");
          final int _cursorIndexOfTimeDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDivideNumber");
          final int _cursorIndexOfOriginalDifficultNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDifficultNumber");
          final int _cursorIndexOfSimpleRewardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleRewardNumber");
          final int _cursorIndexOfReStudyDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivideNumber");
          final int _cursorIndexOfMinDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "minDivide");
          // Sized from the cursor's row count; a user with no matching rows gets an empty list,
          // not null.
          final List<PackageInfoData> _result = new ArrayList<PackageInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PackageInfoData _item;
            final Integer _tmpFileSize;
            // isNull is checked first because getInt does not report NULL (SQLite's cursor yields
            // 0), which would make a missing file size look like a size of zero.
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            final Integer _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            }
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            final String _tmpPackageCoverImg;
            if (_cursor.isNull(_cursorIndexOfPackageCoverImg)) {
              _tmpPackageCoverImg = null;
            } else {
              _tmpPackageCoverImg = _cursor.getString(_cursorIndexOfPackageCoverImg);
            }
            final Long _tmpImportTime;
            if (_cursor.isNull(_cursorIndexOfImportTime)) {
              _tmpImportTime = null;
            } else {
              _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            }
            final Long _tmpStartStudyTime;
            if (_cursor.isNull(_cursorIndexOfStartStudyTime)) {
              _tmpStartStudyTime = null;
            } else {
              _tmpStartStudyTime = _cursor.getLong(_cursorIndexOfStartStudyTime);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final Integer _tmpPackageState;
            if (_cursor.isNull(_cursorIndexOfPackageState)) {
              _tmpPackageState = null;
            } else {
              _tmpPackageState = _cursor.getInt(_cursorIndexOfPackageState);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpOfficialId;
            if (_cursor.isNull(_cursorIndexOfOfficialId)) {
              _tmpOfficialId = null;
            } else {
              _tmpOfficialId = _cursor.getInt(_cursorIndexOfOfficialId);
            }
            final Integer _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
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
            final StudyPackageSettings _tmpSettings;
            // Settings are rebuilt only if at least one of the fifteen settings columns is
            // non-NULL. A row with only studyMode set to 2 yields settings with its four own
            // fields null and model settings holding studyMode 2; a row with all fifteen NULL
            // yields null settings, even if it was written from a settings object whose fields
            // were all null.
            if (!(_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard) && _cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay) && _cursor.isNull(_cursorIndexOfSortNewCard) && _cursor.isNull(_cursorIndexOfStudySort) && _cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
              final Integer _tmpMaxNumberEveryDayNewCard;
              if (_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard)) {
                _tmpMaxNumberEveryDayNewCard = null;
              } else {
                _tmpMaxNumberEveryDayNewCard = _cursor.getInt(_cursorIndexOfMaxNumberEveryDayNewCard);
              }
              final Integer _tmpReviewCardMaxNumberEveryDay;
              if (_cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay)) {
                _tmpReviewCardMaxNumberEveryDay = null;
              } else {
                _tmpReviewCardMaxNumberEveryDay = _cursor.getInt(_cursorIndexOfReviewCardMaxNumberEveryDay);
              }
              final Integer _tmpSortNewCard;
              if (_cursor.isNull(_cursorIndexOfSortNewCard)) {
                _tmpSortNewCard = null;
              } else {
                _tmpSortNewCard = _cursor.getInt(_cursorIndexOfSortNewCard);
              }
              final Integer _tmpStudySort;
              if (_cursor.isNull(_cursorIndexOfStudySort)) {
                _tmpStudySort = null;
              } else {
                _tmpStudySort = _cursor.getInt(_cursorIndexOfStudySort);
              }
              final StudyModelSettings _tmpStudyModelSettings;
              // Same rule one level down over the eleven model-settings columns, so settings can
              // come back non-null while its model settings are null.
              if (!(_cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
                final Integer _tmpStudyMode;
                if (_cursor.isNull(_cursorIndexOfStudyMode)) {
                  _tmpStudyMode = null;
                } else {
                  _tmpStudyMode = _cursor.getInt(_cursorIndexOfStudyMode);
                }
                final String _tmpNormalDivide;
                if (_cursor.isNull(_cursorIndexOfNormalDivide)) {
                  _tmpNormalDivide = null;
                } else {
                  _tmpNormalDivide = _cursor.getString(_cursorIndexOfNormalDivide);
                }
                final String _tmpReStudyDivide;
                if (_cursor.isNull(_cursorIndexOfReStudyDivide)) {
                  _tmpReStudyDivide = null;
                } else {
                  _tmpReStudyDivide = _cursor.getString(_cursorIndexOfReStudyDivide);
                }
                final Integer _tmpSimpleDivide;
                if (_cursor.isNull(_cursorIndexOfSimpleDivide)) {
                  _tmpSimpleDivide = null;
                } else {
                  _tmpSimpleDivide = _cursor.getInt(_cursorIndexOfSimpleDivide);
                }
                final Integer _tmpGraduatedDivide;
                if (_cursor.isNull(_cursorIndexOfGraduatedDivide)) {
                  _tmpGraduatedDivide = null;
                } else {
                  _tmpGraduatedDivide = _cursor.getInt(_cursorIndexOfGraduatedDivide);
                }
                final Integer _tmpMaxStudyTimeDivide;
                if (_cursor.isNull(_cursorIndexOfMaxStudyTimeDivide)) {
                  _tmpMaxStudyTimeDivide = null;
                } else {
                  _tmpMaxStudyTimeDivide = _cursor.getInt(_cursorIndexOfMaxStudyTimeDivide);
                }
                final Integer _tmpTimeDivideNumber;
                if (_cursor.isNull(_cursorIndexOfTimeDivideNumber)) {
                  _tmpTimeDivideNumber = null;
                } else {
                  _tmpTimeDivideNumber = _cursor.getInt(_cursorIndexOfTimeDivideNumber);
                }
                final Integer _tmpOriginalDifficultNumber;
                if (_cursor.isNull(_cursorIndexOfOriginalDifficultNumber)) {
                  _tmpOriginalDifficultNumber = null;
                } else {
                  _tmpOriginalDifficultNumber = _cursor.getInt(_cursorIndexOfOriginalDifficultNumber);
                }
                final Integer _tmpSimpleRewardNumber;
                if (_cursor.isNull(_cursorIndexOfSimpleRewardNumber)) {
                  _tmpSimpleRewardNumber = null;
                } else {
                  _tmpSimpleRewardNumber = _cursor.getInt(_cursorIndexOfSimpleRewardNumber);
                }
                final Integer _tmpReStudyDivideNumber;
                if (_cursor.isNull(_cursorIndexOfReStudyDivideNumber)) {
                  _tmpReStudyDivideNumber = null;
                } else {
                  _tmpReStudyDivideNumber = _cursor.getInt(_cursorIndexOfReStudyDivideNumber);
                }
                final Integer _tmpMinDivide;
                if (_cursor.isNull(_cursorIndexOfMinDivide)) {
                  _tmpMinDivide = null;
                } else {
                  _tmpMinDivide = _cursor.getInt(_cursorIndexOfMinDivide);
                }
                // The constructor arguments follow the column order of columns 20 to 30.
                _tmpStudyModelSettings = new StudyModelSettings(_tmpStudyMode,_tmpNormalDivide,_tmpReStudyDivide,_tmpSimpleDivide,_tmpGraduatedDivide,_tmpMaxStudyTimeDivide,_tmpTimeDivideNumber,_tmpOriginalDifficultNumber,_tmpSimpleRewardNumber,_tmpReStudyDivideNumber,_tmpMinDivide);
              } else {
                _tmpStudyModelSettings = null;
              }
              _tmpSettings = new StudyPackageSettings(_tmpMaxNumberEveryDayNewCard,_tmpReviewCardMaxNumberEveryDay,_tmpSortNewCard,_tmpStudySort,_tmpStudyModelSettings);
            } else {
              _tmpSettings = null;
            }
            // The constructor takes settings as its twelfth argument, between userId and
            // officialId, so its order differs from the column order used for binding.
            _item = new PackageInfoData(_tmpFileSize,_tmpSyncState,_tmpSyncTime,_tmpPackageCoverImg,_tmpImportTime,_tmpStartStudyTime,_tmpPackageName,_tmpPackageState,_tmpUuid,_tmpImageId,_tmpUserId,_tmpSettings,_tmpOfficialId,_tmpPackageType,_tmpCreateTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen on every exit, including a
          // thrown column lookup.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Reads every row in the table with no userId, state or type filter and no ORDER BY, so rows of
   * all users, state 4 included, come back in whatever order SQLite produces.
   */
  @Override
  public Object getAllPackages(Continuation<? super List<PackageInfoData>> arg1) {
    final String _sql = "select * from studyPackageInfo ";
    // Pooled query with zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PackageInfoData>>() {
      @Override
      public List<PackageInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfPackageCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImg");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "importTime");
          final int _cursorIndexOfStartStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startStudyTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPackageState = CursorUtil.getColumnIndexOrThrow(_cursor, "packageState");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfficialId = CursorUtil.getColumnIndexOrThrow(_cursor, "officialId");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMaxNumberEveryDayNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberEveryDayNewCard");
          final int _cursorIndexOfReviewCardMaxNumberEveryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardMaxNumberEveryDay");
          final int _cursorIndexOfSortNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNewCard");
          final int _cursorIndexOfStudySort = CursorUtil.getColumnIndexOrThrow(_cursor, "studySort");
          final int _cursorIndexOfStudyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "studyMode");
          final int _cursorIndexOfNormalDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDivide");
          final int _cursorIndexOfReStudyDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivide");
          final int _cursorIndexOfSimpleDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDivide");
          final int _cursorIndexOfGraduatedDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "graduatedDivide");
          final int _cursorIndexOfMaxStudyTimeDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStudyTimeDivide");
          final int _cursorIndexOfTimeDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDivideNumber");
          final int _cursorIndexOfOriginalDifficultNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDifficultNumber");
          final int _cursorIndexOfSimpleRewardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleRewardNumber");
          final int _cursorIndexOfReStudyDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivideNumber");
          final int _cursorIndexOfMinDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "minDivide");
          // Rows are mapped exactly as in getActivePackages; only the SQL that selects them
          // differs.
          final List<PackageInfoData> _result = new ArrayList<PackageInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PackageInfoData _item;
            final Integer _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            final Integer _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            }
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            final String _tmpPackageCoverImg;
            if (_cursor.isNull(_cursorIndexOfPackageCoverImg)) {
              _tmpPackageCoverImg = null;
            } else {
              _tmpPackageCoverImg = _cursor.getString(_cursorIndexOfPackageCoverImg);
            }
            final Long _tmpImportTime;
            if (_cursor.isNull(_cursorIndexOfImportTime)) {
              _tmpImportTime = null;
            } else {
              _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            }
            final Long _tmpStartStudyTime;
            if (_cursor.isNull(_cursorIndexOfStartStudyTime)) {
              _tmpStartStudyTime = null;
            } else {
              _tmpStartStudyTime = _cursor.getLong(_cursorIndexOfStartStudyTime);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final Integer _tmpPackageState;
            if (_cursor.isNull(_cursorIndexOfPackageState)) {
              _tmpPackageState = null;
            } else {
              _tmpPackageState = _cursor.getInt(_cursorIndexOfPackageState);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpOfficialId;
            if (_cursor.isNull(_cursorIndexOfOfficialId)) {
              _tmpOfficialId = null;
            } else {
              _tmpOfficialId = _cursor.getInt(_cursorIndexOfOfficialId);
            }
            final Integer _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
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
            final StudyPackageSettings _tmpSettings;
            // Settings stay null when all fifteen settings columns are NULL, as in
            // getActivePackages.
            if (!(_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard) && _cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay) && _cursor.isNull(_cursorIndexOfSortNewCard) && _cursor.isNull(_cursorIndexOfStudySort) && _cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
              final Integer _tmpMaxNumberEveryDayNewCard;
              if (_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard)) {
                _tmpMaxNumberEveryDayNewCard = null;
              } else {
                _tmpMaxNumberEveryDayNewCard = _cursor.getInt(_cursorIndexOfMaxNumberEveryDayNewCard);
              }
              final Integer _tmpReviewCardMaxNumberEveryDay;
              if (_cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay)) {
                _tmpReviewCardMaxNumberEveryDay = null;
              } else {
                _tmpReviewCardMaxNumberEveryDay = _cursor.getInt(_cursorIndexOfReviewCardMaxNumberEveryDay);
              }
              final Integer _tmpSortNewCard;
              if (_cursor.isNull(_cursorIndexOfSortNewCard)) {
                _tmpSortNewCard = null;
              } else {
                _tmpSortNewCard = _cursor.getInt(_cursorIndexOfSortNewCard);
              }
              final Integer _tmpStudySort;
              if (_cursor.isNull(_cursorIndexOfStudySort)) {
                _tmpStudySort = null;
              } else {
                _tmpStudySort = _cursor.getInt(_cursorIndexOfStudySort);
              }
              final StudyModelSettings _tmpStudyModelSettings;
              if (!(_cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
                final Integer _tmpStudyMode;
                if (_cursor.isNull(_cursorIndexOfStudyMode)) {
                  _tmpStudyMode = null;
                } else {
                  _tmpStudyMode = _cursor.getInt(_cursorIndexOfStudyMode);
                }
                final String _tmpNormalDivide;
                if (_cursor.isNull(_cursorIndexOfNormalDivide)) {
                  _tmpNormalDivide = null;
                } else {
                  _tmpNormalDivide = _cursor.getString(_cursorIndexOfNormalDivide);
                }
                final String _tmpReStudyDivide;
                if (_cursor.isNull(_cursorIndexOfReStudyDivide)) {
                  _tmpReStudyDivide = null;
                } else {
                  _tmpReStudyDivide = _cursor.getString(_cursorIndexOfReStudyDivide);
                }
                final Integer _tmpSimpleDivide;
                if (_cursor.isNull(_cursorIndexOfSimpleDivide)) {
                  _tmpSimpleDivide = null;
                } else {
                  _tmpSimpleDivide = _cursor.getInt(_cursorIndexOfSimpleDivide);
                }
                final Integer _tmpGraduatedDivide;
                if (_cursor.isNull(_cursorIndexOfGraduatedDivide)) {
                  _tmpGraduatedDivide = null;
                } else {
                  _tmpGraduatedDivide = _cursor.getInt(_cursorIndexOfGraduatedDivide);
                }
                final Integer _tmpMaxStudyTimeDivide;
                if (_cursor.isNull(_cursorIndexOfMaxStudyTimeDivide)) {
                  _tmpMaxStudyTimeDivide = null;
                } else {
                  _tmpMaxStudyTimeDivide = _cursor.getInt(_cursorIndexOfMaxStudyTimeDivide);
                }
                final Integer _tmpTimeDivideNumber;
                if (_cursor.isNull(_cursorIndexOfTimeDivideNumber)) {
                  _tmpTimeDivideNumber = null;
                } else {
                  _tmpTimeDivideNumber = _cursor.getInt(_cursorIndexOfTimeDivideNumber);
                }
                final Integer _tmpOriginalDifficultNumber;
                if (_cursor.isNull(_cursorIndexOfOriginalDifficultNumber)) {
                  _tmpOriginalDifficultNumber = null;
                } else {
                  _tmpOriginalDifficultNumber = _cursor.getInt(_cursorIndexOfOriginalDifficultNumber);
                }
                final Integer _tmpSimpleRewardNumber;
                if (_cursor.isNull(_cursorIndexOfSimpleRewardNumber)) {
                  _tmpSimpleRewardNumber = null;
                } else {
                  _tmpSimpleRewardNumber = _cursor.getInt(_cursorIndexOfSimpleRewardNumber);
                }
                final Integer _tmpReStudyDivideNumber;
                if (_cursor.isNull(_cursorIndexOfReStudyDivideNumber)) {
                  _tmpReStudyDivideNumber = null;
                } else {
                  _tmpReStudyDivideNumber = _cursor.getInt(_cursorIndexOfReStudyDivideNumber);
                }
                final Integer _tmpMinDivide;
                if (_cursor.isNull(_cursorIndexOfMinDivide)) {
                  _tmpMinDivide = null;
                } else {
                  _tmpMinDivide = _cursor.getInt(_cursorIndexOfMinDivide);
                }
                _tmpStudyModelSettings = new StudyModelSettings(_tmpStudyMode,_tmpNormalDivide,_tmpReStudyDivide,_tmpSimpleDivide,_tmpGraduatedDivide,_tmpMaxStudyTimeDivide,_tmpTimeDivideNumber,_tmpOriginalDifficultNumber,_tmpSimpleRewardNumber,_tmpReStudyDivideNumber,_tmpMinDivide);
              } else {
                _tmpStudyModelSettings = null;
              }
              _tmpSettings = new StudyPackageSettings(_tmpMaxNumberEveryDayNewCard,_tmpReviewCardMaxNumberEveryDay,_tmpSortNewCard,_tmpStudySort,_tmpStudyModelSettings);
            } else {
              _tmpSettings = null;
            }
            // Same constructor order as getActivePackages, with settings between userId and
            // officialId.
            _item = new PackageInfoData(_tmpFileSize,_tmpSyncState,_tmpSyncTime,_tmpPackageCoverImg,_tmpImportTime,_tmpStartStudyTime,_tmpPackageName,_tmpPackageState,_tmpUuid,_tmpImageId,_tmpUserId,_tmpSettings,_tmpOfficialId,_tmpPackageType,_tmpCreateTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns one user's packages whose packageState is 1, latest startStudyTime first. Unlike
   * getActivePackages there is no packageType filter, so type 1 rows in state 1 appear here.
   * startStudyPackage sets the sort time, setPackageStudying keeps the old one, and rows with a
   * NULL startStudyTime sort last.
   */
  @Override
  public Object getStudyingPackages(final int userId,
      Continuation<? super List<PackageInfoData>> arg1) {
    final String _sql = "select * from studyPackageInfo where packageState ='1' and userId=? order by startStudyTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PackageInfoData>>() {
      @Override
      public List<PackageInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfPackageCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImg");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "importTime");
          final int _cursorIndexOfStartStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startStudyTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPackageState = CursorUtil.getColumnIndexOrThrow(_cursor, "packageState");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfficialId = CursorUtil.getColumnIndexOrThrow(_cursor, "officialId");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMaxNumberEveryDayNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberEveryDayNewCard");
          final int _cursorIndexOfReviewCardMaxNumberEveryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardMaxNumberEveryDay");
          final int _cursorIndexOfSortNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNewCard");
          final int _cursorIndexOfStudySort = CursorUtil.getColumnIndexOrThrow(_cursor, "studySort");
          final int _cursorIndexOfStudyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "studyMode");
          final int _cursorIndexOfNormalDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDivide");
          final int _cursorIndexOfReStudyDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivide");
          final int _cursorIndexOfSimpleDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDivide");
          final int _cursorIndexOfGraduatedDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "graduatedDivide");
          final int _cursorIndexOfMaxStudyTimeDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStudyTimeDivide");
          final int _cursorIndexOfTimeDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDivideNumber");
          final int _cursorIndexOfOriginalDifficultNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDifficultNumber");
          final int _cursorIndexOfSimpleRewardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleRewardNumber");
          final int _cursorIndexOfReStudyDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivideNumber");
          final int _cursorIndexOfMinDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "minDivide");
          // An empty result, for example after resetPackage has moved every such row to state 0,
          // gives an empty list.
          final List<PackageInfoData> _result = new ArrayList<PackageInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PackageInfoData _item;
            final Integer _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            final Integer _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            }
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            final String _tmpPackageCoverImg;
            if (_cursor.isNull(_cursorIndexOfPackageCoverImg)) {
              _tmpPackageCoverImg = null;
            } else {
              _tmpPackageCoverImg = _cursor.getString(_cursorIndexOfPackageCoverImg);
            }
            final Long _tmpImportTime;
            if (_cursor.isNull(_cursorIndexOfImportTime)) {
              _tmpImportTime = null;
            } else {
              _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            }
            final Long _tmpStartStudyTime;
            if (_cursor.isNull(_cursorIndexOfStartStudyTime)) {
              _tmpStartStudyTime = null;
            } else {
              _tmpStartStudyTime = _cursor.getLong(_cursorIndexOfStartStudyTime);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final Integer _tmpPackageState;
            if (_cursor.isNull(_cursorIndexOfPackageState)) {
              _tmpPackageState = null;
            } else {
              _tmpPackageState = _cursor.getInt(_cursorIndexOfPackageState);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpOfficialId;
            if (_cursor.isNull(_cursorIndexOfOfficialId)) {
              _tmpOfficialId = null;
            } else {
              _tmpOfficialId = _cursor.getInt(_cursorIndexOfOfficialId);
            }
            final Integer _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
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
            final StudyPackageSettings _tmpSettings;
            // Same fifteen-column test for settings as getActivePackages, so a row's settings
            // object is null only when all of those columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard) && _cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay) && _cursor.isNull(_cursorIndexOfSortNewCard) && _cursor.isNull(_cursorIndexOfStudySort) && _cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
              final Integer _tmpMaxNumberEveryDayNewCard;
              if (_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard)) {
                _tmpMaxNumberEveryDayNewCard = null;
              } else {
                _tmpMaxNumberEveryDayNewCard = _cursor.getInt(_cursorIndexOfMaxNumberEveryDayNewCard);
              }
              final Integer _tmpReviewCardMaxNumberEveryDay;
              if (_cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay)) {
                _tmpReviewCardMaxNumberEveryDay = null;
              } else {
                _tmpReviewCardMaxNumberEveryDay = _cursor.getInt(_cursorIndexOfReviewCardMaxNumberEveryDay);
              }
              final Integer _tmpSortNewCard;
              if (_cursor.isNull(_cursorIndexOfSortNewCard)) {
                _tmpSortNewCard = null;
              } else {
                _tmpSortNewCard = _cursor.getInt(_cursorIndexOfSortNewCard);
              }
              final Integer _tmpStudySort;
              if (_cursor.isNull(_cursorIndexOfStudySort)) {
                _tmpStudySort = null;
              } else {
                _tmpStudySort = _cursor.getInt(_cursorIndexOfStudySort);
              }
              final StudyModelSettings _tmpStudyModelSettings;
              if (!(_cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
                final Integer _tmpStudyMode;
                if (_cursor.isNull(_cursorIndexOfStudyMode)) {
                  _tmpStudyMode = null;
                } else {
                  _tmpStudyMode = _cursor.getInt(_cursorIndexOfStudyMode);
                }
                final String _tmpNormalDivide;
                if (_cursor.isNull(_cursorIndexOfNormalDivide)) {
                  _tmpNormalDivide = null;
                } else {
                  _tmpNormalDivide = _cursor.getString(_cursorIndexOfNormalDivide);
                }
                final String _tmpReStudyDivide;
                if (_cursor.isNull(_cursorIndexOfReStudyDivide)) {
                  _tmpReStudyDivide = null;
                } else {
                  _tmpReStudyDivide = _cursor.getString(_cursorIndexOfReStudyDivide);
                }
                final Integer _tmpSimpleDivide;
                if (_cursor.isNull(_cursorIndexOfSimpleDivide)) {
                  _tmpSimpleDivide = null;
                } else {
                  _tmpSimpleDivide = _cursor.getInt(_cursorIndexOfSimpleDivide);
                }
                final Integer _tmpGraduatedDivide;
                if (_cursor.isNull(_cursorIndexOfGraduatedDivide)) {
                  _tmpGraduatedDivide = null;
                } else {
                  _tmpGraduatedDivide = _cursor.getInt(_cursorIndexOfGraduatedDivide);
                }
                final Integer _tmpMaxStudyTimeDivide;
                if (_cursor.isNull(_cursorIndexOfMaxStudyTimeDivide)) {
                  _tmpMaxStudyTimeDivide = null;
                } else {
                  _tmpMaxStudyTimeDivide = _cursor.getInt(_cursorIndexOfMaxStudyTimeDivide);
                }
                final Integer _tmpTimeDivideNumber;
                if (_cursor.isNull(_cursorIndexOfTimeDivideNumber)) {
                  _tmpTimeDivideNumber = null;
                } else {
                  _tmpTimeDivideNumber = _cursor.getInt(_cursorIndexOfTimeDivideNumber);
                }
                final Integer _tmpOriginalDifficultNumber;
                if (_cursor.isNull(_cursorIndexOfOriginalDifficultNumber)) {
                  _tmpOriginalDifficultNumber = null;
                } else {
                  _tmpOriginalDifficultNumber = _cursor.getInt(_cursorIndexOfOriginalDifficultNumber);
                }
                final Integer _tmpSimpleRewardNumber;
                if (_cursor.isNull(_cursorIndexOfSimpleRewardNumber)) {
                  _tmpSimpleRewardNumber = null;
                } else {
                  _tmpSimpleRewardNumber = _cursor.getInt(_cursorIndexOfSimpleRewardNumber);
                }
                final Integer _tmpReStudyDivideNumber;
                if (_cursor.isNull(_cursorIndexOfReStudyDivideNumber)) {
                  _tmpReStudyDivideNumber = null;
                } else {
                  _tmpReStudyDivideNumber = _cursor.getInt(_cursorIndexOfReStudyDivideNumber);
                }
                final Integer _tmpMinDivide;
                if (_cursor.isNull(_cursorIndexOfMinDivide)) {
                  _tmpMinDivide = null;
                } else {
                  _tmpMinDivide = _cursor.getInt(_cursorIndexOfMinDivide);
                }
                _tmpStudyModelSettings = new StudyModelSettings(_tmpStudyMode,_tmpNormalDivide,_tmpReStudyDivide,_tmpSimpleDivide,_tmpGraduatedDivide,_tmpMaxStudyTimeDivide,_tmpTimeDivideNumber,_tmpOriginalDifficultNumber,_tmpSimpleRewardNumber,_tmpReStudyDivideNumber,_tmpMinDivide);
              } else {
                _tmpStudyModelSettings = null;
              }
              _tmpSettings = new StudyPackageSettings(_tmpMaxNumberEveryDayNewCard,_tmpReviewCardMaxNumberEveryDay,_tmpSortNewCard,_tmpStudySort,_tmpStudyModelSettings);
            } else {
              _tmpSettings = null;
            }
            _item = new PackageInfoData(_tmpFileSize,_tmpSyncState,_tmpSyncTime,_tmpPackageCoverImg,_tmpImportTime,_tmpStartStudyTime,_tmpPackageName,_tmpPackageState,_tmpUuid,_tmpImageId,_tmpUserId,_tmpSettings,_tmpOfficialId,_tmpPackageType,_tmpCreateTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Counts the rows getActivePackages would return for the same user: the same packageState and
   * packageType filters, written in a different order, which does not change the result.
   */
  @Override
  public Object countActivePackages(final int userId, Continuation<? super Integer> arg1) {
    final String _sql = "select count(*) from studyPackageInfo where packageType!='1' and packageState !='4' and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row even when nothing matches, in which case the value
          // read is 0.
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
    }, arg1);
  }

  /**
   * Counts one user's rows with officialId 0, packageType 3 and packageState other than 4; a NULL
   * officialId or packageType fails the equality test and is not counted.
   */
  @Override
  public Object countOfficialPackages(final int userId, Continuation<? super Integer> arg1) {
    final String _sql = "select count(*) from studyPackageInfo where officialId='0' and packageState!='4'  and packageType='3' and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Zero official packages gives 0, not null, because count(*) still returns its one row.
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
    }, arg1);
  }

  /**
   * Blocking variant that runs on the calling thread and returns a plain int. It counts one user's
   * packageType 2 rows in every state, state 4 included, unlike countActivePackages.
   */
  @Override
  public int countCustomPackages(final int userId) {
    final String _sql = "select count(*) from studyPackageInfo where packageType='2' and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Room throws IllegalStateException here if the call is made inside a suspending transaction,
    // where a blocking query on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // No null check: count(*) is never NULL, and the 0 fallback covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one package by uuid and userId and returns null when no row matches, including when
   * uuid is null, since uuid=NULL never matches.
   */
  @Override
  public Object getPackage(final String uuid, final int userId,
      Continuation<? super PackageInfoData> arg2) {
    final String _sql = "select * from studyPackageInfo where uuid=? and userId=?";
    // Two arguments: uuid at position 1 and userId at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PackageInfoData>() {
      @Override
      public PackageInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfPackageCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImg");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "importTime");
          final int _cursorIndexOfStartStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startStudyTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPackageState = CursorUtil.getColumnIndexOrThrow(_cursor, "packageState");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfficialId = CursorUtil.getColumnIndexOrThrow(_cursor, "officialId");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMaxNumberEveryDayNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberEveryDayNewCard");
          final int _cursorIndexOfReviewCardMaxNumberEveryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCardMaxNumberEveryDay");
          final int _cursorIndexOfSortNewCard = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNewCard");
          final int _cursorIndexOfStudySort = CursorUtil.getColumnIndexOrThrow(_cursor, "studySort");
          final int _cursorIndexOfStudyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "studyMode");
          final int _cursorIndexOfNormalDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDivide");
          final int _cursorIndexOfReStudyDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivide");
          final int _cursorIndexOfSimpleDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDivide");
          final int _cursorIndexOfGraduatedDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "graduatedDivide");
          final int _cursorIndexOfMaxStudyTimeDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStudyTimeDivide");
          final int _cursorIndexOfTimeDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDivideNumber");
          final int _cursorIndexOfOriginalDifficultNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDifficultNumber");
          final int _cursorIndexOfSimpleRewardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleRewardNumber");
          final int _cursorIndexOfReStudyDivideNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reStudyDivideNumber");
          final int _cursorIndexOfMinDivide = CursorUtil.getColumnIndexOrThrow(_cursor, "minDivide");
          final PackageInfoData _result;
          // Only the first row is mapped; if several rows shared this uuid and userId the rest
          // would be ignored, and without ORDER BY nothing decides which one comes first.
          if(_cursor.moveToFirst()) {
            final Integer _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            final Integer _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            }
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            final String _tmpPackageCoverImg;
            if (_cursor.isNull(_cursorIndexOfPackageCoverImg)) {
              _tmpPackageCoverImg = null;
            } else {
              _tmpPackageCoverImg = _cursor.getString(_cursorIndexOfPackageCoverImg);
            }
            final Long _tmpImportTime;
            if (_cursor.isNull(_cursorIndexOfImportTime)) {
              _tmpImportTime = null;
            } else {
              _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            }
            final Long _tmpStartStudyTime;
            if (_cursor.isNull(_cursorIndexOfStartStudyTime)) {
              _tmpStartStudyTime = null;
            } else {
              _tmpStartStudyTime = _cursor.getLong(_cursorIndexOfStartStudyTime);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final Integer _tmpPackageState;
            if (_cursor.isNull(_cursorIndexOfPackageState)) {
              _tmpPackageState = null;
            } else {
              _tmpPackageState = _cursor.getInt(_cursorIndexOfPackageState);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpOfficialId;
            if (_cursor.isNull(_cursorIndexOfOfficialId)) {
              _tmpOfficialId = null;
            } else {
              _tmpOfficialId = _cursor.getInt(_cursorIndexOfOfficialId);
            }
            final Integer _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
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
            final StudyPackageSettings _tmpSettings;
            if (!(_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard) && _cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay) && _cursor.isNull(_cursorIndexOfSortNewCard) && _cursor.isNull(_cursorIndexOfStudySort) && _cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
              final Integer _tmpMaxNumberEveryDayNewCard;
              if (_cursor.isNull(_cursorIndexOfMaxNumberEveryDayNewCard)) {
                _tmpMaxNumberEveryDayNewCard = null;
              } else {
                _tmpMaxNumberEveryDayNewCard = _cursor.getInt(_cursorIndexOfMaxNumberEveryDayNewCard);
              }
              final Integer _tmpReviewCardMaxNumberEveryDay;
              if (_cursor.isNull(_cursorIndexOfReviewCardMaxNumberEveryDay)) {
                _tmpReviewCardMaxNumberEveryDay = null;
              } else {
                _tmpReviewCardMaxNumberEveryDay = _cursor.getInt(_cursorIndexOfReviewCardMaxNumberEveryDay);
              }
              final Integer _tmpSortNewCard;
              if (_cursor.isNull(_cursorIndexOfSortNewCard)) {
                _tmpSortNewCard = null;
              } else {
                _tmpSortNewCard = _cursor.getInt(_cursorIndexOfSortNewCard);
              }
              final Integer _tmpStudySort;
              if (_cursor.isNull(_cursorIndexOfStudySort)) {
                _tmpStudySort = null;
              } else {
                _tmpStudySort = _cursor.getInt(_cursorIndexOfStudySort);
              }
              final StudyModelSettings _tmpStudyModelSettings;
              if (!(_cursor.isNull(_cursorIndexOfStudyMode) && _cursor.isNull(_cursorIndexOfNormalDivide) && _cursor.isNull(_cursorIndexOfReStudyDivide) && _cursor.isNull(_cursorIndexOfSimpleDivide) && _cursor.isNull(_cursorIndexOfGraduatedDivide) && _cursor.isNull(_cursorIndexOfMaxStudyTimeDivide) && _cursor.isNull(_cursorIndexOfTimeDivideNumber) && _cursor.isNull(_cursorIndexOfOriginalDifficultNumber) && _cursor.isNull(_cursorIndexOfSimpleRewardNumber) && _cursor.isNull(_cursorIndexOfReStudyDivideNumber) && _cursor.isNull(_cursorIndexOfMinDivide))) {
                final Integer _tmpStudyMode;
                if (_cursor.isNull(_cursorIndexOfStudyMode)) {
                  _tmpStudyMode = null;
                } else {
                  _tmpStudyMode = _cursor.getInt(_cursorIndexOfStudyMode);
                }
                final String _tmpNormalDivide;
                if (_cursor.isNull(_cursorIndexOfNormalDivide)) {
                  _tmpNormalDivide = null;
                } else {
                  _tmpNormalDivide = _cursor.getString(_cursorIndexOfNormalDivide);
                }
                final String _tmpReStudyDivide;
                if (_cursor.isNull(_cursorIndexOfReStudyDivide)) {
                  _tmpReStudyDivide = null;
                } else {
                  _tmpReStudyDivide = _cursor.getString(_cursorIndexOfReStudyDivide);
                }
                final Integer _tmpSimpleDivide;
                if (_cursor.isNull(_cursorIndexOfSimpleDivide)) {
                  _tmpSimpleDivide = null;
                } else {
                  _tmpSimpleDivide = _cursor.getInt(_cursorIndexOfSimpleDivide);
                }
                final Integer _tmpGraduatedDivide;
                if (_cursor.isNull(_cursorIndexOfGraduatedDivide)) {
                  _tmpGraduatedDivide = null;
                } else {
                  _tmpGraduatedDivide = _cursor.getInt(_cursorIndexOfGraduatedDivide);
                }
                final Integer _tmpMaxStudyTimeDivide;
                if (_cursor.isNull(_cursorIndexOfMaxStudyTimeDivide)) {
                  _tmpMaxStudyTimeDivide = null;
                } else {
                  _tmpMaxStudyTimeDivide = _cursor.getInt(_cursorIndexOfMaxStudyTimeDivide);
                }
                final Integer _tmpTimeDivideNumber;
                if (_cursor.isNull(_cursorIndexOfTimeDivideNumber)) {
                  _tmpTimeDivideNumber = null;
                } else {
                  _tmpTimeDivideNumber = _cursor.getInt(_cursorIndexOfTimeDivideNumber);
                }
                final Integer _tmpOriginalDifficultNumber;
                if (_cursor.isNull(_cursorIndexOfOriginalDifficultNumber)) {
                  _tmpOriginalDifficultNumber = null;
                } else {
                  _tmpOriginalDifficultNumber = _cursor.getInt(_cursorIndexOfOriginalDifficultNumber);
                }
                final Integer _tmpSimpleRewardNumber;
                if (_cursor.isNull(_cursorIndexOfSimpleRewardNumber)) {
                  _tmpSimpleRewardNumber = null;
                } else {
                  _tmpSimpleRewardNumber = _cursor.getInt(_cursorIndexOfSimpleRewardNumber);
                }
                final Integer _tmpReStudyDivideNumber;
                if (_cursor.isNull(_cursorIndexOfReStudyDivideNumber)) {
                  _tmpReStudyDivideNumber = null;
                } else {
                  _tmpReStudyDivideNumber = _cursor.getInt(_cursorIndexOfReStudyDivideNumber);
                }
                final Integer _tmpMinDivide;
                if (_cursor.isNull(_cursorIndexOfMinDivide)) {
                  _tmpMinDivide = null;
                } else {
                  _tmpMinDivide = _cursor.getInt(_cursorIndexOfMinDivide);
                }
                _tmpStudyModelSettings = new StudyModelSettings(_tmpStudyMode,_tmpNormalDivide,_tmpReStudyDivide,_tmpSimpleDivide,_tmpGraduatedDivide,_tmpMaxStudyTimeDivide,_tmpTimeDivideNumber,_tmpOriginalDifficultNumber,_tmpSimpleRewardNumber,_tmpReStudyDivideNumber,_tmpMinDivide);
              } else {
                _tmpStudyModelSettings = null;
              }
              _tmpSettings = new StudyPackageSettings(_tmpMaxNumberEveryDayNewCard,_tmpReviewCardMaxNumberEveryDay,_tmpSortNewCard,_tmpStudySort,_tmpStudyModelSettings);
            } else {
              _tmpSettings = null;
            }
            _result = new PackageInfoData(_tmpFileSize,_tmpSyncState,_tmpSyncTime,_tmpPackageCoverImg,_tmpImportTime,_tmpStartStudyTime,_tmpPackageName,_tmpPackageState,_tmpUuid,_tmpImageId,_tmpUserId,_tmpSettings,_tmpOfficialId,_tmpPackageType,_tmpCreateTime,_tmpUpdateTime);
          } else {
            // No matching row gives null instead of an exception.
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

  /**
   * Same filters as getActivePackages but selects only packageName and uuid and has no ORDER BY.
   * Each returned PackageInfoData carries just those two values; every other field, settings
   * included, is null.
   */
  @Override
  public Object getPackageNames(final int userId,
      Continuation<? super List<PackageInfoData>> arg1) {
    final String _sql = "select packageName,uuid from studyPackageInfo where packageType!='1' and packageState !='4' and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PackageInfoData>>() {
      @Override
      public List<PackageInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the two selected columns exist in this cursor, so looking up any other name here
          // would throw.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final List<PackageInfoData> _result = new ArrayList<PackageInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PackageInfoData _item;
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            // packageName is the seventh constructor argument and uuid the ninth; all others are
            // null.
            _item = new PackageInfoData(null,null,null,null,null,null,_tmpPackageName,null,_tmpUuid,null,null,null,null,null,null,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns the stored packageState for one package, or null both when no row matches and when the
   * column is NULL, so the result alone does not tell these two cases apart.
   */
  @Override
  public Object getPackageState(final String uuid, final int userId,
      Continuation<? super Integer> arg2) {
    final String _sql = "select packageState from studyPackageInfo where uuid=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Without this check a NULL state would read as 0, the same value resetPackage writes.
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

  /**
   * Returns the updateTime stamped by the last insert or matching update for this package, or null
   * when there is no row or the value is NULL. An updateSyncState call that matched nothing leaves
   * this value unchanged.
   */
  @Override
  public Object getPackageUpdateTime(final String uuid, final int userId,
      Continuation<? super Long> arg2) {
    final String _sql = "select updateTime from studyPackageInfo where uuid=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL updateTime would otherwise read as 0 through getLong.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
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

  /**
   * Single-row counterpart of getPackageNames without its state and type filters: it returns uuid
   * and name for one package even in state 4, or null when no row matches.
   */
  @Override
  public Object getPackageInfoName(final String uuid, final int userId,
      Continuation<? super PackageInfoData> arg2) {
    final String _sql = "select uuid,packageName from studyPackageInfo where uuid=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PackageInfoData>() {
      @Override
      public PackageInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SELECT lists uuid before packageName, but positions are looked up by name, so that
          // order does not matter.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final PackageInfoData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            // Only uuid and packageName are filled in; every other field of the returned object is
            // null.
            _result = new PackageInfoData(null,null,null,null,null,null,_tmpPackageName,null,_tmpUuid,null,null,null,null,null,null,null);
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

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add converters to
    // it.
    return Collections.emptyList();
  }
}
