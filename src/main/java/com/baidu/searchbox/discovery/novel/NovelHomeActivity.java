package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;

import novel.home.tab.NovelTopTabFragment;
import novel.home.tab.RankType;

/**
 * The novel home: the store (recommend, boys, girls, as pages of NovelTopTabFragment) and the
 * bookshelf, under a title bar. Started with launch(context, fromAction, tab); the tab travels as
 * the code 1000 + its ordinal in the "tab" extra.
 */
public class NovelHomeActivity extends HostActivity {
    /** The home's tabs; the store pages come first, in their pager order. */
    public enum HomeTab {
        RECOMMEND,
        MALE,
        FEMALE,
        BOOKSHELF
    }

    public static final String STAT_PAGE = "novel_home";
    public static String pageSource = "novel";
    public static String fromAction = "novel";

    public HomeTab currentTab = HomeTab.RECOMMEND;
    public int tabCode;
    public int shelfScrollOffset;
    public boolean tabSwipeEnabled = true;
    public TextView titleBar;
    public int containerId;
    public Fragment storeFragment;
    public Fragment shelfFragment;

    public static void launch(Context context, String from, HomeTab tab) {
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.putExtra("fromaction", from);
        intent.putExtra("tab", 1000 + (tab == null ? 0 : tab.ordinal()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The URL a home web tab loads: the tab passes its page's URL or path encoded; a path is taken
     * on the novel pages' host.
     */
    public static String buildHomeUrl(String encodedUrl) {
        String url = Uri.decode(encodedUrl);
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return NetworkUtils2.getFeUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    public static Fragment getShelfFragment(NovelHomeActivity activity) {
        if (activity.shelfFragment == null) {
            activity.shelfFragment = new BookShelfTabFragment();
        }
        return activity.shelfFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(this);
        root.addView(titleBar);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        Intent intent = getIntent();
        String from = intent.getStringExtra("fromaction");
        if (!TextUtils.isEmpty(from)) {
            fromAction = from;
        }
        tabCode = intent.getIntExtra("tab", 0);
        int index = tabCode - 1000;
        showTab(index >= 0 && index < HomeTab.values().length ? HomeTab.values()[index] : HomeTab.RECOMMEND);
    }

    /** The tab code the home was started with (1000 + the tab's ordinal), 0 when none. */
    public int getTabCode() {
        return tabCode;
    }

    public String getCurrentTab() {
        return currentTab == HomeTab.BOOKSHELF ? "shelf" : currentTab.name().toLowerCase();
    }

    public void showTab(HomeTab tab) {
        currentTab = tab;
        if (tab == HomeTab.BOOKSHELF) {
            switchFragment(getShelfFragment(this), false);
        } else {
            if (storeFragment == null) {
                storeFragment = new NovelTopTabFragment();
            }
            switchFragment(storeFragment, false);
        }
        refreshTitleBar();
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The shelf header's entries open the store: the boys' or girls' channel, else recommend. */
    public void onRankTypeSelected(RankType rankType) {
        tabCode = 1000 + (rankType == RankType.MALE ? HomeTab.MALE.ordinal()
                : rankType == RankType.FEMALE ? HomeTab.FEMALE.ordinal() : HomeTab.RECOMMEND.ordinal());
        showTab(HomeTab.values()[tabCode - 1000]);
    }

    /** The shelf list's scroll offset; the title bar fades in over the first 200 px. */
    public void scrollToOffset(int offset, boolean fromShelf) {
        if (fromShelf) {
            shelfScrollOffset = offset;
        }
        refreshTitleBar();
    }

    public void refreshTitleBar() {
        if (titleBar == null) {
            return;
        }
        titleBar.setText(currentTab == HomeTab.BOOKSHELF ? "书架" : "书城");
        float alpha = currentTab == HomeTab.BOOKSHELF ? Math.min(1f, 0.5f + shelfScrollOffset / 400f) : 1f;
        titleBar.setAlpha(alpha);
    }

    public void setTabSwipeEnabled(boolean enabled) {
        tabSwipeEnabled = enabled;
    }
}
