/*
 * Click handler that reports a statistics event chosen by shelf state and then closes the guide
 * activity. All values are fixed at construction, so one listener instance always reports the same
 * event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.NovelStatHelper;

public class AddToShelfClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String bookId;
    public final String source;
    public final String extraOne;
    public final String extraTwo;
    public final String extraThree;

    public AddToShelfClickListener(NovelFloatGuideActivity novelFloatGuideActivity, boolean z,
     String str, String str2, String str3, String str4, String str5) {
        this.activity = novelFloatGuideActivity;
        this.addedToShelf = z;
        this.bookId = str;
        this.source = str2;
        this.extraOne = str3;
        this.extraTwo = str4;
        this.extraThree = str5;
    }

    /**
     * When addedToShelf is true, a fixed novel event is sent. Otherwise the event carries
     * addedtoshelf_no, the source and the three extra values, and is keyed by bookId.
     */
    public void onClick(View view) {
        if (this.addedToShelf) {
            NovelUtils.reportEvent("novel", "click", "addedtoshelf", "no", null);
        } else {
            String str;
            str = "addedtoshelf_no";
            // An empty or null bookId falls back to the tag from getReadModeTag. In this branch
            // addedToShelf is false, so it is the tag for false.
            if (TextUtils.isEmpty(this.bookId)) {
                NovelUtils.reportEvent(NovelStatHelper.getReadModeTag(this.addedToShelf), "click",
                        this.source, str, this.extraOne, this.extraTwo, this.extraThree);
            } else {
                NovelUtils.reportEvent(this.bookId, "click", this.source, str,
                        this.extraOne, this.extraTwo, this.extraThree);
            }
        }
        // Runs after both branches, so the activity closes after every click.
        this.activity.finish();
    }
}
