/*
 * A floating window that shows the user's amount as text. On each onResume, updateInfo asks the
 * UserInfoManager singleton for user info, and a successful result goes to updateUi, which writes
 * the amount or a connection-error message into tvDesc. Failed fetches leave the previous text in
 * place.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;

public class FloatWithdrawalWindowView extends BaseWindow {

    protected RoundFrameLayout flDesc;
    protected TextView tvDesc;
    protected CircleProgressBar progressBar;
    protected RoundImageView ivBg;
    protected ImageView ivIcon;

    /**
     * Text is "¥:" plus the amount plus the yuan string; for example, amount 1.50 gives "¥:1.50"
     * followed by that suffix. A null result shows the connection-error string instead.
     */
    private void updateUi(MineInfo mMineInfo) {
        if (mMineInfo != null) {
            tvDesc.setText("¥:" + mMineInfo.getShowAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
        } else {
            tvDesc.setText(ResUtils.getString(R.string.hzwz_text_connection_error));
        }
    }

    @Override
    protected void initView() {

        flDesc = mFloatView.findViewById(R.id.fl_desc);
        tvDesc = mFloatView.findViewById(R.id.tv_desc);
        progressBar = mFloatView.findViewById(R.id.progress_bar);
        ivBg = mFloatView.findViewById(R.id.iv_bg);
        ivIcon = mFloatView.findViewById(R.id.iv_icon);
    }

    public FloatWithdrawalWindowView(Activity ctx) {
        super(ctx);
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_withdrawal;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Every resume fetches again, so the amount follows changes made while the activity was
        // away.
        updateInfo();
    }

    @Override
    public void onStart() {

    }

    public void updateInfo() {
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess2(MineInfo mineInfo) {
                updateUi(mineInfo);
            }

            @Override
            public void onError(String eror) {

            }
        });
    }
}
