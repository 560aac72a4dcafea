/*
 * Runs the new-user bonus preview on the reader pay page. show makes the root layout visible,
 * stores the trial info and task data, then updateViews fills title, image, description and button
 * text, applies theme colours and registers a login listener. View fields are looked up once by
 * findViews from the root layout of the two-argument constructor; with the one-argument
 * constructor rootLayout stays null, so show, hide, findViews and applyThemeColors return early.
 * Tapping the claim button opens the reader login screen.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.BonusLoginListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import reader.chapter.model.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 阅读器支付页中奖励预览的逻辑
 */
public class BonusPreviewManager implements View.OnClickListener {

    public LinearLayout bonusBackground;
    public TextView titleText; // 标题
    public NovelContainerImageView bonusImage; // 中间图
    public TextView descText; // 描述
    public NovelReaderNewUserBonusView reclaimButton; // 领取按钮
    public RelativeLayout rootLayout;
    /**
     * Used by applyThemeColors to look up the reader session.
     */
    public Context context;
    public ChapterInfo.FreeTrialInfo bonusInfo; // 新用户福利信息
    public TaskInfo bonusData; // 新用户福利查询任务信息

    /**
     * findViews runs here, so the view fields are ready before show is called.
     */
    public BonusPreviewManager(Context context, RelativeLayout rootLayout) {
        this.context = context;
        this.rootLayout = rootLayout;
        findViews();
    }

    /**
     * No root layout is kept, so every view field stays null.
     */
    public BonusPreviewManager(Context context) {
        this.context = context;
    }

    public void setBonusData(ChapterInfo.FreeTrialInfo bonusInfo, TaskInfo data) {
        this.bonusInfo = bonusInfo;
        this.bonusData = data;
        if (data != null) {
            String label = data.label;
            if (!TextUtils.isEmpty(label)) {
                // 可能包含gid
                try {
                    // A label that is not valid JSON throws here; the exception is only printed
                    // and the stored fields are already set.
                    JSONObject json = new JSONObject(label);
                    json.optLong("gid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the claim button reacts, and only once bonusData has been stored; otherwise the tap
        // does nothing.
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn) {

            if (bonusData != null) {
                openLogin(v.getContext(), bonusData.retries, "gift_sevendays_reader");
            }
        }
    }

    /**
     * Static, so callers can open login without an instance.
     */
    public static void openLogin(Context context, int retries, String label) {
        AdUtils.isDisabled();
        boolean guest = retries == -1;// 通过是否可以重试查询得到福利来判断是游客态还是登录态
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        // Example: retries -1 gives source novel_guest1dayfree; retries 0 or 3 gives
        // novel_mianfeidu.
        intent.putExtra("LOGIN_SOURCE", guest ? "novel_guest1dayfree" : "novel_mianfeidu");
        // Needed because the caller's context may not be an Activity, and Android requires a new
        // task to start one from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        NovelLog.d("BonusPreviewManager", "onClicked() called. Not Login");
    }

    // 获取控件
    public void findViews() {
        // Without a root layout every view field stays null; later code null-checks each field
        // before use.
        if (rootLayout == null) {
            return;
        }

        bonusBackground = (LinearLayout) rootLayout.findViewById(R.id.novel_bonus_bg);
        titleText = (TextView) rootLayout.findViewById(R.id.novel_new_user_bonus_sub_title);
        bonusImage = (NovelContainerImageView) rootLayout.findViewById(R.id.novel_new_user_bonus_image);
        LinearLayout descArea = (LinearLayout) rootLayout.findViewById(R.id.novel_new_user_bonus_desc_area);
        descText = (TextView) rootLayout.findViewById(R.id.novel_new_user_bonus_desc_text);
        reclaimButton = (NovelReaderNewUserBonusView) rootLayout.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        // The listener is attached only when the button exists, routing its taps to onClick.
        if (reclaimButton != null) {
            reclaimButton.setOnClickListener(this);
        }
    }

    /**
     * Picks the panel background from the reader theme, compared ignoring case: defaultDark uses a
     * fixed colour resource, the six listed themes take the session's own background colour so the
     * panel matches the page, and any other theme uses the white resource. Title and description
     * colours are fixed for every theme.
     */
    public final void applyThemeColors() {
        if (rootLayout == null) {
            return;
        }
        Resources resources = rootLayout.getResources();
        if (resources == null) {
            return;
        }
        String currentTheme = (String) ReaderSession.getInstance(context).getReaderTheme();
        int backgroundColor;
        if (currentTheme.equalsIgnoreCase("defaultDark")) {// 默认夜间
            backgroundColor = resources.getColor(R.color.novel_color_000000_day);
        } else if (currentTheme.equalsIgnoreCase("simple") || currentTheme.equalsIgnoreCase(
                "gray") || currentTheme.equalsIgnoreCase(
                "parchment") || currentTheme.equalsIgnoreCase("darkyellow") || currentTheme.equalsIgnoreCase(
                "eye_friendly") || currentTheme.equalsIgnoreCase(
                "memory")) {
            backgroundColor = ReaderSession.getInstance(context).getBackgroundColor();
        } else {
            backgroundColor = resources.getColor(R.color.novel_color_ffffff_day);
        }
        if (titleText != null) {
            titleText.setTextColor(resources.getColor(R.color.novel_bonus_title_color));
        }
        if (bonusBackground != null) {
            bonusBackground.setBackgroundColor(backgroundColor);
        }
        if (descText != null) {
            descText.setTextColor(resources.getColor(R.color.novel_bonus_desc_color));
        }
    }

    // 注册登陆事件
    public void registerLoginEvent2() {
        if (AppHelper.DEBUG) {
            Log.d("BonusPreviewManager", "registerLoginEvent() called");
        }
        // Hands this manager, the AbstractBookShelfItem class and a new BonusLoginListener
        // wrapping this manager to NovelUtils.putWithSink.
        NovelUtils.putWithSink(this, AbstractBookShelfItem.class, new BonusLoginListener(this));
    }

    /**
     * Only hides the layout; stored bonus data is kept.
     */
    public void hide() {
        if (rootLayout == null) {
            return;
        }
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * 用于更新控件显示内容，应用主题颜色并注册登陆事件
     */
    public void updateViews() {
        // Without bonus info nothing runs, not even the show report.
        if (bonusInfo == null) {
            return;
        }
        NovelStatistics.reportNewUserTask("show", "gift_sevendays_reader", "");

        if (titleText != null) {
            titleText.setText(bonusInfo.title);
        }
        if (bonusImage != null) {
            bonusImage.setImageUrl(bonusInfo.imgUrl);
        }
        if (descText != null) {
            descText.setText(bonusInfo.desc);
        }
        if (reclaimButton != null) {
            reclaimButton.setBonusText(bonusInfo.buttonDoc);
        }

        applyThemeColors();
        // Runs on every updateViews, so each show registers again.
        registerLoginEvent2();

    }

    /**
     * Both checks come before the visibility change, so the panel never appears without bonus info
     * or a layout; data may be null, in which case the claim button does nothing.
     */
    public void show(ChapterInfo.FreeTrialInfo bonusInfo, TaskInfo data) {
        if (bonusInfo == null) {
            return;
        }
        if (rootLayout == null) {
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);
        // Must precede updateViews, which reads the fields stored here.
        setBonusData(bonusInfo, data);
        updateViews();
    }
}
