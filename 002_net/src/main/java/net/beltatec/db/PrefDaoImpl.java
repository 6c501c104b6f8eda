/*
 * Carries out each PrefDao query against remote_prefs, where a row is addressed by its key,
 * package name and user id together. Write methods reuse statements prepared in the constructor,
 * run each one inside a Room transaction and return the number of rows it changed. Read methods
 * bind a pooled RoomSQLiteQuery, copy the cursor columns into PrefEntity objects by column name,
 * and release both the cursor and the query in finally. All of them share the RoomDatabase passed
 * to the constructor.
 */
package net.beltatec.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PrefDaoImpl implements PrefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrefEntity> __insertionAdapterOfPrefEntity;

  /**
   * Each shared statement is compiled once and handed out by acquire; every acquire is paired with
   * a release in finally so that the cached statement becomes free for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrefEntity = new EntityInsertionAdapter<PrefEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT value;
        // a non-zero id is inserted as given, and OR ABORT fails if it already exists.
        return "INSERT OR ABORT INTO `remote_prefs` (`id`,`key`,`package_name`,`user_id`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrefEntity value) {
        // Bind positions follow the column list in createQuery: 1 id, 2 key, 3 package_name, 4
        // user_id, 5 content.
        stmt.bindLong(1, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        stmt.bindLong(4, value.getUid());
        // The content column is NOT NULL, so binding null here makes the insert fail with a
        // constraint error.
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update remote_prefs set content=? where `key`=? and  package_name=? and  user_id=? ";
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from remote_prefs where `key`=? and  package_name=? and  user_id=? ";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from remote_prefs where package_name=? and  user_id=? ";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM remote_prefs";
      }
    };
  }

  @Override
  public int delete(String packageName, int uid) {
    // Refuses to run from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binding NULL yields package_name=NULL, which SQL never evaluates as true, so a null package
    // name deletes zero rows.
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    _stmt.bindLong(2, uid);
    // The transaction opens only after binding; the finally block ends it and releases the
    // statement even if execution throws.
    __db.beginTransaction();
    try {
      // Rows removed, for example 3 if three keys were stored for this package and user.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int update(String key, String packageName, int uid, String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // content takes parameter 1 because the SET clause comes before the WHERE clause in the SQL,
    // unlike the order of the method's arguments.
    if (content == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, content);
    }
    if (key == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, key);
    }
    if (packageName == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, packageName);
    }
    _stmt.bindLong(4, uid);
    __db.beginTransaction();
    try {
      // A result of 0 means no row matched; update never creates a row.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<PrefEntity> all() {
    final String _sql = "SELECT * FROM remote_prefs";
    // Zero bind arguments; the pooled query goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order in SELECT * does not matter, and a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<PrefEntity> _result = new ArrayList<PrefEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrefEntity _item;
        _item = new PrefEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKey;
        // getString returns null for a NULL key or package_name.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PrefEntity selectOne(String key, String packageName, int uid) {
    final String _sql = "select * from remote_prefs where `key`=? and  package_name=? and  user_id=? ";
    // Three bind slots, one for each placeholder in key, package_name and user_id order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    if (packageName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, packageName);
    }
    _statement.bindLong(3, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final PrefEntity _result;
      // Only the first matching row is read; nothing in the schema makes the key, package and user
      // combination unique, so further matches are ignored, and when no row matches the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new PrefEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.setPackageName(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(PrefEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity and executes it, and the surrounding transaction rolls back
      // the insert if it throws.
      __insertionAdapterOfPrefEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(String key, String packageName, int uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    // As with the other delete, a null key or package name binds NULL and matches no row.
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    if (packageName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, packageName);
    }
    _stmt.bindLong(3, uid);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count is discarded; unlike clearAllTables, this path does no checkpoint or
      // VACUUM.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
