/*
 * Maps rows of the SQLite table studyCard to CardInfoData objects and back through Room, and
 * exposes each query as a suspending call that delivers its result through a Kotlin Continuation.
 * All write paths use objects built once in the constructor against a single RoomDatabase and
 * reused afterwards: two insertion adapters and four shared update or delete statements. Each
 * write runs inside its own transaction. Each read acquires a pooled RoomSQLiteQuery and binds its
 * arguments in the calling method. It then runs the query inside a Callable on a Room dispatcher,
 * copies each cursor row column by column into a CardInfoData, and releases the cursor and query
 * in a finally block. Every query except getAllCards filters by userId, and most also filter by
 * packageUuid.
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

import com.dravevik.studypackage.database.entity.CardInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the studyCard table. The 23 column names appear in one fixed order
 * in both insert statements, in every full-row read, and in the CardInfoData constructor calls.
 * Adding, removing or reordering a column means changing every one of those places together, or
 * values silently land in the wrong field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyCardDaoImpl implements StudyCardDao {
  // The database this DAO works against. It supplies the transactions used by every write and the
  // queries run by every read, and it is passed to each adapter and shared statement so they
  // compile against the same connection pool.
  private final RoomDatabase database;

  // Adapter that writes a whole CardInfoData with INSERT OR REPLACE. When a new row conflicts with
  // a uniqueness constraint of the table, SQLite deletes the conflicting row and inserts the new
  // one. Only insertCard uses it.
  private final EntityInsertionAdapter<CardInfoData> insertOrReplaceAdapter;

  // Adapter with the same column binding as insertOrReplaceAdapter, but using INSERT OR IGNORE. A
  // conflicting row is left untouched and nothing is written. Only insertCardIgnore uses it.
  private final EntityInsertionAdapter<CardInfoData> insertOrIgnoreAdapter;

  // Compiled once and reused by resetPackageCards. It clears the study progress columns of every
  // card in one package for one user, in a single UPDATE.
  private final SharedSQLiteStatement resetStudyByPackageStatement;

  // Same column reset as resetStudyByPackageStatement, but the WHERE clause selects one cardId
  // instead of a packageUuid. Only resetCard uses it.
  private final SharedSQLiteStatement resetStudyByCardStatement;

  // Shared DELETE used by deleteCard. It removes the rows that match both a cardId and a userId.
  private final SharedSQLiteStatement deleteByCardStatement;

  // Shared DELETE used by deleteByPackage. It removes every row of one package belonging to one
  // user.
  private final SharedSQLiteStatement deleteByPackageStatement;

  // Builds all six write helpers up front. SQL is not compiled here; Room compiles each statement
  // lazily on first use and then reuses it. Because the database is passed in, this constructor
  // must receive the same RoomDatabase instance that later runs the transactions in each write
  // method.
  public StudyCardDaoImpl(RoomDatabase database) {
    this.database = database;
    // Anonymous EntityInsertionAdapter. createQuery supplies the SQL text and bind fills its 23
    // placeholders from one CardInfoData.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<CardInfoData>(database) {
      @Override
      public String createQuery() {
        // The column list and the 23 question marks must stay aligned with the bind indexes below.
        // For example, placeholder 9 is packageUuid and placeholder 21 is cardId. Inserting a
        // column in the middle shifts every later index.
        return "INSERT OR REPLACE INTO `studyCard` (`frontContent`,`frontContentNoHtml`,`backContent`,`backContentNoHtml`,`reviewNumber`,`currentStudyState`,`lastStudyState`,`lastOptionClickTime`,`packageUuid`,`createTime`,`updateTime`,`studyNumber`,`sort`,`nextReviewTime`,`nextReviewTimeDistance`,`lastOptionalType`,`userId`,`isCustom`,`normalBtnViewTime`,`simpleBtnViewTime`,`cardId`,`nextNormalDividerIndex`,`nextReStudyDividerIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each property of the entity into the statement by 1-based position. A nullable
      // value is bound as SQL NULL when absent, so the row stores NULL rather than a default such
      // as 0 or an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardInfoData value) {
        // Strings are tested for null before bindString. Room's statement wrappers reject a null
        // string argument, so an absent value has to go through bindNull instead.
        if (value.getFrontContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrontContent());
        }
        if (value.getFrontContentNoHtml() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrontContentNoHtml());
        }
        if (value.getBackContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackContent());
        }
        if (value.getBackContentNoHtml() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackContentNoHtml());
        }
        // Integer-typed properties are widened with longValue, because SQLite statements bind all
        // integers as 64-bit. A reviewNumber of 3 is stored as the integer 3.
        if (value.getReviewNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReviewNumber().longValue());
        }
        if (value.getCurrentStudyState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentStudyState().longValue());
        }
        if (value.getLastStudyState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastStudyState().longValue());
        }
        // The time properties are Long, so the value unboxes straight into bindLong without a
        // conversion call. The null check guards that unboxing, since unboxing a null Long would
        // throw NullPointerException.
        if (value.getLastOptionClickTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLastOptionClickTime());
        }
        if (value.getPackageUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageUuid());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdateTime());
        }
        if (value.getStudyNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStudyNumber().longValue());
        }
        if (value.getSort() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSort().longValue());
        }
        if (value.getNextReviewTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNextReviewTime());
        }
        if (value.getNextReviewTimeDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNextReviewTimeDistance().longValue());
        }
        if (value.getLastOptionalType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLastOptionalType().longValue());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserId().longValue());
        }
        // isCustom is a nullable Boolean, mapped to a nullable Integer first so that three states
        // survive. A missing value stays NULL instead of collapsing to false.
        final Integer _tmp;
        if (value.isCustom() == null) {
          _tmp = null;
        } else {
          // true becomes 1 and false becomes 0. The read paths turn any non-zero value back into
          // true, so the round trip keeps the value.
          _tmp = value.isCustom() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp.longValue());
        }
        if (value.getNormalBtnViewTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNormalBtnViewTime().longValue());
        }
        if (value.getSimpleBtnViewTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSimpleBtnViewTime().longValue());
        }
        // cardId is the only identifier column bound as text besides packageUuid. The card-level
        // queries further down match on it, so a null here produces a row those queries can never
        // find.
        if (value.getCardId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCardId());
        }
        if (value.getNextNormalDividerIndex() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNextNormalDividerIndex().longValue());
        }
        if (value.getNextReStudyDividerIndex() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNextReStudyDividerIndex().longValue());
        }
      }
    };
    // Binds exactly like insertOrReplaceAdapter; the two adapters differ only in the conflict
    // clause of createQuery. A change to the columns or indexes must be made in both bind methods,
    // or the two insert paths will write different data.
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CardInfoData>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that violates a uniqueness constraint is skipped without an error.
        // The previously stored row, including its study progress, stays as it was.
        return "INSERT OR IGNORE INTO `studyCard` (`frontContent`,`frontContentNoHtml`,`backContent`,`backContentNoHtml`,`reviewNumber`,`currentStudyState`,`lastStudyState`,`lastOptionClickTime`,`packageUuid`,`createTime`,`updateTime`,`studyNumber`,`sort`,`nextReviewTime`,`nextReviewTimeDistance`,`lastOptionalType`,`userId`,`isCustom`,`normalBtnViewTime`,`simpleBtnViewTime`,`cardId`,`nextNormalDividerIndex`,`nextReStudyDividerIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 23 positional bindings as the replacing adapter, in the same order as this adapter's
      // column list. Index 18 carries isCustom as 1, 0 or NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardInfoData value) {
        if (value.getFrontContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrontContent());
        }
        if (value.getFrontContentNoHtml() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrontContentNoHtml());
        }
        if (value.getBackContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackContent());
        }
        if (value.getBackContentNoHtml() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackContentNoHtml());
        }
        if (value.getReviewNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReviewNumber().longValue());
        }
        if (value.getCurrentStudyState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentStudyState().longValue());
        }
        if (value.getLastStudyState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastStudyState().longValue());
        }
        if (value.getLastOptionClickTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLastOptionClickTime());
        }
        if (value.getPackageUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageUuid());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdateTime());
        }
        if (value.getStudyNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStudyNumber().longValue());
        }
        if (value.getSort() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSort().longValue());
        }
        if (value.getNextReviewTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNextReviewTime());
        }
        if (value.getNextReviewTimeDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNextReviewTimeDistance().longValue());
        }
        if (value.getLastOptionalType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLastOptionalType().longValue());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserId().longValue());
        }
        // Converts the nullable Boolean to 1, 0 or null before binding. For example, false binds
        // the integer 0 at position 18, and an absent value binds NULL there.
        final Integer _tmp;
        if (value.isCustom() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCustom() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp.longValue());
        }
        if (value.getNormalBtnViewTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNormalBtnViewTime().longValue());
        }
        if (value.getSimpleBtnViewTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSimpleBtnViewTime().longValue());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCardId());
        }
        if (value.getNextNormalDividerIndex() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNextNormalDividerIndex().longValue());
        }
        if (value.getNextReStudyDividerIndex() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNextReStudyDividerIndex().longValue());
        }
      }
    };
    // UPDATE that resets study progress for a whole package. It sets currentStudyState to '0', the
    // same value getNewCards and getNewCardIds select, so reset cards show up in those queries
    // again. It clears reviewNumber, lastOptionClickTime, studyNumber, nextReviewTime and both
    // button view times. It leaves content, lastStudyState, sort, createTime,
    // nextReviewTimeDistance, lastOptionalType, isCustom and both divider indexes unchanged.
    this.resetStudyByPackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders are, in order, the new updateTime, the packageUuid and the userId.
        // resetPackageCards binds them at indexes 1 to 3 in exactly this order.
        final String _query = "update studyCard set updateTime=?, reviewNumber=NULL,currentStudyState='0',lastOptionClickTime=NULL,studyNumber=NULL,nextReviewTime=NULL,normalBtnViewTime=NULL,simpleBtnViewTime=NULL where packageUuid=? and userId=?";
        return _query;
      }
    };
    // Card-level twin of the package reset. Its SET list must stay identical to
    // resetStudyByPackageStatement's so that resetting one card and resetting its whole package
    // leave each card in the same state.
    this.resetStudyByCardStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameters are updateTime, then cardId, then userId. resetCard binds in that order.
        final String _query = "update studyCard set updateTime=?, reviewNumber=NULL,currentStudyState='0',lastOptionClickTime=NULL,studyNumber=NULL,nextReviewTime=NULL,normalBtnViewTime=NULL,simpleBtnViewTime=NULL where cardId=? and userId=?";
        return _query;
      }
    };
    // Removes the rows of one card for one user. The trailing space in the SQL has no effect.
    this.deleteByCardStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The first placeholder is cardId and the second is userId. A cardId stored under another
        // userId is not touched.
        final String _query = "delete from studyCard where cardId=? and userId=? ";
        return _query;
      }
    };
    // Package-wide delete for one user. Other users' rows with the same packageUuid survive.
    this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Two placeholders, packageUuid then userId, bound by deleteByPackage.
        final String _query = "delete from studyCard where packageUuid=? and userId=?";
        return _query;
      }
    };
  }

  // Deletes every card of one package for one user and completes with the number of rows removed.
  // A package with no rows for that user gives 0.
  @Override
  public Object deleteByPackage(final String packageUuid, final int userId,
      Continuation<? super Integer> arg2) {
    // The second argument true asks Room to run the Callable in transaction context, so the
    // statement does not interleave with other writes on the database.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands back the shared compiled statement, or a fresh one if another caller
        // currently holds it. Every acquire must be matched by the release in the finally block,
        // or later callers keep compiling new statements.
        final SupportSQLiteStatement _stmt = deleteByPackageStatement.acquire();
        int _argIndex = 1;
        // A null packageUuid binds SQL NULL. Since packageUuid = NULL is never true in SQL, the
        // delete then matches no rows and returns 0.
        if (packageUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageUuid);
        }
        _argIndex = 2;
        // userId is a Java int and is always bound as a number, so it never needs a null branch.
        _stmt.bindLong(_argIndex, userId);
        // The transaction is opened after binding, so binding errors cannot leave a transaction
        // open. If executeUpdateDelete throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the delete back.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the count of deleted rows. For example, a package with 40
          // cards for this user yields 40.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs before release, so the statement goes back for reuse only after
          // its transaction has either committed or rolled back.
          database.endTransaction();
          deleteByPackageStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  // Deletes one card for one user and completes with the row count: 0 when no such card exists,
  // and 1 when it exists once.
  @Override
  public Object deleteCard(final String cardId, final int userId,
      Continuation<? super Integer> arg2) {
    // Runs in transaction context like the other writes. The Continuation arg2 receives the
    // Integer count, or the exception if the delete fails.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Uses the card-level shared delete statement. It must be handed back to
        // deleteByCardStatement, not to another shared statement.
        final SupportSQLiteStatement _stmt = deleteByCardStatement.acquire();
        int _argIndex = 1;
        // A null cardId binds NULL, which no row equals, so the call deletes nothing and reports
        // 0.
        if (cardId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
          // The Integer result is the number of rows deleted. Anything above 1 means the same
          // cardId was stored more than once for this user.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Returning the statement to its owner lets the next deleteCard reuse the compiled SQL.
          deleteByCardStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  // Counts one user's cards in one package. The count completes as a Long; a package with no cards
  // gives 0, not null.
  @Override
  public Object countCards(final int userId, final String packageUuid,
      Continuation<? super Long> arg2) {
    // COUNT(1) counts rows regardless of NULL columns. Note that the arguments are bound in SQL
    // order, userId first and packageUuid second.
    final String _sql = "select COUNT(1) from studyCard where userId=? and  packageUuid =?";
    // The 2 is the number of placeholders. The pooled query object sized for that count is
    // returned to the pool by the release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null packageUuid binds NULL, and packageUuid = NULL matches nothing, so the count comes
    // back as 0.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    // The signal is given to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled before the read finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction. Arguments were already bound above, and
    // the Callable only executes and maps the result.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The cursor is used directly without copying it first. It must therefore be closed in the
        // finally block on every path, including when mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // An aggregate query always yields exactly one row, so moveToFirst succeeds. The else
          // branch exists only so that an empty cursor maps to null.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // COUNT never produces NULL, so this branch cannot fire for this query. In practice
            // the result is always a non-negative Long.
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
          // The cursor is closed before the query is released, because release returns the
          // RoomSQLiteQuery to a shared pool where another caller may rebind it.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns every row of the table as full CardInfoData objects, with no filter on user or package
  // and in no specified order. The whole table is held in memory at once.
  @Override
  public Object getAllCards(Continuation<? super List<CardInfoData>> arg1) {
    final String _sql = "select * from studyCard";
    // A query with zero arguments still comes from the pool, so it still needs the release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The returned list completes the Continuation arg1. An empty table yields an empty list,
    // never null.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and then reused for
          // every row. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks
          // the column, so renaming a column in the table breaks this read at run time.
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          // The cursor's row count is used as the list's initial capacity, so the list does not
          // grow while rows are added.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          // Each pass maps one row to one CardInfoData. The list keeps the order in which SQLite
          // returns rows.
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            // Every column is tested with isNull before it is read, so a SQL NULL becomes a Java
            // null instead of whatever default value the cursor would return.
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              // Integer properties are read with getInt and 64-bit time properties with getLong.
              // Reading a time through getInt would cut it to 32 bits.
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // isCustom goes through a nullable Integer first, mirroring the way the insert
            // adapters write it, so NULL, 0 and 1 stay distinct.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              // Any non-zero value counts as true. A stored 1 gives true, a stored 0 gives false,
              // and an unexpected 2 would also give true.
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // Arguments follow the same 23-column order as the insert statements, with
            // frontContent first and nextReStudyDividerIndex last. Swapping two values of the same
            // type here would still compile but would corrupt the objects.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          // Returned only after every row has been mapped. The finally block then closes the
          // cursor and releases the query, whether or not mapping succeeded.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Counts one user's cards in one package whose currentStudyState is '1', '2' or '3'. Rows in
  // state '0', or with a NULL state, are not counted.
  @Override
  public Object countLearningCards(final String packageUuid, final int userId,
      Continuation<? super Integer> arg2) {
    // Arguments are userId then packageUuid, which is the reverse of the method's parameter order.
    // The binding below follows the SQL, not the signature.
    final String _sql = "select COUNT(*) from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and userId=? and packageUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound at index 1 because userId comes first in the WHERE clause, even though the method
    // takes packageUuid first.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Completes with an Integer rather than a Long, unlike countCards. A count above
    // Integer.MAX_VALUE would not fit.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when no card matches, so a package with no cards in
          // those states yields 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getInt reads the count. For example, three cards in state '2' and one in state '0'
              // give 3.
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

  // Looks up one card by package, card id and user, and completes with the full CardInfoData, or
  // with null when nothing matches.
  @Override
  public Object getCard(final String packageUuid, final String cardId, final int userId,
      Continuation<? super CardInfoData> arg3) {
    // All three conditions must hold. A cardId stored under another package or another user is not
    // returned.
    final String _sql = "select * from studyCard where packageUuid=? and cardId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    _argIndex = 3;
    // userId is bound last, at index 3, matching its position in the SQL.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Completes with a single object rather than a list. Callers must handle the null returned for
    // a missing card.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CardInfoData>() {
      @Override
      public CardInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The column indexes are resolved from the select * result set even though at most one
          // row is read.
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          final CardInfoData _result;
          // Only the first row is mapped. If duplicates exist for the same keys, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // Builds the object from the first row in the same field order as the list-returning
            // reads.
            _result = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
          } else {
            // No row for the three keys means null, not an exception and not an empty object.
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

  // Finds cards of one user and package in state '1', '2' or '3' whose nextReviewTime is strictly
  // earlier than the given time, newest createTime first, up to limit. Each result carries only
  // its cardId; the other 22 fields are null.
  @Override
  public Object getDueCardIds(final String packageUuid, final long nextReviewTime, final int limit,
      final int userId, Continuation<? super List<CardInfoData>> arg4) {
    // The time test is strict, and a NULL nextReviewTime fails every comparison, so such cards are
    // never returned. Example: a card with nextReviewTime 5000 is included for an argument of 5001
    // but excluded for 5000.
    final String _sql = "select cardId  from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and userId=? and packageUuid=? and nextReviewTime < ? order by createTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Bind order follows the SQL: userId, packageUuid, nextReviewTime, limit. That differs from
    // the method's parameter order.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 3;
    // The cut-off is bound as a 64-bit integer, the same type the time columns are read back with.
    _statement.bindLong(_argIndex, nextReviewTime);
    _argIndex = 4;
    // limit caps the number of ids. In SQLite a negative LIMIT means no limit at all.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The query selects only cardId, so this is the only index looked up. Reading any other
          // column from this cursor would throw.
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          // Sized to the row count, which is at most limit.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            // cardId is the 21st constructor argument. Every other property is left null, so the
            // results cannot be passed to insertCard without losing data.
            _item = new CardInfoData(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,_tmpCardId,null,null);
            _result.add(_item);
          }
          // The ids come back newest first, because of the order by createTime desc.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  // Returns one page of a user's cards in a package as full objects, ordered by sort from highest
  // to lowest, using limit and offset.
  @Override
  public Object getCardPage(final int userId, final String packageUuid, final int limit,
      final int offset, Continuation<? super List<CardInfoData>> arg4) {
    // The page order is fixed by sort DESC. Cards with equal sort values have no defined order
    // between them, so they may shift between pages.
    final String _sql = "select * from studyCard where userId=? and packageUuid =? ORDER BY sort DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 3;
    // limit is the page size. For example, limit 20 with offset 40 returns the 41st to 60th cards
    // in sort order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    // offset counts rows to skip before the page starts. An offset beyond the last card gives an
    // empty list.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // Same mapping as the other full-row reads, applied only to the rows of this page.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved for all 23 columns because the query selects every column.
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          // At most limit rows arrive, already ordered by SQLite. The loop keeps that order.
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // isCustom again goes through an Integer so that NULL maps to null and not to false.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // One full CardInfoData per row of the page.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          // An empty page, for example past the end, gives an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  // Resets the study progress of one card for one user, stamping updateTime with the given value.
  // Completes with the number of rows changed: 0 if the card does not exist, 1 if it exists once.
  @Override
  public Object resetCard(final String cardId, final int userId, final long updateTime,
      Continuation<? super Integer> arg3) {
    // Writes run in transaction context, like the deletes, so the update is atomic.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The card-level reset statement. It goes back to resetStudyByCardStatement in the finally
        // block.
        final SupportSQLiteStatement _stmt = resetStudyByCardStatement.acquire();
        int _argIndex = 1;
        // The new updateTime is the first placeholder because SET comes before WHERE in the SQL.
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        // A null cardId binds NULL, which no row equals, so nothing is reset and the result is 0.
        if (cardId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // The transaction starts only after all three arguments are bound. A failure in
        // executeUpdateDelete rolls the update back.
        database.beginTransaction();
        try {
          // Returns how many rows were reset, which is the row count SQLite reports for the
          // UPDATE.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released after endTransaction, so the compiled statement is free for the next
          // resetCard only once the change is settled.
          resetStudyByCardStatement.release(_stmt);
        }
      }
    }, arg3);
  }

  // Returns up to limit full cards of one user and package in state '1', '2' or '3', earliest
  // nextReviewTime first. No time cut-off is applied, unlike getDueLearningCards.
  @Override
  public Object getLearningCards(final String packageUuid, final int limit, final int userId,
      Continuation<? super List<CardInfoData>> arg3) {
    // In SQLite, NULL sorts before every value in ascending order, so cards with no nextReviewTime
    // come first.
    final String _sql = "select * from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and packageUuid=? and userId=?  order by nextReviewTime asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // packageUuid is placeholder 1 here, while countLearningCards binds userId first. Each method
    // binds in the order of its own SQL.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // limit is the last placeholder. A negative value removes the cap in SQLite.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // This cursor yields at most limit rows, already sorted by nextReviewTime.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          // An empty list is returned when the package has no cards in those states.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Tri-state isCustom read, the same as in the other full-row mappers.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // The constructor order must match that of every other full-row read, or learning
            // cards would load with fields swapped.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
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

  // Counts one user's cards in one package whose frontContentNoHtml or backContentNoHtml matches
  // keyword with LIKE. It is the count companion of searchCardsInPackage.
  @Override
  public Object countSearchResults(final int userId, final String packageUuid, final String keyword,
      Continuation<? super Long> arg3) {
    // The keyword is used as the LIKE pattern exactly as given. To find a substring, the caller
    // must supply the wildcards. For example, '%verb%' matches 'irregular verbs', while 'verb'
    // matches only a field equal to 'verb' (case-insensitively for ASCII in SQLite).
    final String _sql = "select Count(1) from studyCard where userId=? and packageUuid =? and (frontContentNoHtml like ? or backContentNoHtml like ?)";
    // Four placeholders: userId, packageUuid, then the same keyword twice, once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 3;
    // The same value must be bound at both keyword positions so that both sides of the OR test the
    // same pattern.
    if (keyword == null) {
      // A null keyword binds NULL. A LIKE against NULL is never true, so the count becomes 0.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // A single aggregate row is always returned, so the count is never null in practice.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Read with getLong, matching the Long continuation type.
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
    }, arg3);
  }

  // Returns one page of a user's cards in one package whose plain-text fields match keyword. The
  // parameters arrive as userId, keyword, packageUuid, but are bound in SQL order: userId,
  // packageUuid, keyword, keyword, limit, offset.
  @Override
  public Object searchCardsInPackage(final int userId, final String keyword,
      final String packageUuid, final int limit, final int offset,
      Continuation<? super List<CardInfoData>> arg5) {
    // No ORDER BY is given, so the SQL does not pin the order of matches across pages. Paging
    // relies on SQLite returning rows in the same order on each call.
    final String _sql = "select * from studyCard where userId=? and packageUuid =? and (frontContentNoHtml like ? or backContentNoHtml like ?) limit ? offset ?";
    // Six placeholders, including the keyword twice. countSearchResults uses the same filter
    // without paging, so its total matches what paging through this query yields.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // packageUuid is bound at index 2 even though it is the method's third parameter.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 3;
    // Both keyword positions receive the same pattern. Wildcards must already be part of the
    // string.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    // For example, limit 10 and offset 0 give the first ten matches, and offset 10 gives the next
    // ten.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 6;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // Mapped with the same full-row routine as the other select * reads.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          // Each matching row becomes a complete CardInfoData with all 23 fields filled from the
          // row.
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // isCustom stays null when the column is NULL, and any non-zero number maps to true.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // One object per matching row, in the order the cursor delivers them.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  // Reads only the updateTime of one card for one user and package. Completes with that value, or
  // with null.
  @Override
  public Object getUpdateTime(final String packageUuid, final String cardId, final int userId,
      Continuation<? super Long> arg3) {
    // Selecting a single column keeps this read cheap compared with getCard when only the
    // timestamp is needed.
    final String _sql = "select updateTime from studyCard where packageUuid=? and cardId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // Null comes back in two cases: no matching row, or a row whose updateTime is NULL.
          // Callers cannot tell these apart from the result alone.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getLong keeps the full 64-bit value of the stored time.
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
    }, arg3);
  }

  // Returns up to limit full cards of one user and package in state '1', '2' or '3' whose
  // nextReviewTime is at or before the given time, earliest first.
  @Override
  public Object getDueLearningCards(final String packageUuid, final int limit, final int userId,
      final long nextReviewTime, Continuation<? super List<CardInfoData>> arg4) {
    // Uses <= where getDueCardIds uses <. For a card with nextReviewTime 5000 and an argument of
    // 5000, this method includes it and getDueCardIds does not. NULL times are excluded here
    // because NULL fails the comparison.
    final String _sql = "select * from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and packageUuid=? and userId=? and nextReviewTime<=? order by nextReviewTime asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // packageUuid is placeholder 1, userId placeholder 2, then the time and the limit, matching
    // the SQL rather than the parameter list.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // The cut-off time binds at index 3, between the user filter and the limit.
    _statement.bindLong(_argIndex, nextReviewTime);
    _argIndex = 4;
    // limit binds last. SQLite treats a negative value as no limit.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // Rows arrive sorted by nextReviewTime ascending and already filtered by the cut-off.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          // An empty list means no card of the package in those states is at or before the
          // cut-off.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Same tri-state Boolean handling as the other readers.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // The full object keeps nextReviewTime, so callers can see how far past the cut-off
            // each card is.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  // Counts the user's rows whose isCustom equals '1', across every package, because there is no
  // packageUuid filter.
  @Override
  public Object countCustomCards(final int userId, Continuation<? super Integer> arg2) {
    // The only query keyed on isCustom. Rows with isCustom NULL or 0 are not counted.
    final String _sql = "select count(*) from studyCard where isCustom='1' and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is userId.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so a user with no matching cards gets 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Read as an Integer to match the Continuation type.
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

  // Returns up to limit full cards of one user and package whose currentStudyState is '0', highest
  // sort first. Cards reset by resetCard or resetPackageCards land in this state.
  @Override
  public Object getNewCards(final String packageUuid, final int limit, final int userId,
      Continuation<? super List<CardInfoData>> arg3) {
    // Ordered by sort descending, the same direction as getCardPage, so both list cards of a
    // package in the same order.
    final String _sql = "select * from studyCard where currentStudyState='0' and packageUuid=? and userId=? order by sort desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null packageUuid matches nothing and yields an empty list.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // limit is the third placeholder, after userId.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // Rows come back in descending sort order, capped at limit.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          // The capacity equals the rows returned, at most limit.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // isCustom is read through an Integer so NULL stays null.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // The objects carry every column, including sort, so callers can see the order that
            // was used.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          // An empty list when no card of the package is in state '0'.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Returns the largest sort value among one user's cards in one package.
  @Override
  public Object getMaxSort(final String packageUuid, final int userId,
      Continuation<? super Integer> arg2) {
    // MAX over zero rows still returns one row, holding NULL. A package with no cards for the user
    // therefore yields null, not 0.
    final String _sql = "select MAX(sort) from studyCard where packageUuid=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null packageUuid matches no row, so the result is null as well.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // This null branch is reachable for MAX, unlike the COUNT reads. For example, an empty
            // package gives null, while sorts 3, 7 and 5 give 7.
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

  // Inserts one card unless it conflicts with an existing row. Completes with the new row id; on
  // Android the id is -1 when the insert was ignored.
  @Override
  public Object insertCardIgnore(final CardInfoData card,
      Continuation<? super Long> arg2) {
    // Runs in transaction context, so the insert is not interleaved with other writes.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // An explicit transaction wraps the single insert. If the insert throws, endTransaction
        // rolls it back and the exception reaches the Continuation.
        database.beginTransaction();
        try {
          // insertAndReturnId binds the card through insertOrIgnoreAdapter's bind method and
          // executes the INSERT OR IGNORE.
          final Long _result = insertOrIgnoreAdapter.insertAndReturnId(card);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // The adapter manages its own statement reuse, so, unlike the shared-statement writes,
          // nothing is released here.
          database.endTransaction();
        }
      }
    }, arg2);
  }

  // Inserts one card, replacing any row that conflicts with it. Completes with the row id of the
  // newly written row.
  @Override
  public Object insertCard(final CardInfoData card, Continuation<? super Long> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Same transaction pattern as insertCardIgnore. Only the adapter differs.
        database.beginTransaction();
        try {
          // On a conflict, SQLite deletes the old row before inserting, so columns of the old row
          // that the new object leaves null are not kept.
          final Long _result = insertOrReplaceAdapter.insertAndReturnId(card);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg2);
  }

  // Counts one user's cards in every package whose plain-text fields match keyword with LIKE. It
  // is the count companion of searchAllCards.
  @Override
  public Object countSearch(final int userId, final String keyword, Continuation<? super Long> arg2) {
    // Three placeholders: userId, then the keyword for frontContentNoHtml and again for
    // backContentNoHtml.
    final String _sql = "select Count(1) from studyCard where userId=? and  (frontContentNoHtml like ? or backContentNoHtml like ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Null binds NULL, which no LIKE matches, so the count is 0.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    // The second keyword position must receive the same value as the first.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // One aggregate row is always present, and its value is never NULL for COUNT.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getLong supplies the Long result type.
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

  // Resets the study progress of every card in one package for one user, setting updateTime to the
  // given value. Completes with the number of cards reset.
  @Override
  public Object resetPackageCards(final String packageUuid, final int userId,
      final long updateTime, Continuation<? super Integer> arg3) {
    // Runs in transaction context, so the whole package is reset atomically or not at all.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The package-level shared statement. It is released back to resetStudyByPackageStatement
        // in the finally block.
        final SupportSQLiteStatement _stmt = resetStudyByPackageStatement.acquire();
        int _argIndex = 1;
        // updateTime is placeholder 1, from the SET clause. Every reset row receives the same
        // timestamp.
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        // A null packageUuid matches nothing, so no row changes and the result is 0.
        if (packageUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageUuid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
          // The count of rows whose progress was cleared. For example, a package of 25 cards for
          // this user gives 25 even if some were already in state '0'.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released only after the transaction has ended, so the shared statement is not reused
          // mid-transaction.
          resetStudyByPackageStatement.release(_stmt);
        }
      }
    }, arg3);
  }

  // Returns up to limit ids of one user's cards in a package whose currentStudyState is '0'. Each
  // CardInfoData holds only cardId.
  @Override
  public Object getNewCardIds(final String packageUuid, final int userId, final int limit,
      Continuation<? super List<CardInfoData>> arg3) {
    // Unlike getNewCards, there is no ORDER BY, so which ids fill the limit is not fixed by the
    // SQL.
    final String _sql = "select cardId  from studyCard where packageUuid=? and currentStudyState='0' and userId=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // packageUuid binds first, as it appears first in the WHERE clause.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // limit binds last. SQLite treats a negative value as no limit.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The query selects only cardId, so only that column's index exists in this cursor.
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            // cardId fills the 21st constructor position, and all other properties are null.
            _item = new CardInfoData(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,_tmpCardId,null,null);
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

  // Checks for a card in one package whose currentStudyState differs from studyState, and returns
  // its id. The list holds at most one object, each with only cardId set.
  @Override
  public Object getUnfinishedCardIds(final String packageUuid, final int userId,
      final int studyState, Continuation<? super List<CardInfoData>> arg3) {
    // LIMIT 1 stops at the first non-matching card. A NULL state fails the != test and is skipped,
    // so a package whose cards all have state studyState or NULL gives an empty list.
    final String _sql = "select cardId from studyCard where currentStudyState!=? and userId=? and packageUuid=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The state value is placeholder 1, then userId, then packageUuid, the reverse of the method's
    // parameter order.
    _statement.bindLong(_argIndex, studyState);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null packageUuid matches no row, so the list is empty.
    if (packageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          // Sized to the row count, which is 0 or 1 here.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            // Only the id is filled. An empty list means every card of the package is in state
            // studyState or has a NULL state.
            _item = new CardInfoData(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,_tmpCardId,null,null);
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

  // Returns one page of a user's cards in any package whose plain-text fields match keyword with
  // LIKE, as full objects.
  @Override
  public Object searchAllCards(final int userId, final String keyword, final int limit,
      final int offset, Continuation<? super List<CardInfoData>> arg4) {
    // There is no ORDER BY, so page boundaries depend on the order in which SQLite scans the rows.
    // The keyword must already contain any wildcards.
    final String _sql = "select * from studyCard where userId=? and (frontContentNoHtml like ? or backContentNoHtml like ? )limit ? offset ?";
    // Five placeholders: userId, keyword twice, limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null keyword binds NULL at both LIKE positions, so the page is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // limit sets the page size.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    // offset skips rows first. For example, offset 30 with limit 15 returns the 31st to 45th
    // matches.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardInfoData>>() {
      @Override
      public List<CardInfoData> call() throws Exception {
        // Mapped with the same full-row code as searchCardsInPackage, but without the package
        // filter.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFrontContent = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContent");
          final int _cursorIndexOfFrontContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "frontContentNoHtml");
          final int _cursorIndexOfBackContent = CursorUtil.getColumnIndexOrThrow(_cursor, "backContent");
          final int _cursorIndexOfBackContentNoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "backContentNoHtml");
          final int _cursorIndexOfReviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNumber");
          final int _cursorIndexOfCurrentStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStudyState");
          final int _cursorIndexOfLastStudyState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyState");
          final int _cursorIndexOfLastOptionClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionClickTime");
          final int _cursorIndexOfPackageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStudyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studyNumber");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfNextReviewTimeDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTimeDistance");
          final int _cursorIndexOfLastOptionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOptionalType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfNormalBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalBtnViewTime");
          final int _cursorIndexOfSimpleBtnViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleBtnViewTime");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfNextNormalDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalDividerIndex");
          final int _cursorIndexOfNextReStudyDividerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReStudyDividerIndex");
          // An empty list when nothing matches or the offset passes the last match.
          final List<CardInfoData> _result = new ArrayList<CardInfoData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardInfoData _item;
            final String _tmpFrontContent;
            if (_cursor.isNull(_cursorIndexOfFrontContent)) {
              _tmpFrontContent = null;
            } else {
              _tmpFrontContent = _cursor.getString(_cursorIndexOfFrontContent);
            }
            final String _tmpFrontContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfFrontContentNoHtml)) {
              _tmpFrontContentNoHtml = null;
            } else {
              _tmpFrontContentNoHtml = _cursor.getString(_cursorIndexOfFrontContentNoHtml);
            }
            final String _tmpBackContent;
            if (_cursor.isNull(_cursorIndexOfBackContent)) {
              _tmpBackContent = null;
            } else {
              _tmpBackContent = _cursor.getString(_cursorIndexOfBackContent);
            }
            final String _tmpBackContentNoHtml;
            if (_cursor.isNull(_cursorIndexOfBackContentNoHtml)) {
              _tmpBackContentNoHtml = null;
            } else {
              _tmpBackContentNoHtml = _cursor.getString(_cursorIndexOfBackContentNoHtml);
            }
            final Integer _tmpReviewNumber;
            if (_cursor.isNull(_cursorIndexOfReviewNumber)) {
              _tmpReviewNumber = null;
            } else {
              _tmpReviewNumber = _cursor.getInt(_cursorIndexOfReviewNumber);
            }
            final Integer _tmpCurrentStudyState;
            if (_cursor.isNull(_cursorIndexOfCurrentStudyState)) {
              _tmpCurrentStudyState = null;
            } else {
              _tmpCurrentStudyState = _cursor.getInt(_cursorIndexOfCurrentStudyState);
            }
            final Integer _tmpLastStudyState;
            if (_cursor.isNull(_cursorIndexOfLastStudyState)) {
              _tmpLastStudyState = null;
            } else {
              _tmpLastStudyState = _cursor.getInt(_cursorIndexOfLastStudyState);
            }
            final Long _tmpLastOptionClickTime;
            if (_cursor.isNull(_cursorIndexOfLastOptionClickTime)) {
              _tmpLastOptionClickTime = null;
            } else {
              _tmpLastOptionClickTime = _cursor.getLong(_cursorIndexOfLastOptionClickTime);
            }
            final String _tmpPackageUuid;
            if (_cursor.isNull(_cursorIndexOfPackageUuid)) {
              _tmpPackageUuid = null;
            } else {
              _tmpPackageUuid = _cursor.getString(_cursorIndexOfPackageUuid);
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
            final Integer _tmpStudyNumber;
            if (_cursor.isNull(_cursorIndexOfStudyNumber)) {
              _tmpStudyNumber = null;
            } else {
              _tmpStudyNumber = _cursor.getInt(_cursorIndexOfStudyNumber);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Long _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            }
            final Integer _tmpNextReviewTimeDistance;
            if (_cursor.isNull(_cursorIndexOfNextReviewTimeDistance)) {
              _tmpNextReviewTimeDistance = null;
            } else {
              _tmpNextReviewTimeDistance = _cursor.getInt(_cursorIndexOfNextReviewTimeDistance);
            }
            final Integer _tmpLastOptionalType;
            if (_cursor.isNull(_cursorIndexOfLastOptionalType)) {
              _tmpLastOptionalType = null;
            } else {
              _tmpLastOptionalType = _cursor.getInt(_cursorIndexOfLastOptionalType);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // isCustom keeps its three states: null, true for any non-zero value, and false for 0.
            final Boolean _tmpIsCustom;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            }
            if (_tmp == null) {
              _tmpIsCustom = null;
            } else {
              _tmpIsCustom = _tmp != 0;
            }
            final Integer _tmpNormalBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfNormalBtnViewTime)) {
              _tmpNormalBtnViewTime = null;
            } else {
              _tmpNormalBtnViewTime = _cursor.getInt(_cursorIndexOfNormalBtnViewTime);
            }
            final Integer _tmpSimpleBtnViewTime;
            if (_cursor.isNull(_cursorIndexOfSimpleBtnViewTime)) {
              _tmpSimpleBtnViewTime = null;
            } else {
              _tmpSimpleBtnViewTime = _cursor.getInt(_cursorIndexOfSimpleBtnViewTime);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpNextNormalDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextNormalDividerIndex)) {
              _tmpNextNormalDividerIndex = null;
            } else {
              _tmpNextNormalDividerIndex = _cursor.getInt(_cursorIndexOfNextNormalDividerIndex);
            }
            final Integer _tmpNextReStudyDividerIndex;
            if (_cursor.isNull(_cursorIndexOfNextReStudyDividerIndex)) {
              _tmpNextReStudyDividerIndex = null;
            } else {
              _tmpNextReStudyDividerIndex = _cursor.getInt(_cursorIndexOfNextReStudyDividerIndex);
            }
            // Full objects are built in the shared 23-field order, so results from every package
            // look the same.
            _item = new CardInfoData(_tmpFrontContent,_tmpFrontContentNoHtml,_tmpBackContent,_tmpBackContentNoHtml,_tmpReviewNumber,_tmpCurrentStudyState,_tmpLastStudyState,_tmpLastOptionClickTime,_tmpPackageUuid,_tmpCreateTime,_tmpUpdateTime,_tmpStudyNumber,_tmpSort,_tmpNextReviewTime,_tmpNextReviewTimeDistance,_tmpLastOptionalType,_tmpUserId,_tmpIsCustom,_tmpNormalBtnViewTime,_tmpSimpleBtnViewTime,_tmpCardId,_tmpNextNormalDividerIndex,_tmpNextReStudyDividerIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  // No TypeConverter is needed. Every column maps directly to a String, Integer, Long or Boolean,
  // so Room gets an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
