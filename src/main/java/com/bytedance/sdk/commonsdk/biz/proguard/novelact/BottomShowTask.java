/*
 * Switches a ReaderBottomView's bottom bar to a given display type, reading and writing the view's
 * state through its static accessors. It stops when the layout is missing or when type 0 would
 * overwrite a non-zero action type. Otherwise it records the type, and the page id as the channel.
 * Outside night mode, and when the pending state differs, it sends a report event for the
 * "yunying" channel and resets both icons' visibility and alpha. The type then picks what is
 * shown: 0 reloads data from the cache key, 1 shows the normal text, and 2 hides that text to
 * animate the icons and queue a ShowViewTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class BottomShowTask implements Runnable {
        /**
         * The view whose bar is changed. Each of its parts is fetched through a static getter and
         * checked for null before use.
         */
        public final ReaderBottomView reader;
        public final String pageId;
        /**
         * Only type 2 reads this flag. When it is false, the icon animations and the delayed
         * ShowViewTask are skipped.
         */
        public final boolean autoHide;
        /**
         * Values 0, 1 and 2 select the switch branches. Any other value still updates action type,
         * channel and icons, but shows no text.
         */
        public final int bottomType;


        public BottomShowTask(ReaderBottomView reader, int bottomType, String pageId, boolean autoHide) {
            this.reader = reader;
            this.bottomType = bottomType;
            this.pageId = pageId;
            this.autoHide = autoHide;
        }

        @Override
        public void run() {
            if (ReaderBottomView.getBottomLayout(reader) == null) {
                return;
            }
            // Type 0 may not replace an action already set to another type. For example, type 2
            // followed by type 0 leaves the bar on 2.
            if (ReaderBottomView.getActionType(reader) != 0 && bottomType == 0) {
                return;
            }
            NovelLog.logDebug("NovelNewActUtils", TextHelper.newBuilder("show, bottomType =  ").append(bottomType).toString());
            reader.actionType = bottomType;
            ReaderBottomView.setChannel(reader, pageId);
            // The icon reset is skipped in night mode or when the pending state already equals
            // this type. The pending state is only written when the second icon exists.
            if (ReaderBottomView.getPendingState(reader) != bottomType && !ReaderBottomView.isNightMode(reader)) {
                if (TextUtils.equals("yunying", reader.channel)) {
                    AdUtils.reportEvent("1022", "show", "readpage", "noad", "novel", "yunying", null);
                }

                if (ReaderBottomView.getFirstIcon(reader) != null) {
                    // Icons are shown for every type except 0 and 1. The first starts opaque and
                    // the second transparent, ready for the case 2 animations.
                    ReaderBottomView.getFirstIcon(reader).setVisibility(!(bottomType == 0 || bottomType == 1) ? View.VISIBLE : View.GONE);
                    ReaderBottomView.getFirstIcon(reader).setAlpha(1);
                }
                if (ReaderBottomView.getSecondIcon(reader) != null) {
                    ReaderBottomView.getSecondIcon(reader).setVisibility(!(bottomType == 0 || bottomType == 1) ? View.VISIBLE : View.GONE);
                    ReaderBottomView.getSecondIcon(reader).setAlpha(0);
                    ReaderBottomView.setPendingState(reader, bottomType);
                }
            }
            switch (bottomType) {
                case 0:
                    reader.loadData(ReaderBottomView.getCacheKey(reader));
                    if (ReaderBottomView.getNormalText(reader) == null){
                        return;
                    }
                    ReaderBottomView.getNormalText(reader).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (ReaderBottomView.getNormalText(reader) == null){
                        return;
                    }
                    ReaderBottomView.getNormalText(reader).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Type 2 does nothing more in night mode, or when any text or icon view is
                    // missing, or when autoHide is false.
                    if (ReaderBottomView.isNightMode(reader)) {
                        return;
                    }
                    if (ReaderBottomView.getNormalText(reader) == null || ReaderBottomView.getLoomingText(reader)== null) {
                        return;
                    }
                    if (ReaderBottomView.getSecondIcon(reader) == null || ReaderBottomView.getFirstIcon(reader) == null || !autoHide){
                        return;
                    }
                    ReaderBottomView.getNormalText(reader).setVisibility(View.GONE);
                    // The normal text stays hidden while the icons animate. ShowViewTask receives
                    // this task and is posted on the looming text view to run after 5000 ms.
                    ReaderBottomView.getLoomingText(reader).postDelayed(new ShowViewTask(this),5000);
                    reader.playFadeScale(ReaderBottomView.getFirstIcon(reader));
                    reader.playBounceAnimation(ReaderBottomView.getSecondIcon(reader));
                    break;
            }
        }
    }
