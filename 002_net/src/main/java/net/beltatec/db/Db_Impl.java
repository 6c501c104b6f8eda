/*
 * Supplies the Room implementation of the database. It builds the open helper whose callbacks
 * create, drop, validate and open the single remote_prefs table, and it registers that table with
 * the invalidation tracker. It also wipes the table on request and lazily hands out one shared
 * PrefDaoImpl. Room asks for the open helper first; onOpen then stores the connection and starts
 * invalidation tracking, and getPrefDao and clearAllTables run against that connection afterwards.
 */
package net.beltatec.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Db_Impl extends Db {
  /**
   * volatile so that the unlocked null check in getPrefDao sees a DAO that another thread has
   * fully built.
   */
  private volatile PrefDao _prefDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 matches the @Database version, and the two hash strings passed after the
    // delegate let RoomOpenHelper compare the stored schema identity with this code's.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; registered callbacks are told only after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `remote_prefs`");
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT; key and package_name may be NULL, while user_id and content may
        // not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_prefs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `package_name` TEXT, `user_id` INTEGER NOT NULL, `content` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so recreating the tables never leaves a
        // second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b45969f1ca2eb1b91b0dd1464b824f2d')");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised, because the tracker works on
        // this same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected column shapes: a primary key position of 1 marks id as the only key column, and
        // 0 marks every other column as non-key.
        final HashMap<String, TableInfo.Column> _columnsRemotePrefs = new HashMap<String, TableInfo.Column>(5);
        _columnsRemotePrefs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRemotePrefs.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsRemotePrefs.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        _columnsRemotePrefs.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsRemotePrefs.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemotePrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemotePrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemotePrefs = new TableInfo("remote_prefs", _columnsRemotePrefs, _foreignKeysRemotePrefs, _indicesRemotePrefs);
        final TableInfo _existingRemotePrefs = TableInfo.read(_db, "remote_prefs");
        // Any difference in columns, types, nullability, foreign keys or indices fails validation,
        // and the message prints both the expected and the found shape.
        if (!_infoRemotePrefs.equals(_existingRemotePrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_prefs(net.beltatec.db.PrefEntity).\n"
                  + " Expected:\n" + _infoRemotePrefs + "\n"
                  + " Found:\n" + _existingRemotePrefs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b45969f1ca2eb1b91b0dd1464b824f2d", "05cb7b5c4d7a15f708b925b71e9b7524");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_prefs");
  }

  @Override
  public void clearAllTables() {
    // clearAllTables refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `remote_prefs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Placed in finally so the checkpoint runs even if the delete threw; VACUUM is skipped while
      // an outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PrefDao getPrefDao() {
    // Double-checked locking: the fast path reads without a lock, and the second check under the
    // lock ensures that only one PrefDaoImpl is ever built.
    if (_prefDao != null) {
      return _prefDao;
    } else {
      synchronized(this) {
        if(_prefDao == null) {
          _prefDao = new PrefDaoImpl(this);
        }
        return _prefDao;
      }
    }
  }
}
