/*
 * SqliteTransaction step that updates the rows of one table matching a SelectionBuilder's
 * selection with that builder's values, reporting whether at least one row changed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class UpdateOperation extends SqliteTransaction {

    public final SelectionBuilder op;
    public final String tableName;

    /**
     * Returns true only when update touches at least one row; zero matches and any exception, such
     * as the debug-build error below, are printed or ignored and give false.
     */
    @Override
    public boolean doInTransaction(SQLiteDatabase database) {
        try {
            ContentValues values = this.op.values;
            if (values == null) {
                // Missing values only fail hard in debug builds.
                if (AppHelper.debugMode) {
                    throw new RuntimeException("SqlCondition statements must have a value!");
                }
                new RuntimeException("SqlCondition statements must have a value!");
            }
            if (database.update(this.tableName, values, this.op.selection.toString(), this.op.getSelectionArgs()) > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The DbCursorControl argument is not stored.
     */
    public UpdateOperation(DbCursorControl query, String table, SelectionBuilder operation) {
        super();
        this.tableName = table;
        this.op = operation;
    }
}
