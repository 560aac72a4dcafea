/*
 * Inflates a coupon entry layout and, in initViews, chooses the banner theme for the reading-time
 * tier the user has reached, then binds it into the NovelReadActrivityView inside. The reading
 * state and level map come from the ReadFlowManager singleton. A missing state, a cached state
 * whose levels are all zero, or an exception stops the work before binding. Clicks go to a
 * CheckinClickListener built from this manager, the state and its key.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ThemeConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.CheckinClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowState;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.WeekReadTime;
import com.example.novelaarmerge.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 普通入口view
 */
public class ReadFlowForCouponViewManager {

    public Context context;
    public NovelReadActrivityView activityView;
    public View couponView;

    public ReadFlowForCouponViewManager(Context context) {
        this.context = context;
        // With a null parent the view is detached and its root layout params are not applied until
        // it is added somewhere.
        couponView = LayoutInflater.from(context).inflate(R.layout.novel_read_flow_coupon, null);
        initViews();
    }

    public final void initViews() {
        // Assigned before any early return, so activityView is non-null even when it ends up
        // unbound.
        activityView = couponView.findViewById(R.id.novel_read_flow_coupon);
        final ReadFlowManager manager = ReadFlowManager.getInstance();
        ReadFlowState readFlowState = manager.fetchFlowInfo();
        //动态刷阅读时长
        WeekReadTime lastWeekReadInfo = manager.getLastReadInfo();
        // Without state the entry keeps its layout defaults and gets no click listener.
        if (readFlowState == null) {
            return;
        }
        try {
            int readTime = readFlowState.readDuration;
            // A non-zero weekly time replaces readDuration; zero or absent weekly info keeps
            // readDuration.
            if (lastWeekReadInfo != null && lastWeekReadInfo.weekReadTime != 0) {
                readTime = lastWeekReadInfo.weekReadTime;
            }
            JSONArray accounts = readFlowState.accounts;
            final String key = readFlowState.key; //点击时使用的key
            //全部为0的状态下不展示
            if (readFlowState.cacheKey != null) {
                try {
                    if (manager.levelMap != null && manager.levelMap.size() != 0) {
                        boolean state = false;
                        for (Map.Entry<Integer, Integer> entry : manager.levelMap.entrySet()) {
                            if (entry.getValue() != 0) {
                                state = false;
                                break;
                            } else {
                                state = true;
                            }
                        }
                        if (state) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Used as the theme when no tier's readtime is reached.
            ThemeConfig themeConfig = readFlowState.parent;

            int i = 0;
            int count = 0;
            int readTimeIndex = -1;
            //从后往前找到阅读时长已达到的档位
            for (i = accounts.length() - 1; i >= 0; i--) {
                JSONObject account = accounts.getJSONObject(i);
                // A missing or non-numeric readtime throws into the outer catch, so nothing is
                // bound and no listener is set.
                count = account.getInt("readtime");
                if (readTime >= count) {
                    JSONObject item = account.optJSONObject("cms_banner");
                    themeConfig = ThemeConfig.fromJson(item);
                    readTimeIndex = i;
                    break;
                }
            }
            //点击逻辑
            activityView.setClickListener(new CheckinClickListener(ReadFlowForCouponViewManager.this,readFlowState,key));

            if (readTimeIndex != -1) {
                Map<Integer, Integer> levelMap = manager.levelMap;
                if (levelMap != null) {
                    if (Integer.valueOf(1).equals(levelMap.get(count))) {

                    }
                }
            }

            activityView.bindData(themeConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
