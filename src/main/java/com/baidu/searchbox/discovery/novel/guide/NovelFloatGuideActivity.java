package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BuyFreeAdAuthDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideParams;

/**
 * Translucent screen that shows one reader guide or prompt over the current page, chosen by the
 * intent's "guide_type" ("add_to_shelf_dlg", "reward_ad_success_dialog", ...), in full screen when
 * "is_fullscreen" is set. The shown content follows the screen's lifecycle through one of the two
 * callback interfaces; a guide type this screen has no content for closes it at once.
 */
public class NovelFloatGuideActivity extends Activity {
    public static final String TAG = "NovelFloatGuideActivity";

    /** A guide content's lifecycle: a on back pressed, b on pause, c on resume. */
    public interface a0BA9su101a0BA9su9a4u101 {
        void a(Activity activity);

        void b(Activity activity);

        void c(Activity activity);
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
        guideType = getIntent() == null ? null : getIntent().getStringExtra("guide_type");
        if ("buy_free_ad_auth_dlg".equals(guideType)) {
            // NovelGuideUtils.showBuyFreeAdAuthDialog opens this type; its callers are reading-page entries, which BuyFreeAdAuthDialog marks by an empty source name.
            BuyFreeAdAuthDialog dialog = new BuyFreeAdAuthDialog(getIntent().getStringExtra("extra"));
            dialog.guideParams = new GuideParams(this, null);
            dialog.show(getFragmentManager(), guideType);
            guideContent = dialog;
        }
        if (guideContent == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideContent instanceof a0BA9su101a0BA9su9a4u101) {
            ((a0BA9su101a0BA9su9a4u101) guideContent).c(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideContent instanceof a0BA9su101a0BA9su9a4u101) {
            ((a0BA9su101a0BA9su9a4u101) guideContent).b(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onPause(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (guideContent instanceof a0BA9su101a0BA9su9a4u101) {
            ((a0BA9su101a0BA9su9a4u101) guideContent).a(this);
        } else if (guideContent instanceof InterstitialManager) {
            ((InterstitialManager) guideContent).onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }
}
