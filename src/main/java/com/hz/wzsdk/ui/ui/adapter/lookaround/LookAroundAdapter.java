/*
 * Lists apps from MatrixBean entries in rows of item_look_around_app. Each row's action button
 * becomes update, open or earn, depending on whether the package is installed and how its
 * installed version code compares with the entry's. A click hands off to QuickManager to open a
 * product detail page keyed by the app id. The view fields are overwritten on each convert call,
 * so they describe only the last bound row.
 */
package com.hz.wzsdk.ui.ui.adapter.lookaround;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

public class LookAroundAdapter extends AdRVAdapter<MatrixBean.ListBean> {
    private Activity activity;
    private ImageView ivAppLogo;//app的Logo
    private TextView tvAppName;//app的名称
    private TextView tvAppDesc;//app的描述
    private TextView tvBtnName;//按钮名称
    private ImageView ivGoldMoney;//按钮的金币
    private LinearLayout tvAppDownload;//安装或打开

    public LookAroundAdapter(Activity activity) {
        super(activity,R.layout.item_look_around_app);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, MatrixBean.ListBean listBean, int position) {
        ivAppLogo = holder.getView(R.id.iv_app_logo);
        tvAppName = holder.getView(R.id.tv_app_name);
        tvAppDesc = holder.getView(R.id.tv_app_desc);
        tvAppDownload = holder.getView(R.id.tv_app_download);
        tvBtnName = holder.getView(R.id.tv_btn_name);
        ivGoldMoney = holder.getView(R.id.iv_gold_money);

        GlideUtils.with(getContext(), listBean.getAppIcon(),ivAppLogo,ScreenUtils.dp2px(getContext(), 7));
        tvAppName.setText(listBean.getAppName());

        // Install state is read from the device at bind time, so the button reflects the package
        // state when the row is drawn.
        boolean installed = AppInfo2.isInstalled(listBean.getPackageName(), getContext());
        if (installed) {//已安装
            int versionCode = AppInfo2.getVersionCode(getContext(), listBean.getPackageName());
            // Example: an installed version code of 5 against an entry value of 7 shows the update
            // label, while 7 or higher shows the open label.
            if (versionCode < listBean.getAppVersionCode()) {
                //当前已安装的应用版本比广告里面的旧,显示更新
                tvBtnName.setText("更新");
                tvBtnName.setTextColor(ResUtils.getColor(R.color.color_ef3d11));
                ivGoldMoney.setVisibility(View.GONE);
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_6743));
            } else {
                tvBtnName.setText("打开");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnName.setTextColor(ResUtils.getColor(R.color.white));
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
            }
        } else {
            //没有安装的话显示去赚钱
            tvBtnName.setText("去赚钱");
            // Only the not-installed case shows the coin icon. The other branches hide it, so
            // reused rows don't keep a stale icon.
            ivGoldMoney.setVisibility(View.VISIBLE);
            tvBtnName.setTextColor(ResUtils.getColor(R.color.white));
            tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
        }
        //点击打开
        tvAppDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The argument is the app id with "auto" appended, so id 42 becomes "42auto".
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", listBean.getAppId()+"auto");

            }
        });

        // The null check lets a layout without tv_app_desc still bind.
        if (tvAppDesc != null){
            tvAppDesc.setText(listBean.getAppBrief());
        }
    }
}
