package app.db.sql.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The risk SDK's device-info database behind DeviceInfoProvider; the provider creates its tables.
 * dbNamePrefix may be changed (test servers) before the first helper is made.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static String dbNamePrefix = "risk_device";

    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, dbNamePrefix + ".db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
