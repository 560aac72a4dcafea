/*
 * Turns an entry result into navigation from the shelf tab. A value of "detail" opens the detail
 * activity with a POST to the detail base URL, whose body is built from the entry's expireAt. A
 * value of "content" opens the third-party detail activity at the entry's key URL after tagging
 * its data parameter. A null entry or any other value does nothing, and a failure posts message 4
 * to the tab's download handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ExpiringEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ShelfNavigationHandler implements ResultCallback<ExpiringEntry> {
    public final NovelBookShelfTab shelfTab;

    public ShelfNavigationHandler(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(ExpiringEntry expiringEntry) {
        if (expiringEntry != null) {
            if (!TextUtils.isEmpty(expiringEntry.value) && expiringEntry.value.equals("detail")) {
                long j = expiringEntry.expireAt;
                String str = NetworkUtils2.getDetailBaseUrl() + "&type=detail";
                // The post body is "data=" followed by whatever buildDetailData returns for this
                // tab and expireAt, and it reaches the activity as key_request_postdata alongside
                // the post method.
                String textHelper = TextHelper.newBuilderOf("data=").append(NovelBookShelfTab.buildDetailData(this.shelfTab, j)).toString();
                Intent intent = new Intent(NovelBookShelfTab.getTabContext(this.shelfTab), DiscoveryNovelDetailActivity.class);
                intent.putExtra("key_request_url", str);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", textHelper);
                intent.putExtra("key_novel_title", "书籍详情");
                intent.putExtra("key_need_params", true);
                // CLEAR_TOP brings an existing detail activity forward by clearing those above it;
                // NEW_TASK lets startActivity work even when the tab's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelBookShelfTab.getTabContext(this.shelfTab).startActivity(intent);
            } else if (!TextUtils.isEmpty(expiringEntry.value) && expiringEntry.value.equals("content") && !TextUtils.isEmpty(expiringEntry.key)) {
                String url = expiringEntry.key;
                // Add "frombox" to the JSON carried in the "data" query parameter
                try {
                    // Example: for a key ending in ?data=%7B%22id%22%3A1%7D the data decodes to
                    // {"id":1} and becomes {"id":1,"frombox":true}, and the encoded old JSON is
                    // then swapped for the encoded new JSON inside the URL. A missing data
                    // parameter makes decode throw on null and the catch leaves url unchanged; if
                    // the encoded form does not appear verbatim in the URL, replace changes
                    // nothing.
                    String data = URLDecoder.decode(Uri.parse(url).getQueryParameter("data"), "UTF-8");
                    JSONObject dataJson = new JSONObject(data);
                    dataJson.put("frombox", true);
                    String newData = dataJson.toString();
                    url = url.replace(URLEncoder.encode(data), URLEncoder.encode(newData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The URL, rewritten or not, passes through resolveUrl before it is handed to the
                // activity as bdsb_light_start_url.
                String lightUrl = AppInfo2.resolveUrl(url);
                Intent intent2 = new Intent(NovelBookShelfTab.getTabContext(this.shelfTab), DiscoveryThirdNovelDetailActivity.class);
                intent2.putExtra("bdsb_light_start_url", lightUrl);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelBookShelfTab.getTabContext(this.shelfTab).startActivity(intent2);
            }
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onFailure() {
        // Failure uses what 4, which differs from the 1, 2 and 3 sent by the other shelf
        // callbacks.
        Message.obtain(NovelBookShelfTab.getDownloadHandler(this.shelfTab), 4).sendToTarget();
    }
}
