/*
 * Implements PhraseDao on a Room database. Each method pairs fixed SQL text with code that binds
 * Phrase fields to statement parameters, or that reads cursor rows back into Phrase objects. Every
 * write runs in its own transaction on __db and commits only if the statement returns without
 * throwing. The three list reads return Flowables that re-run their query whenever Room reports
 * the Phrase table changed, rebuilding the whole list from a fresh cursor each time. The count
 * read runs once on the calling thread. All write statements are built once in the constructor and
 * reused for the life of this object.
 */
package ru.dorrovel.phrasebook.data;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PhraseDao_Impl implements PhraseDao {
  /**
   * Database that every adapter, shared statement and query here runs against. Transactions are
   * opened and closed on it, so all writes through this DAO share its connection handling.
   */
  private final RoomDatabase __db;

  /**
   * Turns one Phrase, or a list of them, into executions of the INSERT OR REPLACE text below.
   */
  private final EntityInsertionAdapter<Phrase> __insertionAdapterOfPhrase;

  /**
   * Deletes by primary key only. No other field of the passed Phrase affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Phrase> __deletionAdapterOfPhrase;

  /**
   * Rewrites every column of the row whose id matches the passed Phrase.
   */
  private final EntityDeletionOrUpdateAdapter<Phrase> __updateAdapterOfPhrase;

  /**
   * Shared statement: acquire() must always be paired with release(), or later callers cannot
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLikedByEnTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all write statements up front. Only their SQL text and binding rules are fixed here,
   * and nothing touches the database until a DAO method runs.
   */
  public PhraseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhrase = new EntityInsertionAdapter<Phrase>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite can choose the key when id is the
        // integer primary key. For example, a Phrase with id 0 gets a fresh id, while one with id
        // 5 replaces any existing row 5 instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `Phrase` (`id`,`objectId`,`topicId`,`orderNumber`,`isLiked`,`transcription`,`esTitle`,`ruTitle`,`enTitle`,`frTitle`,`ptTitle`,`itTitle`,`deTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phrase value) {
        // Parameter positions 1 to 13 must follow the column order in the INSERT text above.
        // Swapping two bind lines would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getObjectId());
        stmt.bindLong(3, value.getTopicId());
        stmt.bindLong(4, value.getOrderNumber());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getFavoritesPhrases
        // relies on exactly 1 for liked rows.
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Each nullable text column is bound through bindNull when the getter returns null,
        // because the statement's bindString does not accept null.
        if (value.getTranscription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTranscription());
        }
        if (value.getEsTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEsTitle());
        }
        if (value.getRuTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRuTitle());
        }
        if (value.getEnTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnTitle());
        }
        if (value.getFrTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFrTitle());
        }
        if (value.getPtTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPtTitle());
        }
        if (value.getItTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItTitle());
        }
        if (value.getDeTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeTitle());
        }
      }
    };
    this.__deletionAdapterOfPhrase = new EntityDeletionOrUpdateAdapter<Phrase>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Phrase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phrase value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhrase = new EntityDeletionOrUpdateAdapter<Phrase>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. endTransaction then rolls back because
        // setTransactionSuccessful is never reached. If no row has the id, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `Phrase` SET `id` = ?,`objectId` = ?,`topicId` = ?,`orderNumber` = ?,`isLiked` = ?,`transcription` = ?,`esTitle` = ?,`ruTitle` = ?,`enTitle` = ?,`frTitle` = ?,`ptTitle` = ?,`itTitle` = ?,`deTitle` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phrase value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getObjectId());
        stmt.bindLong(3, value.getTopicId());
        stmt.bindLong(4, value.getOrderNumber());
        final int _tmp;
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getTranscription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTranscription());
        }
        if (value.getEsTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEsTitle());
        }
        if (value.getRuTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRuTitle());
        }
        if (value.getEnTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnTitle());
        }
        if (value.getFrTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFrTitle());
        }
        if (value.getPtTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPtTitle());
        }
        if (value.getItTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItTitle());
        }
        if (value.getDeTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeTitle());
        }
        // Parameter 14 feeds the WHERE clause with the same id as parameter 1, so the row is found
        // by its id and its id is rewritten to itself.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfSetLikedByEnTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sets the flag and never clears it. Every row with an equal enTitle is marked. A
        // null argument matches no rows, since enTitle = NULL is never true in SQL.
        final String _query = "UPDATE Phrase SET isLiked = 1 WHERE enTitle = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table in one statement. Any Flowable from the getPhrases methods will
        // re-emit an empty list after the commit.
        final String _query = "DELETE FROM Phrase";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Phrase phrase) {
    // Room's guard against running this blocking call inside a suspending transaction. It comes
    // before beginTransaction so nothing is opened if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row. For id 0 that is the newly assigned
      // key.
      long _result = __insertionAdapterOfPhrase.insertAndReturnId(phrase);
      // Marks the transaction for commit. Without this line, endTransaction in the finally block
      // would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Phrase> phrases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. If any element throws, none of the list
      // is kept.
      __insertionAdapterOfPhrase.insert(phrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Phrase topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle() returns the number of rows removed: 0 when no row has that id, 1 when one does.
      _total += __deletionAdapterOfPhrase.handle(topic);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Phrase phrases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle() is dropped, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfPhrase.handle(phrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setLikedByEnTitle(final String enTitle) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. Release happens in the finally block so
    // the shared statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLikedByEnTitle.acquire();
    int _argIndex = 1;
    if (enTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enTitle);
    }
    __db.beginTransaction();
    try {
      // Counts rows the WHERE clause matched, including ones already liked. For example, three
      // rows titled the same in English give 3 whether or not any were liked before.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not reused while its own
      // transaction is still open.
      __preparedStmtOfSetLikedByEnTitle.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored. The method only guarantees the table is empty after
      // commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Phrase>> getPhrases() {
    // Sorts by topicId first, then by orderNumber within each topic. Both sort ascending, because
    // ascending is also SQL's default for topicId.
    final String _sql = "SELECT * FROM Phrase ORDER BY topicId, orderNumber ASC";
    // Query object with zero arguments. It stays bound to this Flowable and is released only in
    // finalize below, because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Argument false means the query is not wrapped in a transaction. The table array makes Room
    // re-run call() after any committed change to Phrase.
    return RxRoom.createFlowable(__db, false, new String[]{"Phrase"}, new Callable<List<Phrase>>() {
      @Override
      public List<Phrase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the table's physical column
          // order does not matter. A missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          // The list is presized to the row count, so it does not have to grow while rows are
          // added.
          final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Phrase _item;
            final int _tmpId;
            // The id is read as an int although it was written with bindLong. Ids above the int
            // range would not survive a round trip.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            // Any nonzero value reads as liked, not only 1.
            _tmpIsLiked = _tmp != 0;
            final String _tmpTranscription;
            // SQL NULL stays null in Java. Calling getString without this check would not reliably
            // yield null for every cursor.
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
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
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            // Argument order must match the Phrase constructor exactly, because every field except
            // the boolean is an int or a String and a swap would still compile.
            _item = new Phrase(_tmpId,_tmpObjectId,_tmpTopicId,_tmpOrderNumber,_tmpIsLiked,_tmpTranscription,_tmpEsTitle,_tmpRuTitle,_tmpEnTitle,_tmpFrTitle,_tmpPtTitle,_tmpItTitle,_tmpDeTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when building a Phrase throws. The query
          // object is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here, when the callable is garbage-collected, keeps the statement valid for
        // every re-run the Flowable triggers.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Phrase>> getPhrases(final int topicId) {
    // Same row mapping as getPhrases(), limited to one topic and ordered only by orderNumber.
    final String _sql = "SELECT * FROM Phrase WHERE topicId = ? ORDER BY orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // topicId is bound once, when this method is called. Every later re-run uses that same value.
    // Writes to rows of other topics still trigger a re-query, because the Flowable watches the
    // whole table.
    _statement.bindLong(_argIndex, topicId);
    return RxRoom.createFlowable(__db, false, new String[]{"Phrase"}, new Callable<List<Phrase>>() {
      @Override
      public List<Phrase> call() throws Exception {
        // Each row is read into a Phrase exactly as in getPhrases() above, and the list keeps the
        // query's order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Phrase _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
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
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            _item = new Phrase(_tmpId,_tmpObjectId,_tmpTopicId,_tmpOrderNumber,_tmpIsLiked,_tmpTranscription,_tmpEsTitle,_tmpRuTitle,_tmpEnTitle,_tmpFrTitle,_tmpPtTitle,_tmpItTitle,_tmpDeTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing per run frees the cursor while keeping the bound statement for the next
          // invalidation.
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
  public Flowable<List<Phrase>> getFavoritesPhrases() {
    // Matches only rows stored as exactly 1, which both the insert binding and setLikedByEnTitle
    // produce. Rows from different topics that share an orderNumber have no defined order among
    // themselves.
    final String _sql = "SELECT * FROM Phrase WHERE isLiked = 1 ORDER BY orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Phrase"}, new Callable<List<Phrase>>() {
      @Override
      public List<Phrase> call() throws Exception {
        // Mapping from columns to Phrase is identical to getPhrases(). Any column added to Phrase
        // must be added to all three copies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "esTitle");
          final int _cursorIndexOfRuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ruTitle");
          final int _cursorIndexOfEnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "enTitle");
          final int _cursorIndexOfFrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "frTitle");
          final int _cursorIndexOfPtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTitle");
          final int _cursorIndexOfItTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itTitle");
          final int _cursorIndexOfDeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "deTitle");
          final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Phrase _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId;
            _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final String _tmpEsTitle;
            if (_cursor.isNull(_cursorIndexOfEsTitle)) {
              _tmpEsTitle = null;
            } else {
              _tmpEsTitle = _cursor.getString(_cursorIndexOfEsTitle);
            }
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
            final String _tmpFrTitle;
            if (_cursor.isNull(_cursorIndexOfFrTitle)) {
              _tmpFrTitle = null;
            } else {
              _tmpFrTitle = _cursor.getString(_cursorIndexOfFrTitle);
            }
            final String _tmpPtTitle;
            if (_cursor.isNull(_cursorIndexOfPtTitle)) {
              _tmpPtTitle = null;
            } else {
              _tmpPtTitle = _cursor.getString(_cursorIndexOfPtTitle);
            }
            final String _tmpItTitle;
            if (_cursor.isNull(_cursorIndexOfItTitle)) {
              _tmpItTitle = null;
            } else {
              _tmpItTitle = _cursor.getString(_cursorIndexOfItTitle);
            }
            final String _tmpDeTitle;
            if (_cursor.isNull(_cursorIndexOfDeTitle)) {
              _tmpDeTitle = null;
            } else {
              _tmpDeTitle = _cursor.getString(_cursorIndexOfDeTitle);
            }
            _item = new Phrase(_tmpId,_tmpObjectId,_tmpTopicId,_tmpOrderNumber,_tmpIsLiked,_tmpTranscription,_tmpEsTitle,_tmpRuTitle,_tmpEnTitle,_tmpFrTitle,_tmpPtTitle,_tmpItTitle,_tmpDeTitle);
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
  public int getTopicPhrasesCount(final int topicId) {
    // count(1) returns one row even for an unknown topicId, so that case gives 0 rather than an
    // empty result.
    final String _sql = "SELECT count(1) FROM Phrase WHERE topicId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    // Runs synchronously on the calling thread, unlike the Flowable reads, and blocks until SQLite
    // answers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch supplies 0 if the cursor somehow holds no row, so callers never see an
      // exception for that case.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight away because nothing reuses this query after it returns, unlike the
      // Flowable queries.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column here maps directly to an int, boolean or String
   * and no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
