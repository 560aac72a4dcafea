/*
 * Removes tip alert records older than a cutoff from the new_tip_alert table, then drops entries
 * older than the same cutoff from TipAlertCache's in-memory map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class DeleteExpiredTipAlertOp extends SqliteTransaction {
    public final long expireStamp;
    public final String stampText;
    public final TipAlertCache tipAlertCache;

    public DeleteExpiredTipAlertOp(TipAlertCache cache, String stamp, long expire) {
        this.tipAlertCache = cache;
        this.stampText = stamp;
        this.expireStamp = expire;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        try {
            // The stamp is bound as text, while the map check uses the numeric expireStamp; the
            // map is pruned only when at least one row was deleted.
            if (database.delete("new_tip_alert", "new_tip_alert_stamp<?", new String[]{this.stampText}) > 0) {
                Iterator<String> it = ((Set<String>) TipAlertCache.getTipAlertStamps(this.tipAlertCache).keySet()).iterator();
                while (it.hasNext()) {
                    if ((Long) TipAlertCache.getTipAlertStamps(this.tipAlertCache).get(it.next()) < this.expireStamp) {
                        // Removing through the key set iterator also removes the entry from the
                        // underlying map.
                        it.remove();
                    }
                }
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            if (TipAlertCache.DEBUG) {
                Log.d("NewTipAlertControl", "delete new tip alert items wrong");
                return false;
            }
            return false;
        }
    }
}
