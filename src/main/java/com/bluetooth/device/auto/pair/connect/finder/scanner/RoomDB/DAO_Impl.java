/*
 * Implements the DAO against a RoomDatabase with hand-built SQLite statements. Inserts go through
 * an insertion adapter that binds each entity field to a placeholder. The date update reuses one
 * shared prepared statement. The full read maps cursor rows back into entities. Each write runs in
 * its own transaction, ended in a finally block, so an exception rolls it back instead of leaving
 * the transaction open.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import java.util.ArrayList;
import java.util.List;

public final class DAO_Impl implements DAO {
  private final RoomDatabase __db;

  /**
   * Builds the insert SQL once and binds the seven columns of each entity to it, in column order.
   */
  private final EntityInsertionAdapter<BtHistory_table> __insertionAdapterOfBtHistoryTable;

  /**
   * One compiled update statement, acquired and released around each call so later calls can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDate;

  public DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBtHistoryTable = new EntityInsertionAdapter<BtHistory_table>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the default for a new entity, into NULL so SQLite assigns
        // the next key. A nonzero id is inserted as given: for example, id 5 when row 5 exists
        // makes ABORT throw.
        return "INSERT OR ABORT INTO `BtHistory_table` (`id`,`bt_name`,`bt_address`,`date_connected`,`device_type`,`states_available`,`states_pair`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BtHistory_table value) {
        // Placeholders are 1-based and must follow the column order in the query above, or values
        // land in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getBt_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBt_name());
        }
        if (value.getBt_address() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBt_address());
        }
        if (value.getDate_connected() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate_connected());
        }
        if (value.getDevice_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevice_type());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0 and read back with != 0.
        stmt.bindLong(6, value.isStates_available() ? 1 : 0);
        stmt.bindLong(7, value.isStates_pair() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Update BtHistory_table set date_connected = ? WHERE bt_name = ?";
      }
    };
  }

  @Override
  public void insertRecord(final BtHistory_table btHistory) {
    // Room's check that this blocking method is not being called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBtHistoryTable.insert(btHistory);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update_date(final String date, final String bt_name) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared pool, so it is bound afresh on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDate.acquire();
    if (date == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, date);
    }
    if (bt_name == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, bt_name);
    }
    __db.beginTransaction();
    try {
      // Updates every row whose bt_name matches, which may be zero or many rows. A null bt_name
      // matches nothing, because "= NULL" is never true in SQL.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next call can reuse the statement.
      __preparedStmtOfUpdateDate.release(_stmt);
    }
  }

  @Override
  public List<BtHistory_table> getAllRecords() {
    // The query has no parameters, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from BtHistory_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the loop does not rely on the column order
      // of SELECT *. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_name");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfDateConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "date_connected");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfStatesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "states_available");
      final int _cursorIndexOfStatesPair = CursorUtil.getColumnIndexOrThrow(_cursor, "states_pair");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<BtHistory_table> _result = new ArrayList<BtHistory_table>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor fills the four string fields. The id and both flags are then set from
        // the row, because the constructor does not take them.
        final BtHistory_table _item = new BtHistory_table(_cursor.getString(_cursorIndexOfBtName),
            _cursor.getString(_cursorIndexOfBtAddress), _cursor.getString(_cursorIndexOfDateConnected),
            _cursor.getString(_cursorIndexOfDeviceType));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStates_available(_cursor.getInt(_cursorIndexOfStatesAvailable) != 0);
        _item.setStates_pair(_cursor.getInt(_cursorIndexOfStatesPair) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
