// Stand-in for the AppLog analytics SDK's data observer (com.bytedance.applog); not served by Maven Central.
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid,
                       String newSsid) throws JSONException;

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject config);

    void onAbVidsChange(String vids, String extVids);
}
