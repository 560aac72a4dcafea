/*
 * Shows a contact-service entry whose layout, text, colour and background come from XML
 * attributes, and which stays hidden until service details load. The constructor reads the
 * attributes and maps the contact type string to a numeric service type. initViews then inflates
 * the chosen layout, wires the clicks and starts loadServiceInfo. A successful fetch reveals the
 * view and replaces the description and button text. On a tap, onContactClicked looks up the same
 * service type again, either shows a QR dialog or opens the service URL, and records a throttled
 * stat keyed by contactType.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;

public class AddCustomServiceView extends RelativeLayout {
    private View rootView;
    private int backgroundRes;
    private TextView descText;
    private String text;
    private int textColor;
    private TextView addServiceButton;
    /**
     * Set by hide() and checked when the fetch succeeds, so a hide that happens before the
     * callback still wins over the reveal.
     */
    private boolean forceHidden;
    /**
     * Selects one of nine layouts in initViews; defaults to 1 when the attribute is absent.
     */
    private int uiType;

    public AddCustomServiceView(Context context) {
        this(context, null);
    }

    public AddCustomServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddCustomServiceView);
        uiType = a.getInt(R.styleable.AddCustomServiceView_uiType, 1);
        textColor = a.getColor(R.styleable.AddCustomServiceView_acs_textColor, context.getResources().getColor(R.color.hzwz_color_242424));
        text = a.getString(R.styleable.AddCustomServiceView_acs_text);
        // 0 when no background is given; initViews only applies a background when this is
        // positive.
        backgroundRes = a.getResourceId(R.styleable.AddCustomServiceView_acs_background, 0);

        // contactType is also the stat key in onContactClicked; function is the stat label and can
        // be replaced later by setFunction.
        contactType = a.getString(R.styleable.AddCustomServiceView_acs_contact_type);
        function = a.getString(R.styleable.AddCustomServiceView_acs_function);
        a.recycle();
        // 根据联系类型确定要加载的客服配置类型
        if (!TextUtils.isEmpty(contactType)) {
            // Unmatched or empty types leave serviceType at its default 0, and that 0 is still
            // passed to loadServiceInfo and getContactService. For example
            // "Group_EnterCustomerService" gives 6, which onContactClicked treats specially.
            switch (contactType) {
                default:
                    break;
                case "Group_EnterCore":
                    serviceType = 3;
                    break;
                case "Group_EnterAdvertising":
                    serviceType = 2;
                    break;
                case "Group_EnterCustomerService":
                    serviceType = 6;
                    break;
                case "Group_EnterComprehensive":
                    serviceType = 1;
                    break;
                case "Group_EnterSpecial":
                    serviceType = 11;
                    break;
            }
        }
        // Must run after serviceType is set, because initViews ends by fetching the service for
        // that type.
        initViews();
    }

    private void initViews() {
        View view = null;
        // A uiType outside 1 to 9 inflates nothing and leaves view null, so no text, background or
        // button is set up, yet the outer click listener and the fetch still run.
        switch (uiType) {
            case 1:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_1, this);
                break;
            case 2:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_2, this);
                break;
            case 3:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_3, this);
                break;
            case 4:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_4, this);
                break;
            case 5:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_5, this);
                break;
            case 6:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_6, this);
                break;
            case 7:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_7, this);
                break;
            case 8:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_8, this);
                break;
            case 9:
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_9, this);
                break;
            default:
                break;
        }

        if (view != null) {
            rootView = view.findViewById(R.id.root_view);
            if (rootView != null) {
                // The same drawable goes on both the root and the description; each lookup is
                // null-checked, so a layout lacking one of these ids is tolerated.
                if (backgroundRes > 0) {
                    rootView.setBackground(ResUtils.getDrawable(backgroundRes));
                }
            }

            descText = view.findViewById(R.id.tv_desc);
            if (descText != null) {
                descText.setTextColor(textColor);
                if (backgroundRes > 0) {
                    descText.setBackground(ResUtils.getDrawable(backgroundRes));
                }
                // Sets only the initial text; a non-empty description from the fetched service
                // overwrites it later.
                if (!TextUtils.isEmpty(text)) {
                    descText.setText(text);
                }
            }
            addServiceButton = view.findViewById(R.id.tv_add_service);
            if (addServiceButton!=null){
                // Both this button and the whole view route to onContactClicked, each guarded by
                // isFastDoubleClick so a rapid repeat tap is dropped.
                addServiceButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastDoubleClick(v)) {
                            return;
                        }
                        onContactClicked();
                    }
                });
            }
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                onContactClicked();
            }
        });
        // Starts hidden; only a successful fetch makes it visible, so after an error it stays
        // GONE.
        setVisibility(GONE);
        loadServiceInfo(serviceType);
    }

    /**
     * Re-reads the service from ContactServiceManager by serviceType on each tap instead of
     * keeping the fetched bean; a null result ends the tap with no action and no stat.
     */
    private void onContactClicked() {
        ContactServiceBean serviceBean = ContactServiceManager.getInstance().getContactService(serviceType);
        if (serviceBean == null) {
            return;
        }
        String entrance;
        // 入口类型为1时显示二维码对话框
        if (serviceBean.getEntranceType() == 1) {
            entrance = "二维码";
            showQrDialog(serviceBean);
        } else {
                // Non-QR entries open the URL: type 6 through openWechatUrl, every other type
                // through the JOIN_QQ_GROUP quick action.
                if (serviceType == 6) {
                    ContactServiceManager.getInstance().openWechatUrl(serviceBean.getUrl());
                } else {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", serviceBean.getUrl());
                }
                entrance = "链接地址";
        }
        // The label joins function and the entrance label, e.g. function "Home" with a QR entry
        // gives "Home(进入 [二维码])".
        DelayPutStatHelper.getInstance().putThrottled(contactType, function + "(进入 [" + entrance + "])");
    }

    private void showQrDialog(ContactServiceBean serviceBean) {
        // Casts the context to Activity, so the view must be created with an Activity context
        // before a QR entry is tapped.
        JoinWxGroupDialog dialog = new JoinWxGroupDialog((Activity) getContext());
        dialog.setImagePath(serviceBean.getQrCode());
        dialog.show();
    }

    /**
     * Hides the view and keeps it hidden even if the service fetch completes afterwards.
     */
    public void hide() {
        forceHidden = true;
        setVisibility(GONE);
    }

    private String contactType;
    private String function;
    /**
     * Stays 0 unless the contact type matched in the constructor.
     */
    private int serviceType;

    private void loadServiceInfo(int serviceType) {
        ContactServiceManager.getInstance().fetchContactService(serviceType, new ContactServiceManager.ContactCallback() {
            @Override
            public void onSuccess3(ContactServiceBean serviceBean) {
                // Shown first and then hidden again when forceHidden is set, so an earlier hide()
                // call wins.
                setVisibility(VISIBLE);
                if (forceHidden) {
                    setVisibility(GONE);
                }
                if (descText != null) {
                    // An empty description or button name keeps the text already on screen.
                    if (!TextUtils.isEmpty(serviceBean.getDesce())) {
                        descText.setText(serviceBean.getDesce());
                    }
                }
                if (addServiceButton != null) {
                    if (!TextUtils.isEmpty(serviceBean.getBtnName())) {
                        addServiceButton.setText(serviceBean.getBtnName());
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Replaces the stat label read from acs_function; only clicks after the call see the new
     * value.
     */
    public void setFunction(String function) {
        this.function = function;
    }
}
