/*
 * Shows three guide pages in a ViewPager and leaves for the login screen when the user taps
 * through or taps back. onCreate runs initView, which must fill mFragmentList in initData before
 * initAdapter reads its size. The page listener and the click handler share currentItem: the
 * listener records the selected page, and the button either advances from it or, on the last page,
 * asks the injected presenter for the channel type. Success and failure callbacks both end in
 * goLoginActivity, so the guide closes whatever the request returns.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.view.ChannelTypeView;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter3.ChannelTypePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.guide.GuidePagerAdapter;
import com.hz.wzsdk.ui.ui.fragments.guide.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：引导页
 */
public class GuidePagesActivity extends BaseCoreActivity implements View.OnClickListener, ChannelTypeView {
    private ShapeTextView stvGuide;
    private LinearLayout lin_back;
    private ViewPager view_pager;

    private List<Fragment> mFragmentList;
    private int currentItem;
    private String isFirst;

    private void initAdapter() {
        view_pager = findViewById(R.id.view_pager);
        lin_back = findViewById(R.id.lin_back);
        stvGuide = findViewById(R.id.stv_guide);

        lin_back.setOnClickListener(this);

        // The limit equals the list size, 3, so all pages stay alive and swiping never recreates a
        // GuideFragment; the list must already be filled here.
        view_pager.setOffscreenPageLimit(mFragmentList.size());
        adapter = new GuidePagerAdapter(getSupportFragmentManager(), mFragmentList);
        view_pager.setAdapter(adapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Index 2 is the last of the three pages built in initData, so the button text
                // changes only there.
                if (position == 2) {
                    stvGuide.setText("点击赚钱");
                } else {
                    stvGuide.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        stvGuide.setOnClickListener(this);
    }

    /**
     * onClick calls this presenter directly, so it must be set before the user can tap.
     */
    @InjectPresenter
    ChannelTypePresenter presenter;
    private GuidePagerAdapter adapter;

    private void initData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(GuideFragment.newInstance(0));
        mFragmentList.add(GuideFragment.newInstance(1));
        mFragmentList.add(GuideFragment.newInstance(2));
    }


    private void initView() {
        initData();
        initAdapter();
    }

    @Override
    public void onChannelSuccess(int type) {
        // The channel type is only logged; it does not change where the user goes next.
        Logger2.error3("获取渠道类型信息成功===" + type);
        goLoginActivity();
    }

    @Override
    public void onChannelFail(String msg) {
        // A failed request still opens login, so the guide never blocks on the network.
        Logger2.error3("获取渠道类型信息失败===" + msg);
        goLoginActivity();
    }

    @Override
    public void onClick(View v) {
        // The back area skips any remaining pages and starts the same request as finishing the
        // last page.
        if (v.getId() == R.id.lin_back) {
            presenter.loadChannelType();
        } else if (v.getId() == R.id.stv_guide) {
            if (currentItem == 2) {
                presenter.loadChannelType();
            } else {
                // Waits 100 ms, then moves one page on, reading currentItem when the runnable
                // runs. From page 0 it goes to page 1, and onPageSelected then sets currentItem to
                // 1.
                stvGuide.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_pager.setCurrentItem(currentItem + 1);
                    }
                }, 100);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pages);
        initView();


    }

    @Override
    protected void onBtnRefreshClick() {

    }

    /**
     * Posting to the UI thread lets the presenter callbacks call this from any thread.
     */
    private void goLoginActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GuidePagesActivity.this, HZWzLoginActivity.class);
                // finish() right after starting login drops the guide from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
    }
}
