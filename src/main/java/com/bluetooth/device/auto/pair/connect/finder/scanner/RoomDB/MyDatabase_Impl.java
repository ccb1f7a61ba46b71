/*
 * Supplies Room with the open helper, invalidation tracker and DAO for a database holding the
 * single table BtHistory_table. The RoomOpenHelper delegate does the following: it creates that
 * table and Room's master row on first open, drops the table on a destructive migration, checks
 * its columns against an expected schema on open, and forwards each lifecycle event to the
 * builder's callbacks. clearAllTables empties the table in a transaction. dao lazily builds one
 * DAO_Impl that every later call returns.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class that Room.databaseBuilder loads for MyDatabase, written by hand in the shape
 * that Room's processor generates for room-runtime 2.4. The table must stay in step with
 * BtHistory_table and the SQL of DAO_Impl.
 */
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * The field is volatile so that the unlocked read in dao() sees a DAO_Impl another thread has
   * fully built.
   */
  private volatile DAO _dAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version it describes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match onValidateSchema below, or every
        // open after creation fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BtHistory_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bt_name` TEXT, `bt_address` TEXT, `date_connected` TEXT, `device_type` TEXT, `states_available` INTEGER NOT NULL, `states_pair` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in Room's master row is the same string passed as the first hash to
        // RoomOpenHelper below. That is what lets a database created here pass Room's identity
        // check on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f6d1c2b4e0a4a9d9b3c7e5f1a2d6c04')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BtHistory_table`");
        // mCallbacks holds the callbacks added on the Room builder. It is checked for null because
        // it may be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is kept on the RoomDatabase and change tracking is set up for it
        // before any onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns. The int argument is the primary-key position: 1 for id and 0 for the
        // rest. The boolean is NOT NULL, which is true for id and the two INTEGER state columns
        // only.
        final HashMap<String, TableInfo.Column> _columnsBtHistoryTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBtHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("bt_name", new TableInfo.Column("bt_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("bt_address", new TableInfo.Column("bt_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("date_connected", new TableInfo.Column("date_connected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("states_available", new TableInfo.Column("states_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtHistoryTable.put("states_pair", new TableInfo.Column("states_pair", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBtHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBtHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBtHistoryTable = new TableInfo("BtHistory_table", _columnsBtHistoryTable, _foreignKeysBtHistoryTable, _indicesBtHistoryTable);
        final TableInfo _existingBtHistoryTable = TableInfo.read(_db, "BtHistory_table");
        // TableInfo.equals compares columns, foreign keys and indices. Any difference, such as a
        // missing or retyped column, fails the open with the expected and found schemas in the
        // message.
        if (! _infoBtHistoryTable.equals(_existingBtHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BtHistory_table(com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table).\n"
                  + " Expected:\n" + _infoBtHistoryTable + "\n"
                  + " Found:\n" + _existingBtHistoryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f6d1c2b4e0a4a9d9b3c7e5f1a2d6c04", "3b9e0d7a5c1f48e2a6d4b8c0e2f4a6b8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so BtHistory_table is the only table observed for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BtHistory_table");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BtHistory_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. Then, if no outer transaction is
      // still open, VACUUM shrinks the file, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DAO dao() {
    // Double-checked locking. The outer check avoids the lock once the DAO exists. The inner check
    // stops two threads that both saw null from building two instances.
    if (_dAO != null) {
      return _dAO;
    } else {
      synchronized(this) {
        if(_dAO == null) {
          _dAO = new DAO_Impl(this);
        }
        return _dAO;
      }
    }
  }
}
