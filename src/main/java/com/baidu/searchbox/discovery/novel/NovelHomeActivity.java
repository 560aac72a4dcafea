package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHomeTabHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.SearchClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfTabPage;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ActionBarWrapper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.home.tab.NovelTopTabFragment;
import novel.home.tab.RankType;

/**
 * The novel home: the store (recommend, boys, girls, as pages of NovelTopTabFragment) and the
 * bookshelf, under a title bar, over the bottom tab bar (shelf, store, person: ShelfTabPage, whose
 * tab changes NovelHomeTabHandler applies). Started with launch(context, fromAction, tab); the tab
 * travels as the code 1000 + its ordinal in the "tab" extra.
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
    /** The source the home's tab clicks are reported under. */
    public static final String UBC_SOURCE = STAT_PAGE;
    public static String pageSource = "novel";
    public static String fromAction = "novel";

    public HomeTab currentTab = HomeTab.RECOMMEND;
    public int tabCode;
    public int shelfScrollOffset;
    public boolean tabSwipeEnabled = true;
    public TextView titleBar;
    /** The bar over the tabs; titleBar is its title. */
    public TopBar topBar;
    public ActionBarWrapper actionBarWrapper;
    /** The title a tab put on the top bar. */
    public String topBarTitle;
    /** The top bar's menu: the search entry. */
    public View topBarMenu;
    public int containerId;
    public Fragment storeFragment;
    public Fragment shelfFragment;
    /** The bottom tab bar. */
    public ShelfTabPage tabPage;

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
        // The home is the novel SDK's entry: the SDK is set up before the tabs' views need it.
        NovelSdkInitializer.getInstance().init(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(this);
        titleBar = topBar.titleView;
        root.addView(topBar);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // The tab bar starts on its first tab; showTab below selects the tab the home shows.
        tabPage = new ShelfTabPage("shelf");
        tabPage.tabHelper = new NovelHomeTabHandler(this);
        List<LazyImageConfig> tabs = new ArrayList<>();
        tabs.add(homeTab("shelf", "书架", R.drawable.main_tab_icon_0, R.drawable.main_tab_icon_0_selected, null));
        tabs.add(homeTab("book_store", "书城", R.drawable.main_tab_icon_1, R.drawable.main_tab_icon_1_selected,
                v -> showTab(HomeTab.RECOMMEND)));
        tabs.add(homeTab("person", "我的", R.drawable.main_tab_icon_2, R.drawable.main_tab_icon_2_selected, null));
        tabPage.buildTabHost(this, tabs);
        root.addView(tabPage.initTabHost(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Intent intent = getIntent();
        String from = intent.getStringExtra("fromaction");
        if (!TextUtils.isEmpty(from)) {
            fromAction = from;
        }
        tabCode = intent.getIntExtra("tab", 0);
        int index = tabCode - 1000;
        showTab(index >= 0 && index < HomeTab.values().length ? HomeTab.values()[index] : HomeTab.RECOMMEND);
    }

    /**
     * A bottom tab: the tab handler acts on its tag; the store tab's click also shows the store.
     * Its fragment is an empty one, as the home shows the tab's page itself.
     */
    public LazyImageConfig homeTab(String tag, String title, int icon, int checkedIcon, View.OnClickListener click) {
        LazyImageConfig tab = new LazyImageConfig();
        tab.tag = tag;
        tab.title = title;
        tab.fragmentClass = Fragment.class;
        tab.clickListener = click;
        tab.uncheckedRes = icon;
        tab.checkedRes = checkedIcon;
        tab.normalResColor = R.color.GC7;
        tab.checkedResColor = R.color.color_b74f11;
        return tab;
    }

    /** Back from the personal page (the person tab): the tab bar returns to the tab the home shows. */
    @Override
    protected void onResume() {
        super.onResume();
        if ("person".equals(tabPage.tabHost.getCurrentTabTag())) {
            showTab(currentTab);
        }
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
        // The tab bar follows: a change of its tab runs the tab handler (the store's search entry).
        tabPage.tabHost.setCurrentTabByTag(tab == HomeTab.BOOKSHELF ? "shelf" : "book_store");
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

    /**
     * The home's top bar: the action bar (back, title, close) with a menu slot on the right and a
     * divider below.
     */
    public static class TopBar extends BdActionBar {
        public final FrameLayout menuContainer;
        public final View divider;

        public TopBar(Context context) {
            super(context);
            int size = (int) (44 * context.getResources().getDisplayMetrics().density);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            menuContainer = new FrameLayout(context);
            LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            menuParams.rightMargin = size;
            addView(menuContainer, menuParams);
            divider = new View(context);
            divider.setBackgroundColor(0x1F000000);
            addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        }

        public void setTitle(String title) {
            super.setTitle(title);
        }

        /** Shows the view in the menu slot (none for null). */
        public void setMenu(View menu) {
            menuContainer.removeAllViews();
            if (menu != null) {
                if (menu.getParent() instanceof ViewGroup) {
                    ((ViewGroup) menu.getParent()).removeView(menu);
                }
                menuContainer.addView(menu);
            }
        }

        public void setDividerVisibility(int visibility) {
            divider.setVisibility(visibility);
        }
    }

    /** The bar over the tabs, which the tab pages lay themselves out below. */
    public View getHeaderView() {
        return topBar;
    }

    public static TopBar getTopBar(NovelHomeActivity activity) {
        return activity.topBar;
    }

    public static void setTopBarTitle(NovelHomeActivity activity, String title) {
        activity.topBarTitle = title;
    }

    public static String getTopBarTitle(NovelHomeActivity activity) {
        return activity.topBarTitle;
    }

    /** The search entry the store tabs put in the top bar's menu slot. */
    public static View getTopBarMenu(NovelHomeActivity activity) {
        if (activity.topBarMenu == null) {
            TextView search = new TextView(activity);
            search.setText("搜索");
            search.setGravity(Gravity.CENTER);
            search.setOnClickListener(new SearchClickListener(activity));
            activity.topBarMenu = search;
        }
        return activity.topBarMenu;
    }

    /** The top bar as the action bar its tab row setup works on (one wrapper per home). */
    public static ActionBarWrapper getActionBarWrapper(NovelHomeActivity activity) {
        if (activity.actionBarWrapper == null) {
            activity.actionBarWrapper = new ActionBarWrapper(activity.topBar);
        }
        return activity.actionBarWrapper;
    }

    /** Shows the tab the home was started with (or the one selected since). */
    public static void initHomeTabs(NovelHomeActivity activity) {
        activity.showTab(activity.currentTab);
    }

    /** The top bar's home button: back to the store's first tab. */
    public static void openTopTab(NovelHomeActivity activity) {
        activity.showTab(HomeTab.RECOMMEND);
    }

    /** The shelf tab came to front: the home's current tab is the shelf. */
    public static void onShelfShown(NovelHomeActivity activity) {
        activity.currentTab = HomeTab.BOOKSHELF;
    }

    /** Opens the user's personal page. */
    public static void openPersonalPage(NovelHomeActivity activity) {
        Intent intent = new Intent(activity, DiscoveryNovelPersonalActivity.class);
        intent.putExtra("key_request_url", NetworkUtils2.getBaseUrl() + "/personal");
        activity.startActivity(intent);
    }

    public void setTopBarShown(boolean shown) {
        if (topBar != null) {
            topBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setTopBarBackground(int resId) {
        if (topBar != null) {
            topBar.setBackgroundResource(resId);
        }
    }

    /** Reloads the shelf list from the database when the shelf tab has been made. */
    public void refreshShelf() {
        if (shelfFragment instanceof BookShelfTabFragment && ((BookShelfTabFragment) shelfFragment).bookShelfTab != null) {
            ((BookShelfTabFragment) shelfFragment).bookShelfTab.reloadShelfFromDb();
        }
    }
}
