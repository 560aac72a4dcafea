/*
 * Shows a consent message in which two bracketed titles are clickable links, plus agree and
 * not-agree buttons. initView builds the message around the app name, attaches a ClickableSpan to
 * each title by finding it with indexOf, and enables LinkMovementMethod so the spans receive taps.
 * Each link logs a throttled stat and opens an in-app web page through the inherited activityRef.
 * The privacy link also reads the dynamic config to choose the company text in its URL. Either
 * button dismisses and then reports to the callback given in the constructor, and initListener is
 * empty because all wiring happens in initView.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

public class PrivacyDialog extends AdDialog {

    /**
     * The callback is stored before any view wiring. The 3000L value is passed straight to the
     * AdDialog constructor.
     */
    public PrivacyDialog(Activity context, PrivacyCallback pCallback) {
        super(context, 3000L);
        callback = pCallback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    public interface PrivacyCallback {
        void onCancel();

        void onOk();
    }

    /**
     * Assigned only by the constructor. If it is null, the buttons only dismiss.
     */
    private PrivacyCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_privacy_dialog;
    }

    @Override
    protected boolean shouldDismissOnBack() {
        return false;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    /**
     * No try block here, so any exception from building or starting the intent propagates into the
     * span's click handler.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(activityRef.get(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        activityRef.get().startActivity(intent);
    }

    @Override
    protected void initView() {
        TextView protocolText = findViewById(R.id.tv_protocol);
        TextView agreeBtn = findViewById(R.id.btn_agree);
        TextView notAgreeBtn = findViewById(R.id.btn_not_agree);
        // Each title must stay in the message exactly as written, because indexOf locates each
        // span range from it. A missing title would give -1 as the start.
        String userAgreement = "《用户协议》";
        String privacyPolicy = "《隐私政策》";
        String privacyContent = "欢迎使用" + AppUtils.getAppName() +
                "!我们非常重视您的隐私和个人信息保护。在您使用此应用前，请认真阅读"
                + userAgreement + "及" + privacyPolicy +
                "，您同意并接受全部条款后方可开始使用" + AppUtils.getAppName() + "。" +
                "点击“同意”，即表示您同意本条款及用户隐私协议，并确认您已经阅读。" +
                "本软件稍后需要向您申请获取相关权限，在此，我们对一些重要的权限使用做出解释说明，请您仔细阅读并充分理解。" + "重要权限说明:";

        SpannableString spannableString = new SpannableString(privacyContent);
        // A tap logs the agreement stat and then opens the service agreement URL. updateDrawState
        // gives the span the link color and an underline.
        ClickableSpan clickableSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
                openWebPage(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        };
        // Each title is six characters including its brackets, so the span covers [start, start +
        // 6).
        spannableString.setSpan(clickableSpanAgreement, privacyContent.indexOf(userAgreement), privacyContent.indexOf(userAgreement) + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
                // With app name "Demo", the URL becomes base + "?name=Demo" followed by one of the
                // company suffixes below.
                String webUrl = ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName();
                NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                // If any level of the config chain is null, the code falls back to the short
                // company text. Only a companyShow of exactly 0 selects the longer form.
                if (config != null && config.getAppIn() != null && config.getAppIn().getPrivacy() != null) {
                    if (config.getAppIn().getPrivacy().getCompanyShow() == 0) {
                        webUrl += "&company=范例集团（以下称为\"我司\"）";
                    } else {
                        webUrl += "&company=我司";
                    }
                } else {
                    webUrl += "&company=我司";
                }
                openWebPage(webUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpanPrivacy, privacyContent.indexOf(privacyPolicy), privacyContent.indexOf(privacyPolicy)
                + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // Without this movement method, the ClickableSpans would be drawn but would not react to
        // taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        notAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before the callback, so the callback runs after the dialog has
                // been asked to close.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
    }

    /**
     * Left empty because the buttons and spans are all set up in initView.
     */
    @Override
    protected void initListener() {

    }
}
