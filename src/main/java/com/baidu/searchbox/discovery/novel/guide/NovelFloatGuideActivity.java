package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.RewardVideoAdAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BuyBonusPreviewDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BuyFreeAdAuthDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.AddToShelfClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.DisableClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.EnableClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FinishGuideClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FinishOnClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FloatGuideDialogDismissFinisher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FloatGuidePopupHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideButtonClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideParams;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.JumpChapterClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.NovelRewardDialog;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.ad.parcel.AdParcel;
import novel.reader.core.model.BookInfo;
import reader.chapter.model.RewardAdData;

/**
 * Translucent screen that shows one reader guide or prompt over the current page, chosen by the
 * intent's "guide_type" ("add_to_shelf_dlg", "reward_ad_success_dialog", ...), in full screen when
 * "is_fullscreen" is set. The shown content follows the screen's lifecycle through one of the two
 * callback interfaces; a guide type this screen has no content for closes it at once.
 */
public class NovelFloatGuideActivity extends Activity {
    public static final String TAG = "NovelFloatGuideActivity";

    /** A guide content's lifecycle: back pressed, pause and resume. */
    public interface GuideContent {
        void onBackPressed(Activity activity);

        void onPause(Activity activity);

        void onResume(Activity activity);
    }

    /** A prompt's lifecycle, for prompts that handle back themselves. */
    public interface InterstitialManager {
        void onPause(Activity activity);

        void onResume(Activity activity);

        void onBackPressed(Activity activity);
    }

    public String guideType;
    public Object guideContent;

    /** True when the guide was opened from the lite reader ("is_litereader"). */
    public static boolean isLiteMode(Activity activity) {
        return activity != null && activity.getIntent() != null
                && activity.getIntent().getBooleanExtra("is_litereader", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        guideType = intent == null ? null : intent.getStringExtra("guide_type");
        if ("buy_free_ad_auth_dlg".equals(guideType)) {
            // NovelGuideUtils.showBuyFreeAdAuthDialog opens this type; its callers are reading-page entries, which BuyFreeAdAuthDialog marks by an empty source name.
            BuyFreeAdAuthDialog dialog = new BuyFreeAdAuthDialog(intent.getStringExtra("extra"));
            dialog.guideParams = new GuideParams(this, null);
            dialog.show(getFragmentManager(), guideType);
            guideContent = dialog;
        } else if ("new_act_task_adopt_dlg".equals(guideType)) {
            // The reward popup RewardTaskRequest was answered with; any button of the view closes this screen.
            NovelRewardDialog dialog = new NovelRewardDialog(this, intent.getStringExtra("extra"));
            setContentView(dialog);
            guideContent = dialog;
        } else if ("buy_book_sale_bouns_dlg".equals(guideType)) {
            // PayPreviewManager's book-sale offer (its SaleActivityInfo extra, read as the dialog's AdVideoInfo).
            BuyBonusPreviewDialog dialog = new BuyBonusPreviewDialog();
            Bundle args = new Bundle();
            args.putString("extra", intent.getStringExtra("extra"));
            dialog.setArguments(args);
            dialog.listener = new FloatGuidePopupHandler(this);
            dialog.show(getFragmentManager(), guideType);
            guideContent = dialog;
        } else if ("reward_ad_success_dialog".equals(guideType)) {
            guideContent = showRewardAdSuccess((RewardAdData) intent.getSerializableExtra("reward_ad_data_info"));
        } else if ("stop_tts_for_goto_book_shelf_dlg".equals(guideType)) {
            // Going to the shelf closes the reader and opens the shelf; keeping on listening only closes this screen.
            guideContent = alert(R.string.novel_stop_tts_for_goto_book_shelf_msg)
                    .setPositiveButton(R.string.novel_stop_tts_for_goto_book_shelf_ok, click(new FinishGuideClickListener(this)))
                    .setNegativeButton(R.string.novel_stop_tts_for_goto_book_shelf_cancel, new FinishOnClickListener(this))
                    .show();
        } else if ("add_to_shelf_dlg".equals(guideType)) {
            // Leaving the reader with the book off the shelf: Logger2 sends the choice, and a back press closes the reader.
            BookInfo book = (BookInfo) intent.getSerializableExtra("bookinfo");
            boolean inited = intent.getBooleanExtra("is_book_inited", false);
            alert(R.string.novel_add_to_shelf_dlg_msg)
                    .setPositiveButton(R.string.novel_add_to_shelf_dlg_ok, click(new EnableClickListener(this, book, inited)))
                    .setNegativeButton(R.string.novel_add_to_shelf_dlg_cancel, click(new DisableClickListener(this, book, inited)))
                    .show();
            guideContent = Logger2.getInstance();
        } else if ("add_to_book_shelf_success_dlg".equals(guideType)) {
            // BookShelfDialogHelper's JSON: the stat fields the shelf listeners take, or only canUseNextSchemeForGotoShelf.
            JSONObject json = parse(intent.getStringExtra("badd_to_book_shelf_success_json"));
            boolean legal = json.optBoolean("isLegal");
            String from = json.optString("ubcFrom"), page = json.optString("ubcPage"), value = json.optString("ubcValue");
            String gid = json.optString("gid"), cid = json.optString("cid");
            guideContent = alert(R.string.novel_add_to_book_shelf_success_dlg_msg)
                    .setPositiveButton(R.string.novel_add_to_book_shelf_success_dlg_ok, click(new GuideButtonClickListener(this,
                            json.optBoolean("canUseNextSchemeForGotoShelf"), legal, from, page, value, gid, cid)))
                    .setNegativeButton(R.string.novel_add_to_book_shelf_success_dlg_cancel,
                            click(new AddToShelfClickListener(this, legal, from, page, value, gid, cid)))
                    .show();
        } else if ("cloud_progress_dialog".equals(guideType)) {
            // ChapterHijackCallback's cloud progress (the shelf answer's last read chapter): jump there, or stay.
            AdParcel progress = intent.getParcelableExtra("extra");
            if (progress != null) {
                guideContent = alert(R.string.novel_cloud_progress_dialog_msg)
                        .setPositiveButton(R.string.novel_cloud_progress_dialog_ok, new JumpChapterClickListener(this, progress))
                        .setNegativeButton(R.string.novel_cloud_progress_dialog_cancel, new FinishOnClickListener(this))
                        .show();
            }
        }
        if (guideContent == null) {
            finish();
        }
    }

    /** The reward the ad gave (free minutes or free chapters, as NovelAdUtils words them), with one button. */
    private Object showRewardAdSuccess(RewardAdData data) {
        if (data == null) {
            return null;
        }
        String message = "";
        if ("time".equals(data.type)) {
            try {
                message = getString(R.string.novel_text_free_time, String.valueOf(Integer.parseInt(data.value) / 60));
            } catch (NumberFormatException e) {
                message = "";
            }
        } else if ("chapter".equals(data.type)) {
            message = getString(R.string.novel_text_free_chapter, data.value);
        }
        RewardVideoAdAlertDialog.Builder builder = new RewardVideoAdAlertDialog.Builder(this);
        builder.views.dismissListener = new FloatGuideDialogDismissFinisher(this);
        return builder.setMessage(message).setPositiveButton(getString(R.string.novel_ad_reward_dig_btn), null).show();
    }

    /**
     * The novel alert dialog with a message; closing it closes this screen. (Read as the dialog of the types whose
     * only first-commit pieces are the guide's button listeners.)
     */
    private BoxAlertDialog.Builder alert(int message) {
        return new BoxAlertDialog.Builder(this).setMessage(message).setOnDismissListener(new FloatGuideDialogDismissFinisher(this));
    }

    /** A dialog button that runs a guide's view click listener (they read no view). */
    private static DialogInterface.OnClickListener click(View.OnClickListener listener) {
        return (dialog, which) -> listener.onClick(null);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideContent instanceof GuideContent) {
            ((GuideContent) guideContent).onResume(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideContent instanceof GuideContent) {
            ((GuideContent) guideContent).onPause(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onPause(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (guideContent instanceof GuideContent) {
            ((GuideContent) guideContent).onBackPressed(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }
}
