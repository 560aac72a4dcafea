/*
 * Stores and reads ErrorBusinessBean rows through Room. Three statement adapters built in the
 * constructor bind a bean's fields to an insert-or-replace, a delete by id and a full update by
 * id. Every write method wraps its adapter call in its own transaction: begin, mark successful,
 * then end in finally, so a throw rolls the whole call back. queryAll reads every row back into
 * new beans.
 */
package com.hz.wzsdk.common.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessDao;
import com.hz.wzsdk.common.http.ErrorBusinessBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ErrorBusinessDao_Impl implements ErrorBusinessDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE, so inserting a bean whose id already exists replaces that whole row.
  private final EntityInsertionAdapter<ErrorBusinessBean> __insertionAdapterOfErrorBusinessBean;

  private final EntityDeletionOrUpdateAdapter<ErrorBusinessBean> __deletionAdapterOfErrorBusinessBean;

  private final EntityDeletionOrUpdateAdapter<ErrorBusinessBean> __updateAdapterOfErrorBusinessBean;

  public ErrorBusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorBusinessBean = new EntityInsertionAdapter<ErrorBusinessBean>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list, and bind fills indexes 1 to 8 in the same
        // order.
        return "INSERT OR REPLACE INTO `ErrorBusinessBean` (`id`,`url`,`errorCode`,`errorMsg`,`errorPage`,`function`,`createTime`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorBusinessBean value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound with bindNull, because SQLite statement bindString rejects a
        // null value.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorCode());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorMsg());
        }
        if (value.getErrorPage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorPage());
        }
        if (value.getFunction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFunction());
        }
        // The numeric fields are bound directly, with no null branch.
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getType());
      }
    };
    this.__deletionAdapterOfErrorBusinessBean = new EntityDeletionOrUpdateAdapter<ErrorBusinessBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the bean's other fields are ignored.
        return "DELETE FROM `ErrorBusinessBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorBusinessBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfErrorBusinessBean = new EntityDeletionOrUpdateAdapter<ErrorBusinessBean>(__db) {
      @Override
      public String createQuery() {
        // The ninth placeholder is the WHERE id, bound from the same getId, so id is set to its
        // own value. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `ErrorBusinessBean` SET `id` = ?,`url` = ?,`errorCode` = ?,`errorMsg` = ?,`errorPage` = ?,`function` = ?,`createTime` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorBusinessBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorCode());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorMsg());
        }
        if (value.getErrorPage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorPage());
        }
        if (value.getFunction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFunction());
        }
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void putList(final List<ErrorBusinessBean> errorBeans) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
    // back.
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every bean is stored or none is.
      __insertionAdapterOfErrorBusinessBean.insert(errorBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ErrorBusinessBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfErrorBusinessBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ErrorBusinessBean errorBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfErrorBusinessBean.handle(errorBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<ErrorBusinessBean> errorBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All matching rows are deleted in one transaction, so a failure part way leaves none of
      // them deleted.
      __deletionAdapterOfErrorBusinessBean.handleMultiple(errorBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ErrorBusinessBean errorBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when the id exists, 0 when it does not.
      _total +=__updateAdapterOfErrorBusinessBean.handle(errorBean);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is ended after the count is
      // taken.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ErrorBusinessBean> queryAll() {
    final String _sql = "select * from ErrorBusinessBean";
    // The statement takes 0 bind arguments and is released in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop; a missing column throws here
      // instead of in each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfErrorPage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorPage");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<ErrorBusinessBean> _result = new ArrayList<ErrorBusinessBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ErrorBusinessBean _item;
        _item = new ErrorBusinessBean();
        final int _tmpId;
        // id is read with getInt although it is bound as a long, so stored ids are expected to fit
        // in an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUrl;
        // getString returns null for a NULL column, so strings stored as null come back as null.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpErrorCode;
        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpErrorMsg;
        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        _item.setErrorMsg(_tmpErrorMsg);
        final String _tmpErrorPage;
        _tmpErrorPage = _cursor.getString(_cursorIndexOfErrorPage);
        _item.setErrorPage(_tmpErrorPage);
        final String _tmpFunction;
        _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        _item.setFunction(_tmpFunction);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading fails, so the cursor and pooled statement are always released.
      _cursor.close();
      _statement.release();
    }
  }
}
