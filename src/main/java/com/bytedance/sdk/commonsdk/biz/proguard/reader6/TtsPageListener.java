/*
 * Drives voice reading as the page list reports selection and load progress. onPageSelected finds
 * the chosen page through the ReaderManager singleton and records it as PagePrefetcher's
 * pageManager. It then resolves the page's text. With non-empty text, it may switch the tone to
 * the AI role, starts TTS, and asks the player to preload the neighbouring pages.
 * onProgressChanged either shows the charge menu, speaks a removal notice, or rolls reading back
 * to this listener's fixed position and reports a chapter load failure. Both methods finish by
 * calling reader.updateNavigation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.GuideConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Holder;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;

public class TtsPageListener implements PageListener {
    /**
     * Page index written back into reader.pageIndex when loading fails and the reader has no
     * current page; fixed at construction.
     */
    public final int position;
    public final VoiceBookController reader;
    
    public TtsPageListener(VoiceBookController reader, int position) {
        this.reader = reader;
        this.position = position;
    }

    @Override
    public void onPageSelected(int pageIndex) {
        String text = null;
        // 获取所选页面及其章节内容
        ReaderManager manager = ReaderManager.getInstance();
        // If either field is null, text stays null, so TTS and preloading are skipped and only the
        // navigation update runs.
        if (manager.pageMap != null && manager.chapterInfo != null) {
            // 获取对应索引的页面对象
            ReadingState page = manager.getPageByIndex(pageIndex);
            PagePrefetcher manager2 = PagePrefetcher.getInstance();
            // Set before the counter check, so the prefetcher tracks the page even when it has no
            // counter.
            manager2.pageManager = page;
            Holder callback = page.counter;
            if (callback != null) {
                PagePrefetcher manager3 = PagePrefetcher.getInstance();
                // selectPage takes the counter value as a string, so a value of 12 is passed as
                // "12".
                String page2 = String.valueOf(callback.value);
                manager3.selectPage(page2);
            }
            text = manager.chapterInfo.resolveText(page);
        }

        //  TTS播放处理、播放内容有效性
        if (!TextUtils.isEmpty(text)) {
            // 判断是否需要切换为动态角色
            ToneSelectMenu toneMenu = ToneSelectMenu.getInstance();
            // With multi-role off, neither the switch nor the tone label refresh happens.
            if (toneMenu.multiRoleEnabled) {
                // The AI-role switch is only considered while a page is already playing.
                if (VoiceBookController.getInstance().isPlayingPage()) {
                    BookEntry usageState = MultiRoleTtsManager.getInstance().getUsageState();
                    // Switching needs both time sources summed above zero (0 + 30 passes) or an
                    // VIP usage state; a stored -1 means no manual reading choice was made.
                    int sysTime = MultiRoleTtsManager.getInstance().getRemainingTime(true);

                    // 如果有时长 或者 VIP，
                    // 且当前为动态角色或用户之前没手动选过朗读方式，
                    // 切换朗读方式为 动态角色朗读
                    if ((MultiRoleTtsManager.getInstance().getRemainingTime(false) + sysTime > 0 || usageState.isVip)
                            && (MultiRoleTtsManager.getInstance().aiRoleEnabled || -1
                            == MultiRoleTtsManager.getInstance().context
                            .getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_last_hand_select_type", -1))) {
                        // 设置 自动切换为动态角色 状态为true
                        toneMenu.setAiRoleChecked(true);
                        // ReaderSession.handleAction applies the AI tone on the next play-status change.
                        toneMenu.toneChanged = true;
                        VoiceSettings.setMutiOfflineType(VoiceSettings.isType());
                        // Progress is saved right after the tone switch is flagged.
                        VoiceBookController.getInstance().saveReadProgress();
                    }
                }
                // The label is refreshed whenever multi-role is on, even if no switch happened
                // above.
                ReaderMessenger.getInstance().updateToneText(ToneSelectMenu.getInstance().getCurrentToneName());
            }

            // 开始朗读、传入文本
            ReaderMessenger.getInstance().startVoiceToTts(text);
            // 播放时预加载前后页面
            String preLoadKey = ShiftPageModelCache.formatPosition(0, 0, 0);
            BookReader bookReader = reader.player;
            if(bookReader != null ) {
                // For pageIndex 5, page 6 is requested with a play trigger and page 4 with a pause
                // trigger, both under the same preload key.
                bookReader.loadBookPage(pageIndex + 1, preLoadKey, new VoicePlayTriggerListener(reader));
                reader.player.loadBookPage(pageIndex - 1, preLoadKey, new VoicePauseTriggerListener(reader));
            }
        }

        // Runs whether or not any text was found.
        reader.updateNavigation(pageIndex);
    }


    @Override
    public void onProgressChanged(int progress, int total) {
        // Progress codes 1 and 2 open the charge menu; every other code falls through to the
        // checks below.
        if (progress == 1 || progress == 2) {
            ReaderMessenger.getInstance().showChargeMenu();
        } else if (reader.hasCurrentPage()) {
            // The reader still has a page, so a notice that the chapter was removed is spoken with
            // the guide TTS id.
            reader.speakText("因部分内容不符合国家相关法律法规要求，本章已下架", GuideConstants.guideTtsId);
        } else {
            reader.pageIndex = position;
            PagePrefetcher manager = PagePrefetcher.getInstance();
            ReadingState state = manager.readingState;
            // The prefetcher's stored reading state is restored before dispatchAction, so the
            // session acts on that state.
            manager.pageManager = state;
            ReaderSession.getInstance().dispatchAction();
            ReaderMessenger.getInstance().loadChapterFail();
        }
        // Receives total here, whereas onPageSelected passes the page index.
        reader.updateNavigation(total);
    }
}
