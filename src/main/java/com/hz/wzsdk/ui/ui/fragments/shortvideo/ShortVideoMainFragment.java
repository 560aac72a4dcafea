/*
 * Hosts the short-video screen as a two-page tab pager, with the recommend feed as page 0 and a
 * ShortVideoFragment as page 1, plus a back button that pops the page and a bottom banner ad.
 * While the screen is built, the timer-page ad is stopped and a show stat is recorded. onDestroy
 * hands control back to TimerPageAdManager through onFirstPageEnter. A short-video float ball view
 * is built once, on the first lazy init.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;
import com.hz.wzsdk.ui.R;

public class ShortVideoMainFragment extends BaseCoreFragment {

    private ImageView ivBack;

    private NoScrollViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private FrameLayout flAdContainer;
    private TabPagerAdapter mAdapter;

    private ShortVideoFloatBallView mShortVideoFloat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_main;
    }

    @Override
    protected void initView() {
        // Paired with onFirstPageEnter in onDestroy, so the timer-page ad manager is only stopped
        // for the lifetime of this screen.
        TimerPageAdManager.getInstance().stopTimerAd();
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key,
                DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc,true);

        ivBack = findViewById(R.id.iv_back);
        mViewPager = findViewById(R.id.nsv_video);
        mTabLayout = findViewById(R.id.tab_layout);

        // Clearing first keeps a repeated initView from adding duplicate pages behind the same tab
        // titles.
        mFragments.clear();
        mFragments.add(new ShortVideoRecommendFragment());
        mFragments.add(new ShortVideoFragment());

        // Titles are matched to pages by index, so the array order must follow the order the
        // fragments are added above.
        String[] typeStr = ResUtils.getStringArray(R.array.short_video_type);
        mAdapter = new TabPagerAdapter<>(getChildFragmentManager(),mFragments,typeStr);
        // The limit equals the page count (2), so the ViewPager keeps both pages alive instead of
        // destroying the off-screen one on every swipe.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);

        flAdContainer = findViewById(R.id.fl_ad_container);
        // The banner location comes from the global ContentConfig bean, which must already be
        // loaded when this view is built.
        AdManager.getInstance().showBanner(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps are dropped, so pop() is not called twice for one quick double tap.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerPageAdManager.getInstance().onFirstPageEnter(_mActivity);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The null check builds the float view only once per fragment instance, even if lazy init
        // runs again.
        if (mShortVideoFloat == null) {
            mShortVideoFloat = (ShortVideoFloatBallView) UiApi.getInstance().buildShortVideoFloat(_mActivity);
        }
    }
}
