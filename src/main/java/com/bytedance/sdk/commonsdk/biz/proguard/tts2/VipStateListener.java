/*
 * Handles a clicked shelf item as the new membership state. When both TtsMemberFlags are set and
 * the item carries data, it clears both flags and compares the new data with the data already in
 * AppHolder.membership to toast a VIP-opened or renewal message. It then stores the item's payload
 * and data as current membership, clears NovelAdRepository when the new data is selected, and
 * finishes UI work in VipStateUiTask on the UI thread. A null item does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.member.TtsMemberFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.BookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.MenuItemCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemData;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class VipStateListener implements MenuItemCallback {
    public final ReaderTtsListener host;

    public VipStateListener(ReaderTtsListener owner) {
        host = owner;
    }



    @Override
    public void onItemClick(BookShelfItem item) {
        if (item != null) {
            if (TtsMemberFlags.vipFlag && TtsMemberFlags.trialFlag) {
                ShelfItemData data = item.shelfData;
                if (data != null) {
                    TtsMemberFlags.vipFlag = false;
                    TtsMemberFlags.trialFlag = false;
                    ShelfItemData data2 = AppHolder.membership.shelfData;
                    if (data2 != null) {
                        String msg = null;
                        // E.g. old unselected and new selected gives the first message; both
                        // selected with new count 5 over old 3 gives the renewal message; any
                        // other case shows nothing.
                        if (!data2.selected && data.selected) {
                            msg = "您已开通VIP，畅享听书";
                        } else {
                            boolean wasSelected = data2.selected;
                            if (wasSelected) {
                                if (data.selected) {
                                    if (data.count > data2.count) {
                                        msg = "VIP续费成功，畅享听书";
                                    }
                                }
                            }
                        }
                        if (msg != null) {
                            DebugLogger.makeText(AppHelper.getAppContext(), msg).show();
                        }
                    }
                }
            }
            // Runs after the comparison, which needs the previous membership data this overwrites.
            AppHolder.membership.setPayload(item.payload);
            AppHolder.membership.shelfData = item.shelfData;
            if (AppHolder.membership.shelfData != null && AppHolder.membership.shelfData.selected) {
                NovelAdRepository.INSTANCE.clear();
            }
            NovelUtils.runOnUiThread(new VipStateUiTask(this));
        }
    }
}
