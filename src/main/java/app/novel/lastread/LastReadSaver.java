/*
 * Rebuilds the last-read book record when run, stores it as LastReadRecord's cached record, clears
 * its rebuild flag and saves the JSON text to default preferences.
 */
package app.novel.lastread;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.SSXu733SSXu6fbu733.LastReadRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.DefaultPrefs;

import org.json.JSONObject;

public final class LastReadSaver implements Runnable {
    
    public final Context context;
    
    public LastReadSaver(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        JSONObject oldRecord = LastReadRecord.cachedRecord;
        JSONObject newRecord = LastReadRecord.build(this.context);
        LastReadRecord.cachedRecord = newRecord;
        LastReadRecord.needsRebuild = false;
        // A null build still replaces the cache and clears the flag, but leaves the saved
        // preference string as it was.
        if (newRecord != null) {
            DefaultPrefs.putString(this.context, "com.baidu.channel.novel.lastreadbook", newRecord.toString());
        }
    }
}
