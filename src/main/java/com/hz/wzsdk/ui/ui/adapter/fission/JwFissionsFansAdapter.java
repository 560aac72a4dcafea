/*
 * Binds one invited fan per row: the avatar, a level icon, the nickname and a member id line, plus
 * a contact button. The button opens the contact info screen for that member through QuickManager.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;

public class JwFissionsFansAdapter extends AdRVAdapter<MultiFissionFansBean.FansListBean> {
    private RoundImageView rivAvatar;
    private TextView tvUsername;
    private TextView tvMemberId;
    private TextView tvContact;
    private ImageView ivLevel;
    private Activity activity;

    public JwFissionsFansAdapter(Activity activity) {
        super(activity, R.layout.item_multi_invite_promotion_disciple);
        this.activity=activity;
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, final MultiFissionFansBean.FansListBean bean, int position) {
        rivAvatar = (RoundImageView) holder.getView(R.id.riv_avatar);
        tvUsername = (TextView) holder.getView(R.id.tv_username);
        tvMemberId = (TextView) holder.getView(R.id.tv_member_id);
        tvContact = (TextView) holder.getView(R.id.tv_contact);
        ivLevel = (ImageView) holder.getView(R.id.iv_level);

        // A local drawable is passed along with each image URL, one for the avatar and one for the
        // level icon.
        GlideUtils.with(getContext(), bean.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_avatar);
        GlideUtils.with(getContext(), bean.getIdentityAvatar(), ivLevel, R.drawable.ic_multi_fission_invite_level);
        tvUsername.setText(bean.getNickName());
        tvMemberId.setText("会员ID："+bean.getMemberId());
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps on the same view are ignored, so a burst of taps opens the
                // contact screen only once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Appending an empty string turns the member id into the text argument for the
                // route. The activity given at construction is used as the launching context.
                QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_CONTACT_INFO", bean.getMemberId()+"");
            }
        });
    }
}
