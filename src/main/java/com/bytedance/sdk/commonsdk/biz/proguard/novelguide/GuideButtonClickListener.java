/*
 * Handles the guide button that leads to the bookshelf. If the reader manager reports playback,
 * the click opens a second full-screen guide of type stop_tts_for_goto_book_shelf_dlg instead of
 * leaving. Otherwise it queues a launch of the bookshelf tab and reports a click event. The event
 * shape depends on whether the book is already on the shelf. In every case the current guide
 * activity finishes. The constructor only stores the values the click reads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class GuideButtonClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity guideActivity;
    public final boolean keepOpen;
    /**
     * Chooses between the two event shapes reported when nothing is playing.
     */
    public final boolean isAddedToShelf;
    public final String sourceId;
    public final String pageSource;
    public final String extraField1;
    public final String extraField2;
    public final String extraField3;

    @Override
    public void onClick(View v) {
        // When playback is active, no bookshelf launch and no event report happen; the new guide
        // takes this one's place.
        if (ReaderManager.getInstance().isPlaying()) {
            Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.getCurrentActivity().startActivity(intent);
        } else {
            // Posted 100 ms late, as in the finish listener, so the guide's finish() below runs
            // first.
            NovelUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NovelHomeActivity.launch(AppHelper.getAppContext(),
                            "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
                }
            }, 100L);

            if (isAddedToShelf) {
                NovelUtils.reportEvent("novel",
                        "click", "addedtoshelf",
                        "yes", null);
            } else {
                // In this branch isAddedToShelf is always false, so a null or empty sourceId falls
                // back to AdUtils.getReadModeTag(false); a non-empty sourceId is used as is.
                String service_id = !TextUtils.isEmpty(sourceId) ? sourceId : AdUtils.getReadModeTag(isAddedToShelf);
                NovelUtils.reportEvent(
                        service_id,
                        "click", pageSource,
                        "addedtoshelf_yes", extraField1, extraField2, extraField3);
            }
        }
        // Reached on both branches, so the guide closes whether or not the stop-playback guide was
        // opened.
        guideActivity.finish();
    }

    public GuideButtonClickListener(
            NovelFloatGuideActivity guideActivity,
            boolean keepOpen,
            boolean isAddedToShelf,
            String sourceId,
            String pageSource,
            String extraField1,
            String extraField2,
            String extraField3
    ) {
        this.guideActivity = guideActivity;
        this.keepOpen = keepOpen;
        this.isAddedToShelf = isAddedToShelf;
        this.sourceId = sourceId;
        this.pageSource = pageSource;
        this.extraField1 = extraField1;
        this.extraField2 = extraField2;
        this.extraField3 = extraField3;
    }
}
