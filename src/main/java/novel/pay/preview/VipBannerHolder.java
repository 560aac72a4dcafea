/*
 * Builds a VIP banner view from a BannerInfo and picks its text from the banner status. On a tap
 * it opens the banner's command link and reports a click event. The constructor inflates the
 * layout and calls bindViews, which finds the child views, styles them, wires clicks and then
 * calls updateContent. The view fields stay null when the status is 1 or no parent is given. The
 * layout is inflated without being attached, so the host adds rootView itself, and hide detaches
 * it.
 */
package novel.pay.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BannerInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class VipBannerHolder implements View.OnClickListener {

    public BannerInfo ad;

    public ViewGroup parent;

    public View rootView;
    public ImageView icon;
    public View container;
    public TextView content;
    public TextView button;

    public VipClickCallback callback;

    /**
     * info must not be null, since its status is read before any check. parent may be null, which
     * leaves rootView null and makes bindViews do nothing.
     */
    public VipBannerHolder(ViewGroup parent, BannerInfo info, VipClickCallback callback) {
        ad = info;
        // status 1 shows no banner
        if (ad.status == 1) {
            return;
        }

        rootView = (parent == null) ? null : LayoutInflater.from(parent.getContext()).
                inflate(R.layout.novel_pay_pop_activity_vip, parent, false);

        this.parent = parent;
        this.callback = callback;

        bindViews();
    }

    public final void bindViews() {
        if (ad == null || rootView == null) {
            return;
        }

        icon = rootView.findViewById(R.id.novel_pay_pop_vip_icon);
        container = rootView.findViewById(R.id.novel_pay_pop_vip_container);
        content = rootView.findViewById(R.id.novel_pay_pop_vip_content);
        button = rootView.findViewById(R.id.novel_pay_pop_vip_button);

        // Styling runs before updateContent, and each view is null-checked because findViewById
        // returns null for an id the layout lacks.
        applyStyle();

        if (button != null) {
            button.setOnClickListener(this);
        }

        if (container != null) {
            container.setOnClickListener(this);
        }
        updateContent();
    }


    public final void applyStyle() {
        if (icon != null) {
            icon.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_pay_pop_activity_vip_icon));
        }

        if (container != null) {
            container.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_pay_pop_activity_vip_background));
        }

        if (content != null) {
            content.setTextColor(NovelAdUtils.getResColor(R.color.NC172));
        }

        if (button != null) {
            button.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_pay_pop_activity_vip_button_background));
            button.setTextColor(NovelAdUtils.getResColor(R.drawable.novel_pay_pop_vip_button_textcolor));
        }
    }

    public final void updateContent() {
        if (ad == null) {
            return;
        }

        // When buttonText is empty, the button keeps the layout's own text.
        if (button != null && !TextUtils.isEmpty(ad.buttonText)) {
            button.setText(ad.buttonText);
        }

        if (content == null) {
            return;
        }

        // Status 0 and 3 show the text as given, and status 2 fills in the remaining time. Any
        // other status leaves the layout's content as it is.
        switch (ad.status) {
            case 0:
            case 3:
                if (!TextUtils.isEmpty(ad.text)) {
                    content.setText(ad.text);
                }
                break;

            case 2:
                boolean isValidLater = ad.remainTime > 0;
                if (isValidLater) {
                    // the remaining seconds are formatted and replace the "X" placeholder of the text
                    String displayTime = "";
                    final long remainSecond = ad.remainTime;

                    if (remainSecond <= 0) {
                        displayTime = "";
                    } else if (remainSecond > 86400) {
                        final int days = (int) Math.floor(remainSecond / 86400);
                        final long leftSeconds = remainSecond - (days * 86400L);
                        final int hours = (int) Math.ceil(leftSeconds / 3600);
                        final long leftSeconds1 = leftSeconds - (hours * 3600L);
                        displayTime = days + "天" + (leftSeconds1 > 0 ? hours + 1 : hours) + "小时";
                    } else if (remainSecond > 3600) {
                        final int hours = (int) Math.floor(remainSecond / 3600);
                        final int minutes = (int) Math.ceil((remainSecond - hours * 3600L) / 60);
                        displayTime = hours + "小时" + minutes + "分";
                    } else {
                        // Here the seconds stay exact: 125 s shows "2分5秒", and exactly 3600 s
                        // shows "60分0秒".
                        if (remainSecond > 60) {
                            final int minutes = (int) Math.floor(remainSecond / 60);
                            final int seconds = (int) Math.ceil(remainSecond - minutes * 60L);
                            displayTime = minutes + "分" + seconds + "秒";
                        } else {
                            displayTime = remainSecond > 0 ? TextHelper.appendIntString(new StringBuilder(), (int) Math.ceil(remainSecond), "秒") : "0秒";
                        }
                    }

                    if (!TextUtils.isEmpty(ad.text)) {
                        // Only the first "X" is replaced; text without an "X" is shown unchanged.
                        content.setText(ad.text.replaceFirst("X", displayTime));
                    }
                } else {
                    if (!TextUtils.isEmpty(ad.text)) {
                        content.setText(ad.text);
                    }
                }
                break;

            default:
                break;
        }
    }

    public void hide() {
        if (rootView != null) {
            CommonUtils.removeFromParent(rootView);
        }
    }


    /**
     * Maps the status to the label that click reporting sends. Status 1 and unknown statuses give
     * an empty string.
     */
    public final String getTrackType() {
        String trackType = "";
        if (ad == null) {
            return trackType;
        }

        if (ad.status == 2) {
            trackType = "VIP_banner_renew2";
        } else if (ad.status == 0) {
            trackType = "VIP_banner_open";
        } else if (ad.status == 3) {
            trackType = "VIP_banner_renew1";
        }
        return trackType;
    }


    @Override
    public void onClick(View v) {
        // The click event is reported for any tap on the button or container, even when there is
        // no command. The callback fires only after openLink has been called.
        if (v == button || v == container) {
            if (ad != null && !TextUtils.isEmpty(ad.command)) {
                ActivityStack.openLink(v.getContext(), ad.command);
                if (callback != null) {
                    callback.onVipClick();
                }
            }

            NovelPayEvents.reportMultiPurchase("click", getTrackType());
        }
    }
}
