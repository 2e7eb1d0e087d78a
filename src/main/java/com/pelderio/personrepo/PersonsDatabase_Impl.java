/*
 * Implements the Room database for three tables, persons, communication_preferences and searches,
 * at schema version 9. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite
 * helper; that delegate creates and drops the tables, runs open callbacks and, after a migration,
 * checks each table's live shape against the expected one. createInvalidationTracker watches all
 * three tables, clearAllTables empties them in one transaction and then compacts the file, and
 * each DAO accessor lazily builds one shared DAO bound to this database. Any change to a table's
 * columns or index must be made alike in createAllTables, validateMigration and the hash literals,
 * or opening an existing database throws.
 */
package com.pelderio.personrepo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.CommunicationPreferenceDao;
import unnamed.CommunicationPreferenceDaoImpl;
import unnamed.PersonDao;
import unnamed.PersonDaoImpl;
import unnamed.SearchDao;
import unnamed.SearchDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PersonsDatabase_Impl extends PersonsDatabase {
  /**
   * Each DAO field is volatile so the unlocked fast path in its accessor sees a fully built
   * instance.
   */
  private volatile PersonDao personDaoInstance;

  private volatile SearchDao searchDaoInstance;

  private volatile CommunicationPreferenceDao communicationPreferenceDaoInstance;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 9 is what RoomOpenHelper compares with the file's stored version to decide whether
    // migrations must run before the file is opened.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // personId is the text primary key, and updateDate is the only other NOT NULL column.
        // Every remaining column, including addresses, emails, phones and accounts, is nullable
        // TEXT except termsConditionAcceptance, which is INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `persons` (`personId` TEXT NOT NULL, `civility` TEXT, `firstName` TEXT, `lastName` TEXT, `lastName2` TEXT, `dateOfBirth` TEXT, `creationDate` TEXT, `modificationDate` TEXT, `addresses` TEXT, `emails` TEXT, `phones` TEXT, `updateDate` TEXT NOT NULL, `communicationAgreements` TEXT, `accounts` TEXT, `idpId` TEXT, `idpType` TEXT, `idpStatus` TEXT, `termsConditionAcceptance` INTEGER, `termsConditionLastAcceptanceDate` TEXT, `termsConditionLastModificationDate` TEXT, `login` TEXT, `loginType` TEXT, PRIMARY KEY(`personId`))");
        // Inserting with a null id lets SQLite assign it. No foreign key ties personId to persons,
        // so rows here can outlive the person they name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `communication_preferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `personId` TEXT NOT NULL, `purposeType` TEXT NOT NULL, `scopeType` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `displayValue` TEXT, `lastUpdateTimeInMilli` INTEGER NOT NULL)");
        // searches uses a text id chosen by the caller rather than an autoincrement; latitude and
        // longitude are NOT NULL REAL, so every row must carry coordinates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `searches` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `lastUpdateTimeInMilli` INTEGER NOT NULL, `primaryText` TEXT, `secondaryText` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // This statement has no IF NOT EXISTS, so it only works on a fresh schema.
        // validateMigration below expects this exact non-unique index on lastUpdateTimeInMilli.
        db.execSQL("CREATE  INDEX `index_searches_lastUpdateTimeInMilli` ON `searches` (`lastUpdateTimeInMilli`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema hash, which later opens compare with the matching literal
        // passed to the constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"222b8f58afea83f550b08aa01e783e44\")");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        // No foreign keys link the tables, so dropping them in this order cannot fail on a
        // reference.
        db.execSQL("DROP TABLE IF EXISTS `persons`");
        db.execSQL("DROP TABLE IF EXISTS `communication_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `searches`");
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks may be null, so it is checked before each registered callback is run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and before user callbacks, so both work
        // against the already open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void validateMigration(final SupportSQLiteDatabase db) {
        // The boolean is the NOT NULL flag and the last number is the primary-key position. Only
        // personId has position 1; personId and updateDate are the only NOT NULL columns, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPersons = new HashMap<String, TableInfo.Column>(22);
        _columnsPersons.put("personId", new TableInfo.Column("personId", "TEXT", true, 1));
        _columnsPersons.put("civility", new TableInfo.Column("civility", "TEXT", false, 0));
        _columnsPersons.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsPersons.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsPersons.put("lastName2", new TableInfo.Column("lastName2", "TEXT", false, 0));
        _columnsPersons.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0));
        _columnsPersons.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
        _columnsPersons.put("modificationDate", new TableInfo.Column("modificationDate", "TEXT", false, 0));
        _columnsPersons.put("addresses", new TableInfo.Column("addresses", "TEXT", false, 0));
        _columnsPersons.put("emails", new TableInfo.Column("emails", "TEXT", false, 0));
        _columnsPersons.put("phones", new TableInfo.Column("phones", "TEXT", false, 0));
        _columnsPersons.put("updateDate", new TableInfo.Column("updateDate", "TEXT", true, 0));
        _columnsPersons.put("communicationAgreements", new TableInfo.Column("communicationAgreements", "TEXT", false, 0));
        _columnsPersons.put("accounts", new TableInfo.Column("accounts", "TEXT", false, 0));
        _columnsPersons.put("idpId", new TableInfo.Column("idpId", "TEXT", false, 0));
        _columnsPersons.put("idpType", new TableInfo.Column("idpType", "TEXT", false, 0));
        _columnsPersons.put("idpStatus", new TableInfo.Column("idpStatus", "TEXT", false, 0));
        _columnsPersons.put("termsConditionAcceptance", new TableInfo.Column("termsConditionAcceptance", "INTEGER", false, 0));
        _columnsPersons.put("termsConditionLastAcceptanceDate", new TableInfo.Column("termsConditionLastAcceptanceDate", "TEXT", false, 0));
        _columnsPersons.put("termsConditionLastModificationDate", new TableInfo.Column("termsConditionLastModificationDate", "TEXT", false, 0));
        _columnsPersons.put("login", new TableInfo.Column("login", "TEXT", false, 0));
        _columnsPersons.put("loginType", new TableInfo.Column("loginType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersons = new TableInfo("persons", _columnsPersons, _foreignKeysPersons, _indicesPersons);
        final TableInfo _existingPersons = TableInfo.read(db, "persons");
        // A mismatch throws at once, so later tables go unchecked until this one matches. The
        // message prints both the expected and found shapes to help locate the difference.
        if (!_infoPersons.equals(_existingPersons)) {
          throw new IllegalStateException("Migration didn't properly handle persons(com.pelderio.personrepo.models.GPerson).\n"
                  + " Expected:\n" + _infoPersons + "\n"
                  + " Found:\n" + _existingPersons);
        }
        // Here only id and displayValue are nullable, since an autoincrement key may be inserted
        // as null.
        final HashMap<String, TableInfo.Column> _columnsCommunicationPreferences = new HashMap<String, TableInfo.Column>(8);
        _columnsCommunicationPreferences.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCommunicationPreferences.put("personId", new TableInfo.Column("personId", "TEXT", true, 0));
        _columnsCommunicationPreferences.put("purposeType", new TableInfo.Column("purposeType", "TEXT", true, 0));
        _columnsCommunicationPreferences.put("scopeType", new TableInfo.Column("scopeType", "TEXT", true, 0));
        _columnsCommunicationPreferences.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCommunicationPreferences.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        _columnsCommunicationPreferences.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0));
        _columnsCommunicationPreferences.put("lastUpdateTimeInMilli", new TableInfo.Column("lastUpdateTimeInMilli", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunicationPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunicationPreferences = new TableInfo("communication_preferences", _columnsCommunicationPreferences, _foreignKeysCommunicationPreferences, _indicesCommunicationPreferences);
        final TableInfo _existingCommunicationPreferences = TableInfo.read(db, "communication_preferences");
        if (!_infoCommunicationPreferences.equals(_existingCommunicationPreferences)) {
          throw new IllegalStateException("Migration didn't properly handle communication_preferences(com.pelderio.personrepo.models.CommunicationPreference).\n"
                  + " Expected:\n" + _infoCommunicationPreferences + "\n"
                  + " Found:\n" + _existingCommunicationPreferences);
        }
        // The three tables are checked in a fixed order, so a broken searches table shows up only
        // after persons and communication_preferences pass.
        final HashMap<String, TableInfo.Column> _columnsSearches = new HashMap<String, TableInfo.Column>(7);
        _columnsSearches.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearches.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0));
        _columnsSearches.put("lastUpdateTimeInMilli", new TableInfo.Column("lastUpdateTimeInMilli", "INTEGER", true, 0));
        _columnsSearches.put("primaryText", new TableInfo.Column("primaryText", "TEXT", false, 0));
        _columnsSearches.put("secondaryText", new TableInfo.Column("secondaryText", "TEXT", false, 0));
        _columnsSearches.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsSearches.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearches = new HashSet<TableInfo.ForeignKey>(0);
        // Room compares indices as well as columns. The name, the false unique flag and the
        // single-column list must match the index created in createAllTables, or a migrated file
        // fails this check.
        final HashSet<TableInfo.Index> _indicesSearches = new HashSet<TableInfo.Index>(1);
        _indicesSearches.add(new TableInfo.Index("index_searches_lastUpdateTimeInMilli", false, Arrays.asList("lastUpdateTimeInMilli")));
        final TableInfo _infoSearches = new TableInfo("searches", _columnsSearches, _foreignKeysSearches, _indicesSearches);
        final TableInfo _existingSearches = TableInfo.read(db, "searches");
        if (!_infoSearches.equals(_existingSearches)) {
          throw new IllegalStateException("Migration didn't properly handle searches(com.pelderio.personrepo.models.SearchEntity).\n"
                  + " Expected:\n" + _infoSearches + "\n"
                  + " Found:\n" + _existingSearches);
        }
      }
    }, "222b8f58afea83f550b08aa01e783e44", "87808a7b601c95c553c8309ebd969db5");
    // The delegate becomes the SQLite callback for the named file, and the factory from the
    // configuration decides which helper class actually opens it.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelperDelegate);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // All three tables are tracked; leaving one out would stop observers from seeing writes to it.
    return new InvalidationTracker(this, "persons", "communication_preferences", "searches");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread. All three deletes commit or roll back together, and only after
    // endTransaction do the full WAL checkpoint and VACUUM run.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With no foreign keys between the tables, the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `persons`");
      _db.execSQL("DELETE FROM `communication_preferences`");
      _db.execSQL("DELETE FROM `searches`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final PersonDao personDao() {
    // Double-checked locking keeps one PersonDao per database. The lock is taken only while the
    // field is still null, and the second check stops two threads from each building one.
    if (personDaoInstance != null) {
      return personDaoInstance;
    } else {
      synchronized(this) {
        if(personDaoInstance == null) {
          personDaoInstance = new PersonDaoImpl(this);
        }
        return personDaoInstance;
      }
    }
  }

  @Override
  public final SearchDao searchDao() {
    // Same lazy pattern as personDao, locking on this database, so at most one SearchDao is built.
    if (searchDaoInstance != null) {
      return searchDaoInstance;
    } else {
      synchronized(this) {
        if(searchDaoInstance == null) {
          searchDaoInstance = new SearchDaoImpl(this);
        }
        return searchDaoInstance;
      }
    }
  }

  @Override
  public final CommunicationPreferenceDao communicationPreferenceDao() {
    // Same lazy pattern again: the first caller to find the field null under the lock builds the
    // CommunicationPreferenceDao that all later calls share.
    if (communicationPreferenceDaoInstance != null) {
      return communicationPreferenceDaoInstance;
    } else {
      synchronized(this) {
        if(communicationPreferenceDaoInstance == null) {
          communicationPreferenceDaoInstance = new CommunicationPreferenceDaoImpl(this);
        }
        return communicationPreferenceDaoInstance;
      }
    }
  }
}
