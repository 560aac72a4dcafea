package app.novel.lastread;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.SSXu733SSXu6fbu733.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.a0BA9su101a0BA9su9a4u101;

import org.json.JSONObject;

public final class LastReadSaver implements Runnable {
    
    public final Context context;
    
    public LastReadSaver(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        // Replaces the cached record with a freshly built one and clears the flag even when the
        // new record is null. Only a non-null record is persisted.
        JSONObject oldRecord = pv4ItZu102pv4ItZu792u102.pv4ItZĂpv4ItZޒĂ;
        JSONObject newRecord = pv4ItZu102pv4ItZu792u102.pv4ItZĂpv4ItZޒĂ(this.context);
        pv4ItZu102pv4ItZu792u102.pv4ItZĂpv4ItZޒĂ = newRecord;
        pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā = false;
        if (newRecord != null) {
            a0BA9su101a0BA9su9a4u101.NJX34ďNJX34Ѧď(this.context, "com.baidu.channel.novel.lastreadbook", newRecord.toString());
        }
    }
}
