/*
 * Shows a centered dialog with a title, an icon from a drawable resource, rules content rendered
 * as HTML in a WebView, and an info-flow ad. All input arrives through the constructor and is
 * applied once in initViews. initListeners adds nothing, and the back-press, title and
 * close-button hooks return true.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.HtmlFormatter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.tencent.smtt.sdk.WebView;

public class RuleExplanationDialog extends AdDialog {
    private Activity activity;
    private FrameLayout adContainer;
    private ImageView iconView;

    private String title;
    private String content;
    private int resId;

    private TextView titleView;
    private WebView contentWebView;

    public RuleExplanationDialog(Activity activity, String title, String content,int resId){
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.resId = resId;

        // Outside touches and the cancel call do not close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setGravityAndWidth(Gravity.CENTER, 0.78f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_explain_rules;
    }

    @Override
    protected void initViews() {
        // The view under tv_content is a WebView in this layout; its scrollbars overlay outside
        // the content area and zoom is turned off.
        contentWebView = findViewById(R.id.tv_content);
        contentWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        contentWebView.getSettings().setSupportZoom(false);
        adContainer = findViewById(R.id.fl_ad_container);
        iconView = findViewById(R.id.iv_dialog_icon);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);

        // The raw content is wrapped by HtmlFormatter and then loaded as UTF-8 text/html with a
        // null base URL, so relative links have no base to resolve against.
        String html = HtmlFormatter.format(content);
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        contentWebView.setVisibility(View.VISIBLE);

        // The icon is loaded through GlideUtils from resId, the drawable resource passed to the
        // constructor.
        GlideUtils.withResId(activity,resId,iconView);

        // Shows the info-flow ad for the top-of-popup location from the global config inside
        // adContainer.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity,adContainer,ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected boolean isCancelOnBackPressed() {
        return true;
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isShowCloseButton() {
        return true;
    }
}
