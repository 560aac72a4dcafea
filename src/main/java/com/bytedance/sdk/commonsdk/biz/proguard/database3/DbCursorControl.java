/*
 * Reads and writes NovelShelfGroup rows through a lazily built singleton. Each public operation
 * creates a throwaway instance of the given class only to learn its table name, and throws when
 * that name is empty. Queries and counts run on the calling thread against the readable database
 * through queryCursor. Insert, update and delete wrap their work in a SqliteTransaction that runs
 * at once without a listener, or is queued in an AsyncOperationTask with one; getInstance supplies
 * a single-thread executor, so queued writes run in submission order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DbCursorControl extends DbAccessBase {
    /**
     * Set once under the class lock in getInstance; volatile so the unlocked first check never
     * sees a partly built object.
     */
    public static volatile DbCursorControl instance;

    /**
     * Builds one T per row with the no-arg constructor and lets it fill itself. A row whose
     * readFromCursor throws is still added, partly filled. Any other failure, including a null
     * cursor, ends the walk and returns the rows built so far. The cursor is left open for the
     * caller.
     */
    public static <T extends NovelShelfGroup> List<T> cursorToList(Class<T> cls, Cursor cursor) {
        List<T> arrayList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    T novelShelfGroup = cls.newInstance();
                    if (novelShelfGroup != null) {
                        try {
                            novelShelfGroup.readFromCursor(cursor);
                        } catch (IllegalArgumentException e) {
                            NovelLog.logErrorWithTag(e.getClass().getName(), e.toString());
                        } catch (Exception e) {
                            NovelLog.logDebug("DbCursorControl", "convertFromCursor():" + e);
                        }
                        arrayList.add(novelShelfGroup);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logDebug("DbCursorControl", "processCursor():" + e);
        }
        return arrayList;
    }

    /**
     * Closes the cursor on all paths. An SQLException from the query becomes a null cursor and so
     * an empty list, while other exceptions from building or running the query leave the result
     * null. Only an empty table name or a failing newInstance reaches the caller.
     */
    public <T extends NovelShelfGroup> List<T> query2(Class<? extends NovelShelfGroup> classT, SelectionBuilder op) throws Exception {
        String tableName = classT.newInstance().getTableName();
        if (!TextUtils.isEmpty(tableName)) {
            List list = null;
            Cursor cursor = null;
            try {
                cursor = this.queryCursor(tableName, op.selection.toString(), op.getSelectionArgs());
                list = cursorToList(classT, cursor);
            } catch (Exception e) {
                e.printStackTrace();
                NovelLog.logDebug("DbCursorControl", "query(): query database error!");
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        NovelLog.logDebug("DbCursorControl", "query(): query database error!");
                    }
                }
            }
            return list;
        }
        NovelLog.logDebug("DbCursorControl", "query(): table name is empty!");
        throw new Exception("table name is empty!");
    }

    /**
     * Without a listener the update runs synchronously on this thread; with one it is queued and
     * the listener is called only if the transaction succeeds. When the table name is empty the
     * listener is called first and the exception is still thrown; a failing newInstance throws
     * without calling it.
     */
    public void update2(Class<? extends NovelShelfGroup> classT, SelectionBuilder op, OperationListener listener) throws Exception {
        String tableName = classT.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.logDebug("DbCursorControl", "update(): table name is empty!");
            if (listener != null) {
                listener.onComplete();
            }
            throw new Exception("table name is empty!");
        }
        try {
            // Exceptions from building the operation, a synchronous execute or submitting the task
            // all reach the catch below, which logs them and notifies any listener.
            SqliteTransaction transaction = new UpdateOperation(this, tableName, op);
            if (listener == null) {
                transaction.execute(this.openHelper.getWritableDatabase());
            } else {
                this.executor.execute(new AsyncOperationTask(this, transaction, listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logDebug("DbCursorControl", "update(): update database error!");
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Same flow as update2 but with a DeleteOperation: synchronous without a listener, queued with
     * one, and the listener called early on an empty name or a submission failure.
     */
    public void delete2(Class<? extends NovelShelfGroup> classT, SelectionBuilder op, OperationListener listener) throws Exception {
        String tableName = classT.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.logDebug("DbCursorControl", "delete(): table name is empty!");
            if (listener != null) {
                listener.onComplete();
            }
            throw new Exception("table name is empty!");
        }
        try {
            SqliteTransaction transaction = new DeleteOperation(this, tableName, op);
            if (listener == null) {
                transaction.execute(this.openHelper.getWritableDatabase());
            } else {
                this.executor.execute(new AsyncOperationTask(this, transaction, listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logDebug("DbCursorControl", "delete():delete database error!");
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Counts matching rows by reading getCount from a full cursor, which is closed on every path.
     * A failed query, including a null cursor from queryCursor, yields 0 instead of an exception;
     * only an empty table name or a failing newInstance throws.
     */
    public int count(Class<? extends NovelShelfGroup> classT, SelectionBuilder op) throws Exception {
        String tableName = classT.newInstance().getTableName();
        if (!TextUtils.isEmpty(tableName)) {
            Cursor cursor = null;
            try {
                cursor = this.queryCursor(tableName, op.selection.toString(), op.getSelectionArgs());
                int count = cursor.getCount();
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        NovelLog.logDebug("DbCursorControl", "query(): query database error!");
                    }
                }
                return count;
            } catch (Exception e) {
                e.printStackTrace();
                NovelLog.logDebug("DbCursorControl", "query(): query database error!");
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                        NovelLog.logDebug("DbCursorControl", "query(): query database error!");
                    }
                }
                return 0;
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                        NovelLog.logDebug("DbCursorControl", "query(): query database error!");
                    }
                }
                throw th;
            }
        }
        NovelLog.logDebug("DbCursorControl", "query(): table name is empty!");
        throw new Exception("table name is empty!");
    }

    /**
     * Same flow as update2 with an InsertTask carrying the given values: synchronous without a
     * listener, queued with one, listener called early on an empty name or a submission failure.
     */
    public void insert2(Class<? extends NovelShelfGroup> classT, ContentValues values, OperationListener listener) throws Exception {
        String tableName = classT.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.logDebug("DbCursorControl", "insert(): table name is empty!");
            if (listener != null) {
                listener.onComplete();
            }
            throw new Exception("table name is empty!");
        }
        try {
            SqliteTransaction transaction = new InsertTask(this, tableName, values);
            if (listener == null) {
                transaction.execute(this.openHelper.getWritableDatabase());
            } else {
                this.executor.execute(new AsyncOperationTask(this, transaction, listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logDebug("DbCursorControl", "insert(): insert database error! ");
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    public DbCursorControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    /**
     * Double-checked lazy singleton: the first call fixes the executor and the NovelDbHelper for
     * the database file named here with DatabaseMode.mode; later calls ignore their context
     * argument.
     */
    public static DbCursorControl getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCursorControl.class) {
                if (instance == null) {
                    ExecutorService executorService = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    Context applicationContext = context.getApplicationContext();
                    NovelDbHelper dbHelper = NovelDbHelper.getInstance(applicationContext, "SearchBoxNovel.db", DatabaseMode.mode);
                    instance = new DbCursorControl(applicationContext, executorService, dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * Selects all columns (null projection) with no grouping or ordering. An SQLException, which
     * also covers failures opening the database, is logged and turned into a null return; a
     * non-null cursor belongs to the caller, who must close it.
     */
    public final Cursor queryCursor(String tableName, String whereClause, String[] whereArgs) throws Exception {
        if (!TextUtils.isEmpty(tableName)) {
            Cursor cursor = null;
            try {
                cursor = this.openHelper.getReadableDatabase().query(tableName, null, whereClause, whereArgs, null, null, null);
            } catch (SQLException e) {
                e.printStackTrace();
                NovelLog.logDebug("DbCursorControl", "query(): query database error!");
            }
            return cursor;
        }
        NovelLog.logDebug("DbCursorControl", "query(): table name is empty!");
        throw new Exception("table name is empty!");
    }
}
