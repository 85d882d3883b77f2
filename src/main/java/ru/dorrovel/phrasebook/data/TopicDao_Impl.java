/*
 * Maps rows of the SQLite table Topic to and from Topic objects through the Room library. The
 * constructor builds three write statements: an insert-or-replace adapter, a delete-by-id adapter
 * and a shared delete-all statement. Each write runs in its own transaction on the shared
 * RoomDatabase. Each read binds its arguments up front but runs its query later inside a Callable,
 * wrapped as an RxJava Maybe, an RxJava Flowable or a LiveData; the last two rerun the query
 * whenever the Topic table is invalidated. All three read paths turn a cursor row into a Topic
 * with the same column-by-column mapping, where the title and group columns may be null.
 */
package ru.dorrovel.phrasebook.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TopicDao on top of one RoomDatabase; the adapters and shared statement are created
 * once per instance and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class TopicDao_Impl implements TopicDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapters
   * below are bound to it too.
   */
  private final RoomDatabase __db;

  /**
   * Reused by both insert and insertAll, so single and bulk inserts share one SQL text and one
   * binding routine.
   */
  private final EntityInsertionAdapter<Topic> __insertionAdapterOfTopic;

  /**
   * Used only for deletes; it matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<Topic> __deletionAdapterOfTopic;

  /**
   * Shared statement for deleteAll; every acquire must be paired with a release so the statement
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the SQL text and binding logic for the write statements; no SQL runs here.
   */
  public TopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Topic whose id is still 0 is written with
        // a NULL id and SQLite assigns a fresh rowid when id is the integer primary key. OR
        // REPLACE removes any existing row that conflicts on a key or unique column and writes the
        // new one in its place.
        return "INSERT OR REPLACE INTO `Topic` (`id`,`objectId`,`orderNumber`,`ruTitle`,`enTitle`,`ptTitle`,`grTitle`,`frTitle`,`deTitle`,`esTitle`,`itTitle`,`groupName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topic value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getObjectId());
        stmt.bindLong(3, value.getOrderNumber());
        // Each text field is checked for null and bound with bindNull, so a missing title is
        // stored as SQL NULL instead of being passed to bindString.
        if (value.getRuTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRuTitle());
        }
        if (value.getEnTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnTitle());
        }
        if (value.getPtTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPtTitle());
        }
        if (value.getGrTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGrTitle());
        }
        if (value.getFrTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrTitle());
        }
        if (value.getDeTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeTitle());
        }
        if (value.getEsTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEsTitle());
        }
        if (value.getItTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItTitle());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGroupName());
        }
      }
    };
    // Deletion needs only the id; every other field of the passed Topic is ignored, so a Topic
    // holding just the right id removes the stored row.
    this.__deletionAdapterOfTopic = new EntityDeletionOrUpdateAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Topic` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topic value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Removes every row in one statement; the number of deleted rows is not reported.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Topic";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Topic topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTopic.insertAndReturnId(topic);
      // Marking success before endTransaction is what commits; if insertAndReturnId throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Topic> topics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All topics are written inside one transaction, so an exception partway through rolls back
      // the earlier rows of the same list; an empty list commits nothing.
      __insertionAdapterOfTopic.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Topic topic) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected-row count for this one entity, which is added to the running
      // total.
      _total +=__deletionAdapterOfTopic.handle(topic);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it returns to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<Topic> getTopic(final int objectId) {
    final String _sql = "SELECT * FROM Topic WHERE objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objectId);
    return Maybe.fromCallable(new Callable<Topic>() {
      @Override
      public Topic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfGrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "grTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final Topic _result;
          // Only the first row is read; if several rows share the objectId, which one comes first
          // is not fixed because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final String _tmpRuTitle;
            if (_cursor.isNull(_cursorIndexOfRuTitle)) {
              _tmpRuTitle = null;
            } else {
              _tmpRuTitle = _cursor.getString(_cursorIndexOfRuTitle);
            }
            final String _tmpEnTitle;
            if (_cursor.isNull(_cursorIndexOfEnTitle)) {
              _tmpEnTitle = null;
            } else {
              _tmpEnTitle = _cursor.getString(_cursorIndexOfEnTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpGrTitle;
            if (_cursor.isNull(_cursorIndexOfGrTitle)) {
              _tmpGrTitle = null;
            } else {
              _tmpGrTitle = _cursor.getString(_cursorIndexOfGrTitle);
            }
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _result = new Topic(_tmpId,_tmpObjectId,_tmpOrderNumber,_tmpRuTitle,_tmpEnTitle,_tmpPtTitle,_tmpGrTitle,_tmpFrTitle,_tmpDeTitle,_tmpEsTitle,_tmpItTitle,_tmpGroupName);
          } else {
            // No matching row yields null, which Maybe.fromCallable turns into an empty completion
            // instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a mapping exception cannot leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Topic>> getTopicsFlowable() {
    final String _sql = "SELECT * FROM Topic ORDER BY objectId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing the table name Topic is what drives re-emission; the query itself is rerun from
    // scratch for each change.
    return RxRoom.createFlowable(__db, false, new String[]{"Topic"}, new Callable<List<Topic>>() {
      @Override
      public List<Topic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfGrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "grTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          // The list is sized from the cursor's row count, so it grows without reallocation while
          // rows are added.
          final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row; an empty table
          // gives an empty list, never null.
          while(_cursor.moveToNext()) {
            final Topic _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final String _tmpRuTitle;
            if (_cursor.isNull(_cursorIndexOfRuTitle)) {
              _tmpRuTitle = null;
            } else {
              _tmpRuTitle = _cursor.getString(_cursorIndexOfRuTitle);
            }
            final String _tmpEnTitle;
            if (_cursor.isNull(_cursorIndexOfEnTitle)) {
              _tmpEnTitle = null;
            } else {
              _tmpEnTitle = _cursor.getString(_cursorIndexOfEnTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpGrTitle;
            if (_cursor.isNull(_cursorIndexOfGrTitle)) {
              _tmpGrTitle = null;
            } else {
              _tmpGrTitle = _cursor.getString(_cursorIndexOfGrTitle);
            }
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            // Constructor arguments follow the column order id, objectId, orderNumber, the eight
            // titles, then groupName; a mismatch would silently swap fields of the same type.
            _item = new Topic(_tmpId,_tmpObjectId,_tmpOrderNumber,_tmpRuTitle,_tmpEnTitle,_tmpPtTitle,_tmpGrTitle,_tmpFrTitle,_tmpDeTitle,_tmpEsTitle,_tmpItTitle,_tmpGroupName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Topic>> getTopics() {
    final String _sql = "SELECT * FROM Topic ORDER BY objectId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction; each rerun reads the table
    // as it is at that moment.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Topic"}, false, new Callable<List<Topic>>() {
      @Override
      public List<Topic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfGrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "grTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
          // Each row becomes one Topic in cursor order, so the objectId ordering from the SQL
          // carries over to the list.
          while(_cursor.moveToNext()) {
            final Topic _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final String _tmpRuTitle;
            if (_cursor.isNull(_cursorIndexOfRuTitle)) {
              _tmpRuTitle = null;
            } else {
              _tmpRuTitle = _cursor.getString(_cursorIndexOfRuTitle);
            }
            final String _tmpEnTitle;
            if (_cursor.isNull(_cursorIndexOfEnTitle)) {
              _tmpEnTitle = null;
            } else {
              _tmpEnTitle = _cursor.getString(_cursorIndexOfEnTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpGrTitle;
            if (_cursor.isNull(_cursorIndexOfGrTitle)) {
              _tmpGrTitle = null;
            } else {
              _tmpGrTitle = _cursor.getString(_cursorIndexOfGrTitle);
            }
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _item = new Topic(_tmpId,_tmpObjectId,_tmpOrderNumber,_tmpRuTitle,_tmpEnTitle,_tmpPtTitle,_tmpGrTitle,_tmpFrTitle,_tmpDeTitle,_tmpEsTitle,_tmpItTitle,_tmpGroupName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when getColumnIndexOrThrow or a getter
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives any single query because LiveData reruns call() after every
        // change to Topic.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every mapped column is read and written directly as an int or a
   * String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
