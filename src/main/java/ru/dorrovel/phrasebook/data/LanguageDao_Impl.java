/*
 * Maps Language objects to and from the languages table. The constructor builds one adapter or
 * shared statement per write query, and each write method runs its adapter inside its own
 * transaction. getLanguages returns a Flowable whose callable maps cursor rows back to Language.
 * Both insert adapters share bindLanguage, so a column change must be made in both queries and in
 * the binder together.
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

/**
 * Room DAO for the languages table: four columns, with id as the primary key that the caller sets.
 */
@SuppressWarnings("unchecked")
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  /**
   * insertAll aborts on a repeated id; insert replaces the row with that id.
   */
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  /**
   * Used only by insert; insertAll uses the ABORT adapter above.
   */
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage_1;

  /**
   * Matches by id alone; the objectId, title and info of the passed Language are not read.
   */
  private final EntityDeletionOrUpdateAdapter<Language> __deletionAdapterOfLanguage;

  /**
   * Reused across deleteAll calls, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `languages` (`id`,`objectId`,`title`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        bindLanguage(stmt, value);
      }
    };
    this.__insertionAdapterOfLanguage_1 = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `languages` (`id`,`objectId`,`title`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        bindLanguage(stmt, value);
      }
    };
    this.__deletionAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `languages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM languages";
        return _query;
      }
    };
  }

  /**
   * Bind positions 1 to 4 follow the column list of both insert queries.
   */
  private static void bindLanguage(SupportSQLiteStatement stmt, Language value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getObjectId());
    // A null title or info is stored as SQL NULL, and getLanguages reads NULL back as null.
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getInfo() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getInfo());
    }
  }

  @Override
  public void insertAll(final List<Language> languages) {
    // Throws if this thread is inside a suspending transaction, which the blocking transaction
    // below cannot join.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: a repeated id rolls every row back.
    __db.beginTransaction();
    try {
      // Runs the ABORT insert once per element; an empty list writes nothing and still commits.
      __insertionAdapterOfLanguage.insert(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, or -1 if SQLite reports that no row was
      // inserted.
      long _result = __insertionAdapterOfLanguage_1.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Also reached on an exception; without setTransactionSuccessful the replace is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Language language) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 1 if a row had this id and 0 if none did, so 0
      // tells the caller nothing was removed.
      _total += __deletionAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Language>> getLanguages(final String except) {
    // NOT LIKE treats except as a pattern, so % and _ in it are wildcards and ASCII case is
    // ignored; with except = "Eng%", every title starting with eng in any case is left out.
    final String _sql = "SELECT * FROM languages where title not like ? order by title";
    // Holds one bound argument; the pooled query stays acquired across re-runs and is released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null except is bound as NULL, and NOT LIKE NULL is never true, so the Flowable then emits
    // only empty lists.
    if (except == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, except);
    }
    // Re-runs whenever the languages table changes, so a first-start load reaches subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"languages"}, new Callable<List<Language>>() {
      @Override
      public List<Language> call() throws Exception {
        // Runs on each emission; the cursor is closed in finally on every pass, even if mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          // An empty table gives an empty list, never null.
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
            _result.add(new Language(_tmpId, _tmpObjectId, _tmpTitle, _tmpInfo));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Happens only when this callable is garbage-collected, after the Flowable no longer holds
        // it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
