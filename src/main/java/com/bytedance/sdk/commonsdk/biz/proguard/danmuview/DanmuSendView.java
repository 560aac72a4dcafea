/*
 * A reader-page control with two tap targets: one flips whether the user has danmaku turned on,
 * the other opens an input dialog for sending one. The on/off state is the
 * "KEY_DANMU_IS_USER_OPEN" boolean in the "NOVEL_SP_HUDONG" preferences, read as true when that
 * value or the preferences object is missing. refreshStyle reads it to recolor the card, swap the
 * icon and show or hide the send-text area. Both click paths first need a non-null PayManager that
 * passes the DanmuSendEnabledCheck cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmuview;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.DanmakuSender;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.GlobalState;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuInputDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.danmuconfig.DanmuSendEnabledCheck;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import platform.novel.sdk.ui.danmu.view.core.DanmuShowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class DanmuSendView extends BaseNovelCustomView {

    public RelativeLayout mChapterInfo;
    public ImageView mReadState;
    public LinearLayout mReceiver;
    public TextView sendTextView;
    public PayManager mPayManager;
    public RelativeLayout mCurrentBook;
    public View lastUpdateTime;
    public RelativeCardView mReaderDb;

    /**
     * Passes null attributes to the base view and restyles at once. refreshStyle dereferences
     * mChapterInfo without a null check, so the views must already be bound when this runs.
     */
    public DanmuSendView(Context context, PayManager mPayManager) {
        super(context, null);
        this.mPayManager = mPayManager;
        refreshStyle();
    }

    public static PayManager getPayManager(DanmuSendView view) {
        return view.mPayManager;
    }

    @Override
    public void refreshStyle() {
        // A missing preferences object counts as "open", matching the default of the getBoolean
        // call.
        SharedPreferences hudongPrefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
        boolean isOpen = hudongPrefs != null ? hudongPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true;
        if (mReaderDb != null) {
            mReaderDb.setCardBackgroundColor(NovelAdUtils.getResColor(isOpen ? R.color.NC224 : R.color.NC160));
        }
        if (mReadState != null) {
            mReadState.setImageDrawable(NovelAdUtils.getDrawable(isOpen ? R.drawable.novel_danmu_send_icon_enabled : R.drawable.novel_danmu_send_icon_disabled));
        }
        // Hides the send-text area while danmaku is off, leaving only the toggle icon.
        mChapterInfo.setVisibility(isOpen ? VISIBLE : GONE);
        // Text color and divider are only set on the open branch. When closed they keep their
        // previous colors, which matters little because their container is hidden.
        if (isOpen){
            if (sendTextView != null) {
                sendTextView.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            }
            if (lastUpdateTime != null) {
                lastUpdateTime.setBackgroundColor(NovelAdUtils.getResColor(R.color.NC228));
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Ignores the flag and does not call super, so the selected state never changes. Selection
        // only forces a re-read of the preference.
        refreshStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_send;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void bindViews() {
        mReaderDb = findViewById(R.id.root_layout);
        mReceiver = findViewById(R.id.ll_send_layout);
        mCurrentBook = findViewById(R.id.rl_send_icon_layout);
        mChapterInfo = findViewById(R.id.rl_send_text_layout);

        mReadState = findViewById(R.id.iv_send_icon);
        sendTextView = findViewById(R.id.tv_send_text);
        lastUpdateTime = findViewById(R.id.v_send_text_divider);
    }

    @Override
    public void onInitialize() {
        if (mReceiver != null) {
            // Animates layout changes inside mReceiver over 200 ms.
            LayoutTransition mLayoutTransition = new LayoutTransition();
            mLayoutTransition.setDuration(200);
            mReceiver.setLayoutTransition(mLayoutTransition);
        }
    }

    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }


    @Override
    public void bindListeners() {
        if (mCurrentBook != null) {
            mCurrentBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPayManager == null) {
                        return;
                    }

                    // The PayManager must also implement DanmuSendEnabledCheck, or this cast
                    // throws ClassCastException.
                    if (!((DanmuSendEnabledCheck) mPayManager).isEnabled()) {
                        return;
                    }
                    boolean sharedPrefs;
                    boolean onlyFirst;

                    DanmuSendView danmuSendView = DanmuSendView.this;

                    SharedPreferences hudongPrefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    sharedPrefs = hudongPrefs != null ? hudongPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true;
                    // Flips the stored flag: true becomes false and hides danmaku, false becomes
                    // true and may redraw them.
                    if (sharedPrefs) {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", false);
                        NovelAdUtils.showMiddleToast("弹幕已关闭");
                        DanmuShowManager.getDispatcher(AppHelper.getAppContext()).hideDanmu();
                    } else {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", true);
                        NovelAdUtils.showMiddleToast("弹幕已开启");
                        hudongPrefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                        // Redraws page danmaku only if "KEY_DANMU_ONLINE" is true, which defaults
                        // to false. Otherwise turning danmaku on only changes the flag and the
                        // style.
                        onlyFirst = hudongPrefs != null ? hudongPrefs.getBoolean("KEY_DANMU_ONLINE", false) : false;
                        if (onlyFirst) {
                            hudongPrefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                            // Re-reads the flag written just above, so this normally sees true.
                            onlyFirst = hudongPrefs != null ? hudongPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true;
                            if (onlyFirst) {
                                // preload is called before getDanmuInfo so the session's page info
                                // is loaded before it is read.
                                ReaderSession.getInstance(AppHelper.getAppContext()).preload();
                                JSONObject danmuInfo = ReaderSession.getInstance(AppHelper.getAppContext()).getDanmuInfo();
                                if (danmuInfo != null) {
                                    // Uses the page's clearDanmu, cid, si and ei values, which
                                    // default to false, "" and 0 when absent.
                                    DanmuShowManager
                                            .getDispatcher(AppHelper.getAppContext())
                                            .showPageDanmu(danmuInfo.optBoolean("clearDanmu"),
                                                    danmuInfo.optString("cid"),
                                                    danmuInfo.optInt("si"),
                                                    danmuInfo.optInt("ei"));
                                }
                            }
                        }
                    }
                    if (danmuSendView != null) {
                        // Restyles after the write so the icon and card match the new flag.
                        danmuSendView.refreshStyle();
                    }
                    // This event is reported on every click that passes the enabled check, in both
                    // directions.
                    NovelUtils.reportEvent("novel", "click", "readpage", "barrage", "fsbarrage");
                }
            });
        }
        if (mChapterInfo != null) {
            mChapterInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPayManager == null) {
                        return;
                    }

                    if (!((DanmuSendEnabledCheck) mPayManager).isEnabled()) {
                        return;
                    }

                    // Without page danmu info no dialog opens, but the click event below is still
                    // reported.
                    JSONObject danmuInfo = ReaderSession.getInstance(AppHelper.getAppContext()).getDanmuInfo();
                    if (danmuInfo != null) {
                        // An empty or inverted range sends nothing and skips the event report. For
                        // example, si=5 and ei=5 returns here.
                        if (danmuInfo.optInt("si") >= danmuInfo.optInt("ei")) {
                            return;
                        }

                        // GlobalState.isSending stops a second dialog from opening while one is
                        // pending. It is reset here only when the dialog cannot be shown; after a
                        // successful show it stays true.
                        if (!GlobalState.isSending) {
                            GlobalState.isSending = true;
                            String gid = danmuInfo.optString("gid");
                            String cid = danmuInfo.optString("cid");
                            int chapterIndex = danmuInfo.optInt("si");
                            int npIndex = danmuInfo.optInt("ei");
                            DanmuInputDialog inputDialog = new DanmuInputDialog();
                            // The sender gets the whole info object plus the gid, cid, si and ei
                            // values read from it, and a back-reference to the dialog.
                            inputDialog.danmakuSender = new DanmakuSender(danmuInfo, gid, cid, chapterIndex, npIndex, inputDialog);
                            try {
                                Activity currentActivity = ActivityStack.getCurrentActivity();
                                // The dialog is shown only on a HostActivity that is not
                                // finishing, because it needs that activity's FragmentManager.
                                if (currentActivity != null && currentActivity instanceof HostActivity && !currentActivity.isFinishing()) {
                                    inputDialog.show(((HostActivity) currentActivity).getFragmentManager(), "");
                                    // The weak reference is created and then dropped.
                                    new WeakReference<>(inputDialog);
                                } else {
                                    GlobalState.isSending = false;
                                }
                            } catch (Exception e) {
                                // Any exception while showing clears the flag, so later taps can
                                // try again.
                                GlobalState.isSending = false;
                                e.printStackTrace();
                            }
                        }
                    }
                    // Also reported when a send is already in progress and no dialog opens.
                    NovelUtils.reportEvent("novel", "click", "readpage", "barrage", "fsbarrage");
                }
            });
        }
    }

    /**
     * Declares no methods. What the click handlers need from it comes through the
     * DanmuSendEnabledCheck cast.
     */
    public interface PayManager {

    }
}
