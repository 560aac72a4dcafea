/*
 * Builds a reward summary panel from a JSON string and closes the hosting activity when the user
 * is done. The constructor inflates the layout, wires both buttons to onClick and the list to a
 * ScrollVisibilityListener, stores the context and the JSON, and then calls bindRewards.
 * bindRewards fills the title, subtitle, button texts and moreUrl, and loads RewardItem2 entries
 * into a RewardListAdapter. It then applies colors and reports a show event. The static getters
 * return the list, the adapter and the two gradient views of a given dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.NovelResources;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.NovelStatHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Shows the rewards parsed from a JSON string in a list, with a "more" and a "known" button.
 * It manages the views, the reward list adapter and the scroll listener of the reward list.
 */
@SuppressLint("ViewConstructor")
public class NovelRewardDialog extends FrameLayout implements View.OnClickListener {
    /**
     * Set by bindRewards from the moreUrl key. It is null before that and empty when the key is
     * missing.
     */
    public String moreUrl;
    public RewardListAdapter rewardAdapter;
    public ListView rewardList;
    public View rootView;
    /**
     * Raw JSON given to the constructor and read by bindRewards.
     */
    public String rewardJson;
    public View gradientBottom;
    public View gradientTop;
    public TextView leftButton;
    public TextView rightButton;
    public TextView subtitleView;
    public TextView titleView;
    public View dividerLine;
    public View dividerLineVertical;
    /**
     * The activity passed in, kept as a Context. onClick and bindRewards cast it back to Activity
     * in order to finish it.
     */
    public Context activityContext;

    public NovelRewardDialog(Activity activity, String rewardJson) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        View inflate = inflater.inflate(R.layout.novel_new_act_adopt_dlg_layout, this, true);
        rootView = inflate.findViewById(R.id.new_act_dlg_root);
        titleView = inflate.findViewById(R.id.new_act_title);
        subtitleView = inflate.findViewById(R.id.new_act_subtitle);
        rewardList = inflate.findViewById(R.id.new_act_reward_list);
        gradientTop = inflate.findViewById(R.id.new_act_list_gradient_top);
        gradientBottom = inflate.findViewById(R.id.new_act_list_gradient_bottom);
        // Value 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        rewardList.setOverScrollMode(2);
        leftButton = inflate.findViewById(R.id.new_act_reward_more);
        leftButton.setOnClickListener(this);
        rightButton = inflate.findViewById(R.id.new_act_reward_known);
        rightButton.setOnClickListener(this);
        dividerLine = inflate.findViewById(R.id.new_act_div_line);
        dividerLineVertical = inflate.findViewById(R.id.new_act_div_line_ver);
        rewardList.setOnScrollListener(new ScrollVisibilityListener(this));
        // Must be set before bindRewards, which casts it to Activity when it has to close on empty
        // or unparsable JSON.
        activityContext = activity;
        this.rewardJson = rewardJson;
        // Runs last, after every view field is found, because it writes text into those views and
        // sets the adapter.
        bindRewards();
    }

    @Override
    public void onClick(View view) {
        String cellId;
        // Both buttons report under the same event and differ only in the cell id. Only the more
        // button also resolves and opens moreUrl.
        if (view.getId() == R.id.new_act_reward_more) {
            cellId = "view_details";
            // The URL is processed (AppInfo2.resolveUrl) and stored back, so moreUrl holds that form
            // from here on.
            moreUrl = AppInfo2.resolveUrl(moreUrl);
            NovelUtility.openJumpUrl(activityContext, moreUrl);
            NovelStatHelper.reportEvent("835", "click", "view_rewards", cellId);
        } else if (view.getId() == R.id.new_act_reward_known) {
            cellId = "close";
            NovelStatHelper.reportEvent("835", "click", "view_rewards", cellId);
        }
        // Runs for any click, including clicks on views with other ids, so the activity closes
        // after each one.
        if (activityContext != null && activityContext instanceof Activity) {
            ((Activity) activityContext).finish();
        }
    }

    /**
     * Each view is null-checked on its own, so one null view does not stop the others from being
     * colored.
     */
    public void applyColors() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.novel_private_reward_dlg_bg));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelResources.getResColor(R.color.novel_color_000000));
        }
        if (leftButton != null) {
            leftButton.setTextColor(NovelResources.getResColor(R.color.novel_color_000000));
        }
        if (rightButton != null) {
            rightButton.setTextColor(NovelResources.getResColor(R.color.novel_color_000000));
        }
        if (subtitleView != null) {
            subtitleView.setTextColor(NovelResources.getResColor(R.color.novel_color_ee6420_day));
        }
        if (gradientBottom != null) {
            gradientBottom.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.novel_private_reward_list_gradient_bottom));
        }
        if (gradientTop != null) {
            gradientTop.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.novel_private_reward_list_gradient_top));
        }
        if (dividerLine != null) {
            dividerLine.setBackgroundColor(NovelResources.getResColor(R.color.novel_color_e6e6e6));
        }
        if (dividerLineVertical != null) {
            dividerLineVertical.setBackgroundColor(NovelResources.getResColor(R.color.novel_color_e6e6e6));
        }
    }

    public void bindRewards() {
        List<RewardItem2> arrayList;
        String str = this.rewardJson;
        // With no JSON the activity is closed and nothing is bound, so the list is left without an
        // adapter and no show event is sent.
        if (TextUtils.isEmpty(str)) {
            ((Activity) this.activityContext).finish();
            return;
        }
        arrayList = new ArrayList<>();
        try {
            // Missing string keys read as empty strings through optString, so the matching views
            // show empty text.
            JSONObject jSONObject = new JSONObject(str);
            this.titleView.setText(jSONObject.optString("title"));
            this.subtitleView.setText(jSONObject.optString("totalRewardsText"));
            this.leftButton.setText(jSONObject.optString("leftBtnText"));
            this.rightButton.setText(jSONObject.optString("rightBtnText"));
            this.moreUrl = jSONObject.optString("moreUrl");
            JSONArray optJSONArray = jSONObject.optJSONArray("rewards");
            // A missing or non-array rewards key leaves the list empty. An element that is not an
            // object makes getJSONObject throw into the catch below.
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                    RewardItem2 rewardItem2 = new RewardItem2(this, null);
                    rewardItem2.title = jSONObject2.optString("text");
                    rewardItem2.subtitle = jSONObject2.optString("subtext");
                    arrayList.add(rewardItem2);
                }
            }
        } catch (Exception e) {
            ((Activity) this.activityContext).finish();
            // After a parse failure the activity is finished but execution continues, so the
            // adapter is still set with the items parsed before the error.
            e.printStackTrace();
        }
        this.rewardAdapter = new RewardListAdapter(this);
        // More than three rewards fixes the list height at the 175dp dimension. For example, 4
        // items get that height, while 3 keep the height from the layout.
        if (arrayList.size() > 3) {
            int dimension = (int) this.getResources().getDimension(R.dimen.novel_dimens_175dp);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.rewardList.getLayoutParams();
            layoutParams.height = dimension;
            this.rewardList.setLayoutParams(layoutParams);
        }
        this.rewardAdapter.items = arrayList;
        this.rewardList.setAdapter(this.rewardAdapter);
        // Colors are applied after the adapter is attached, and the show event is reported even
        // when parsing failed partway.
        applyColors();
        NovelStatHelper.reportEvent("835", "show", "view_rewards",  "");
    }

    public static View getGradientBottom(NovelRewardDialog novelRewardDialog) {
        return novelRewardDialog.gradientBottom;
    }

    public static ListView getRewardList(NovelRewardDialog novelRewardDialog) {
        return novelRewardDialog.rewardList;
    }

    public static View getGradientTop(NovelRewardDialog novelRewardDialog) {
        return novelRewardDialog.gradientTop;
    }

    public static RewardListAdapter getRewardAdapter(NovelRewardDialog novelRewardDialog) {
        return novelRewardDialog.rewardAdapter;
    }
}
