/*
 * Creates, opens and checks the Room database behind PhrasebookDatabase and hands out its three
 * DAOs. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks run during SQLite's open
 * cycle: createAllTables on a fresh file, the builder's migrations between onPreMigrate and
 * onPostMigrate on an older one, then onValidateSchema, and onOpen last, which stores the
 * connection and starts the invalidation tracker. The same three table names feed the create and
 * drop SQL, the tracker and clearAllTables, so a table added to the schema has to be named in each
 * of them. Each DAO is built on first request and then reused.
 */
package ru.dorrovel.phrasebook.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dorrovel.phrasebook.data.LanguageDao;
import ru.dorrovel.phrasebook.data.LanguageDao_Impl;
import ru.dorrovel.phrasebook.data.PhraseDao;
import ru.dorrovel.phrasebook.data.PhraseDao_Impl;
import ru.dorrovel.phrasebook.data.TopicDao;
import ru.dorrovel.phrasebook.data.TopicDao_Impl;

/**
 * The database that Room.databaseBuilder builds for PhrasebookDatabase. Its tables are the ones the
 * DAO classes and Migrations name: Topic and Phrase, with the columns their _Impl classes bind,
 * and languages. An older file is upgraded through the builder's migrations and then checked
 * against these tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhrasebookDatabase_Impl extends PhrasebookDatabase {
  // Written into room_master_table on create and passed to RoomOpenHelper as both the identity and
  // the legacy hash; when a file's stored hash matches neither, the open throws
  // IllegalStateException instead of reading mismatched tables.
  private static final String IDENTITY_HASH = "5b1f0c8e3d6a4f2b9c7e1a0d8f6b4c2e";

  /**
   * The Phrase table as MIGRATION_2_3 creates it, so a new and an upgraded file are the same.
   */
  private static final String CREATE_PHRASE = "CREATE TABLE IF NOT EXISTS Phrase ( id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
      + "objectId INTEGER NOT NULL DEFAULT 0, topicId INTEGER NOT NULL DEFAULT 0, "
      + "orderNumber INTEGER NOT NULL DEFAULT 0, isLiked INTEGER NOT NULL DEFAULT 0, "
      + "transcription TEXT, esTitle TEXT NOT NULL DEFAULT '', "
      + "ruTitle TEXT NOT NULL DEFAULT '', enTitle TEXT NOT NULL DEFAULT '', "
      + "frTitle TEXT NOT NULL DEFAULT '', ptTitle TEXT NOT NULL DEFAULT '', "
      + "itTitle TEXT NOT NULL DEFAULT '', deTitle TEXT NOT NULL DEFAULT '' )";

  // The DAO fields are volatile so that the unlocked first check in each getter sees a fully built
  // DAO written by another thread; each stays null until its getter is first called.
  private volatile TopicDao _topicDao;

  private volatile PhraseDao _phraseDao;

  private volatile LanguageDao _languageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // PhrasebookDatabase.VERSION is what RoomOpenHelper compares with the file's version to choose
    // between creating the tables, migrating or a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(PhrasebookDatabase.VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Topic's title columns and groupName are nullable, unlike Phrase's NOT NULL DEFAULT ''
        // titles; onValidateSchema expects the same split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS Topic (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, objectId INTEGER NOT NULL DEFAULT 0, orderNumber INTEGER NOT NULL DEFAULT 0, ruTitle TEXT, enTitle TEXT, ptTitle TEXT, grTitle TEXT, frTitle TEXT, deTitle TEXT, esTitle TEXT, itTitle TEXT, groupName TEXT)");
        _db.execSQL(CREATE_PHRASE);
        // The table name languages is lower-case, unlike Topic and Phrase, and every list of table
        // names below spells it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS languages (id INTEGER NOT NULL, objectId INTEGER NOT NULL, title TEXT, info TEXT, PRIMARY KEY(id))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row however often this runs; the hash stored here is
        // what later opens compare with IDENTITY_HASH.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and keeps room_master_table; Room calls this on a
        // destructive migration, before createAllTables builds the tables again.
        _db.execSQL("DROP TABLE IF EXISTS Topic");
        _db.execSQL("DROP TABLE IF EXISTS Phrase");
        _db.execSQL("DROP TABLE IF EXISTS languages");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before the tracker starts, so RoomDatabase's own queries
        // and transactions use the same connection that internalInitInvalidationTracker sets up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run; no FTS tables are declared here,
        // so none are expected.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table with the columns the DAOs read; a missing or different column makes
       * the open fail with the expected and the found table in its message.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 12 matches Topic's twelve columns: id, two INTEGER columns and nine TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(12);
        // A primary-key position of 1 marks id as the only key column; the 0 on the other columns
        // means they are not part of the key.
        _columnsTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : Arrays.asList("objectId", "orderNumber")) {
          _columnsTopic.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The eight titles and groupName are expected nullable (notNull false), matching the plain
        // TEXT columns in createAllTables.
        for (String _name : Arrays.asList("ruTitle", "enTitle", "ptTitle", "grTitle", "frTitle", "deTitle", "esTitle", "itTitle", "groupName")) {
          _columnsTopic.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // Thirteen Phrase columns: id, four INTEGER columns, transcription and seven titles.
        final HashMap<String, TableInfo.Column> _columnsPhrase = new HashMap<String, TableInfo.Column>(13);
        _columnsPhrase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : Arrays.asList("objectId", "topicId", "orderNumber", "isLiked")) {
          _columnsPhrase.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // transcription is the only nullable Phrase column, as in CREATE_PHRASE.
        _columnsPhrase.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The seven Phrase titles are NOT NULL; Topic also has grTitle, which Phrase lacks.
        for (String _name : Arrays.asList("esTitle", "ruTitle", "enTitle", "frTitle", "ptTitle", "itTitle", "deTitle")) {
          _columnsPhrase.put(_name, new TableInfo.Column(_name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(4);
        _columnsLanguages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets are expected, and TableInfo.equals compares these as
        // well, so a file table carrying an extra one fails the check.
        final TableInfo[] _expected = {
            new TableInfo("Topic", _columnsTopic, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
            new TableInfo("Phrase", _columnsPhrase, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
            new TableInfo("languages", _columnsLanguages, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0))
        };
        for (TableInfo _info : _expected) {
          final TableInfo _existing = TableInfo.read(_db, _info.name);
          if (!_info.equals(_existing)) {
            // Returns on the first mismatch, so only one table is reported, checked in the order
            // Topic, Phrase, languages.
            return new RoomOpenHelper.ValidationResult(false, _info.name + "(ru.dorrovel.phrasebook.data)."
                    + "\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder's configuration; a null name makes
    // SupportSQLiteOpenHelper open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * The DAOs' Flowables and LiveData re-run their queries when one of these tables changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to follow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names here must match the table names in the SQL above, because observers are keyed on
    // them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Topic", "Phrase", "languages");
  }

  @Override
  public void clearAllTables() {
    // false because no table declares foreign keys; performClear deletes every row but keeps the
    // tables.
    performClear(false, "Topic", "Phrase", "languages");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs, and Room matches this map against the
    // converter instances given to the builder.
    _typeConvertersMap.put(TopicDao.class, TopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhraseDao.class, PhraseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs; upgrades come only from the migrations added to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, so Room contributes no automatic migrations alongside the builder's.
    return new ArrayList<Migration>();
  }

  @Override
  public TopicDao getTopicDao() {
    // Once the DAO exists, this path returns it without locking; the volatile read makes it
    // visible across threads.
    if (_topicDao != null) {
      return _topicDao;
    }
    synchronized (this) {
      // Checked again under the lock so that two threads calling at the same time do not each
      // build a DAO.
      if (_topicDao == null) {
        _topicDao = new TopicDao_Impl(this);
      }
      return _topicDao;
    }
  }

  @Override
  public PhraseDao getPhraseDao() {
    // Same double-checked pattern as getTopicDao, here for the phrase DAO.
    if (_phraseDao != null) {
      return _phraseDao;
    }
    synchronized (this) {
      if (_phraseDao == null) {
        _phraseDao = new PhraseDao_Impl(this);
      }
      return _phraseDao;
    }
  }

  @Override
  public LanguageDao getLanguageDao() {
    // Same double-checked pattern as getTopicDao, here for the language DAO.
    if (_languageDao != null) {
      return _languageDao;
    }
    synchronized (this) {
      if (_languageDao == null) {
        _languageDao = new LanguageDao_Impl(this);
      }
      return _languageDao;
    }
  }
}
