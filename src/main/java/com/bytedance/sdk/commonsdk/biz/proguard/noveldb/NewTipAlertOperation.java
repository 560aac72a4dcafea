/*
 * Records when the tip alert for tipKey was last shown, in the new_tip_alert table. If
 * TipAlertCache reports the key as not yet shown, a row with the key and the current time is
 * inserted; otherwise the existing row's stamp is updated. Either way the cache's in-memory stamp
 * map is updated too, when it exists. It returns true only when the insert gives a positive row id
 * or the update changes at least one row.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class NewTipAlertOperation extends SqliteTransaction {


   public final TipAlertCache dbManager;
   public final String tipKey;


   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         if(!dbManager.isTipAlertShown(this.tipKey)) {
            ContentValues value = new ContentValues();
            long puts = System.currentTimeMillis();
            value.put("new_tip_alert_stamp", Long.valueOf(puts));
            value.put("new_tip_alert_key", this.tipKey);
            long insertCode = db.insert("new_tip_alert", (String)null, value);
            // The cached stamp is set before the insert result is checked, so it changes even when
            // insert returns -1 and the method returns false.
            if(TipAlertCache.getTipAlertStamps(dbManager) != null) {
               TipAlertCache.getTipAlertStamps(dbManager).put(this.tipKey, puts);
            }

            if(insertCode > 0L) {
               return true;
            }
         } else {
            ContentValues values = new ContentValues();
            long stamp = System.currentTimeMillis();
            values.put("new_tip_alert_stamp", Long.valueOf(stamp));
            // Rows are matched by exact key; if none match, updateCode is 0 and the method returns
            // false.
            int updateCode = db.update("new_tip_alert", values, "new_tip_alert_key =? ", new String[]{this.tipKey});
            if(TipAlertCache.getTipAlertStamps(dbManager) != null) {
               TipAlertCache.getTipAlertStamps(dbManager).put(this.tipKey, stamp);
            }

            if(updateCode > 0) {
               return true;
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         // The stack trace is always printed; the keyed log line is written only in debug mode.
         if(AppHelper.debugMode) {
            Log.e("NewTipAlertControl", TextHelper.newBuilderOf("insert new tip alert item fail: key = ").append(this.tipKey).toString());
         }
      }

      return false;
   }

   public NewTipAlertOperation(TipAlertCache tipAlertCache, String key) {
      this.dbManager = tipAlertCache;
      this.tipKey = key;
   }


}
