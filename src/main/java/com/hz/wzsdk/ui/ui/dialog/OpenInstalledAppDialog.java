/*
 * Shows a centered dialog that pairs this app's name with another installed app's icon and name,
 * then opens that app by its package name and closes itself. The constructor stores the app detail
 * and disables both back-key and outside-touch cancelling. initView binds the views, fills them
 * from the stored detail, and starts a one-shot 2500 ms timer whose callback launches the app and
 * dismisses the dialog. The user cannot close the dialog, so the timer is the only way it closes.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;

public class OpenInstalledAppDialog extends AdDialog {

    private ImageView sourceIcon, targetIcon;
    private TextView sourceAppName, targetAppName;
    /**
     * Supplies the target app's icon, name and package name. It is read once when the views are
     * filled and again when the timer fires, so it must be non-null before initView runs.
     */
    private AppDetailBean appDetail;

    public OpenInstalledAppDialog(Activity mContext, AppDetailBean appDetail) {
        super(mContext,3000);
        this.appDetail = appDetail;
        // With both cancel paths off, the dialog stays until the timer callback dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    protected void initView() {
        sourceIcon = findViewById(R.id.iv_dialog_open_installed_srcimg);
        sourceAppName = findViewById(R.id.tv_dialog_open_installed_srcappname);
        targetIcon = findViewById(R.id.iv_dialog_open_installed_tarimg);
        targetAppName = findViewById(R.id.tv_dialog_open_installed_tarappname);

        // The left-hand name is this host app's own app_name string resource, not a value from
        // appDetail.
        sourceAppName.setText(getContext().getString(R.string.app_name));
        GlideUtils.with(getContext(), appDetail.getAppIcon(), targetIcon, 30, R.drawable.ic_setting_avatar);
        targetAppName.setText(appDetail.getAppName());
        // After 2500 ms the target package is launched first and the dialog dismissed second, so
        // the dialog is still showing while the launch request is made.
        RxTimerUtils.get().timer(2500, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long l) {
                AppInfo2.launchApp(appDetail.getPackageName(), getContext());
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected boolean isCloseable() {
        // Reports to the base class that this dialog offers no close control.
        return false;
    }

    @Override
    protected boolean isAutoDismiss() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_installed;
    }
}
