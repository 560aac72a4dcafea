/*
 * Builds a three-page tab host once, keeps it and its tabs across view recreations, and passes
 * host lifecycle events on to each NovelTab. onCreateView creates the tabs, then setupTabs styles
 * the host, picks the first page from the activity's tab code or the intent's "param" JSON, and
 * attaches the pager adapter. The lifecycle callbacks onResume, onPauseTabs, onShelfShown and
 * releaseTabs loop over the shared tabs list, and onTabSelected reports statistics and moves the
 * selection through currentTab. The fragment subscribes to TabPageManager in onCreateView and
 * leaves it in unregisterListener.
 */
package novel.home.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.GenderWebTab;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.NovelTabPagerAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.PagerTabItem;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts three tabs in a fixed order: recommend, male, female. Positions in tabs, the pager items
 * and NovelHomeActivity.HomeTab ordinals must all agree.
 */
public class NovelTopTabFragment extends BaseFragment implements TabCallback, BdPagerTabHost.PageSwitchListener {

    /**
     * Filled once in onCreateView and set to null by releaseTabs; the lifecycle loops check for
     * null before iterating.
     */
    public ArrayList<NovelTab> tabs;
    /**
     * Also serves as rootView, and while it is null onCreateView builds everything; once set,
     * later onCreateView calls reuse it.
     */
    public BdPagerTabHost tabHost;

    /**
     * Position of the selected tab in tabs; starts at 0 and changes only in onTabSelected, and
     * only for an in-range index.
     */
    public int currentTab = 0;
    public View rootView;
    /**
     * Static, so a "fromaction" parsed from one intent stays for every later instance until
     * another intent replaces it; it is sent with each statistics report.
     */
    public static String fromAction = "novel";

    /**
     * While false, onTabSelected parses the intent's "param" once and then sets it.
     */
    public boolean tabLoaded;
    /** Set whenever the tabs' state changes (resume, pause, shelf shown, release). */
    public boolean stateChanged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLog.logDebug("NovelTopTabWebFragment", "onCreateView");
        // Building only on the first call keeps the same tabs and their state when the fragment's
        // view is recreated.
        if (tabHost == null) {
            tabHost = new BdPagerTabHost(getContext(), true, true, true);
            tabs = new ArrayList<NovelTab>();
            NovelTab novelTab = new NovelRecommendTab(getContext());
            // Insertion order defines tab positions, and tabIndexFromCode returns NovelHomeActivity.HomeTab
            // ordinals that index into this list.
            tabs.add(novelTab);
            GenderWebTab maleTab = new GenderWebTab(getContext(), NovelHomeActivity.HomeTab.MALE, tabHost);
            tabs.add(maleTab);
            GenderWebTab femaleTab = new GenderWebTab(getContext(), NovelHomeActivity.HomeTab.FEMALE, tabHost);
            tabs.add(femaleTab);
            // Set before setupTabs, so onTabSelected skips parsing the intent from now on.
            tabLoaded = true;
            // setupTabs reads tabs.get(currentTab), so the list must be filled first.
            setupTabs();
            applyTheme(NightModeHelper.isNightMode());
            rootView = tabHost;
        }
        // The kept rootView may still sit in the previous container, and a view with a parent
        // cannot be added to another one, so it is detached first; any failure is only printed.
        try {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NovelUtils.postTopMarginAdjust(rootView);
        // Registered on every onCreateView call and removed only in unregisterListener.
        TabPageManager.getInstance().addSubscriber(this);
        return rootView;
    }

    @SuppressLint("PrivateResource")
    public void applyTheme(boolean nightMode) {
        int[] colorValue;
        int[][] states;
        if (tabHost != null) {
            if (nightMode) {
                tabHost.setTabTextColor(NovelAdUtils.getResColorStateList(R.color.novel_tab_item_color_night));
            } else {
                colorValue = new int[]{
                        NovelAdUtils.getResColor(R.color.NC1), NovelAdUtils.getResColor(R.color.GC4)
                };
                states = new int[][]{
                        new int[]{android.R.attr.state_selected}, new int[]{}
                };
                ColorStateList colorStateList = new ColorStateList(states, colorValue);
                tabHost.setTabTextColor(colorStateList);
            }
            StateListDrawable stateListDrawable = (StateListDrawable) NovelAdUtils.getResDrawable((R.drawable.novel_private_tab_selector_new));
            // addState appends, so this empty-state GC86 entry only applies when none of the
            // selector's own states match.
            stateListDrawable.addState(new int[]{}, NovelAdUtils.getResDrawable((R.color.GC86)));
            tabHost.setTabBarBackground(stateListDrawable);
            tabHost.setTabBarBackgroundColor(NovelAdUtils.getResColor(
                    R.color.GC86));
            tabHost.ZZvbyċZZvbyઝċ(NovelAdUtils.getResColor(
                    R.color.NC1), 0.16f,
                    getContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
            tabHost.setIndicatorDrawableId(R.drawable.novel_bg_shelf_recom_tab);
            tabHost.setDividerColor(NovelAdUtils.getResColor(
                    R.color.novel_color_e6e6e6));
            tabHost.refreshTabBar();
        }
        // Tabs are themed after the tab host. Null entries and tabs whose isActive() returns false are
        // skipped.
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NovelTab tab = tabs.get(i);
                if (tab != null && tab.isActive()) {
                    tab.onNightModeChanged(nightMode);
                }
            }
        }
    }

    @Override
    public void onPauseTabs() {
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onTabHidden();
                }
            }
        }
        stateChanged = true;
    }

    // Maps a tab code (1001 male, 1002 female) to its tab position
    public final int tabIndexFromCode(int tab) {
        NovelHomeActivity.HomeTab tabType;
        // Any code other than 1001 or 1002, such as 1000 or 0, falls to RECOMMEND.
        switch (tab) {
            case 1001:
                tabType = NovelHomeActivity.HomeTab.MALE;
                break;
            case 1002:
                tabType = NovelHomeActivity.HomeTab.FEMALE;
                break;
            default:
                tabType = NovelHomeActivity.HomeTab.RECOMMEND;
        }
        return tabType.ordinal();
    }

    /**
     * Reverse of tabIndexFromCode for the two gender tabs; RECOMMEND and null give 0, which
     * tabIndexFromCode maps back to RECOMMEND.
     */
    public static int genderToCode(NovelHomeActivity.HomeTab gender) {
        int code = 0;
        if (gender == NovelHomeActivity.HomeTab.MALE) {
            code = 1001;
        } else if (gender == NovelHomeActivity.HomeTab.FEMALE) {
            code = 1002;
        }
        return code;
    }

    /**
     * Returns null after releaseTabs.
     */
    public static ArrayList<NovelTab> getTabs(NovelTopTabFragment fragment) {
        return fragment.tabs;
    }

    public static BdPagerTabHost getTabHost(NovelTopTabFragment fragment) {
        return fragment.tabHost;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every non-null tab is shown, whether or not it is active.
        stateChanged = true;
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onTabShown();
                }
            }
        }
    }

    @Override
    public void onShelfShown() {
        stateChanged = true;
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NovelTab tab = tabs.get(i);
                if (tab != null && tab.isActive()) {
                    tab.onTabReady();
                    // Only the tab at currentTab also gets onTabSelected(), on top of the call every tab
                    // receives.
                    if (i == currentTab) {
                        tab.onTabSelected();
                    }
                }
            }
        }
        applyTheme(NightModeHelper.isNightMode());
        NovelUtils.reportEvent(
                "all", "show", "shelf", "book_store", null,
                null, null);
    }

    @SuppressLint("PrivateResource")
    public final void setupTabs() {
        tabHost.setDividerColor(
                NovelAdUtils.getResColor(
                        R.color.novel_color_e6e6e6));
        // Pager items are added in the same order as tabs in onCreateView, so item positions match
        // list positions.
        PagerTabItem recommendItem = new PagerTabItem();
        recommendItem.title = getResources().getString(R.string.novel_recommend);
        tabHost.EeKkXgĄEeKkXgϮĄ(recommendItem);
        PagerTabItem maleItem = new PagerTabItem();
        maleItem.title = getResources().getString(R.string.novel_male);
        tabHost.EeKkXgĄEeKkXgϮĄ(maleItem);
        PagerTabItem femaleItem = new PagerTabItem();
        femaleItem.title = getResources().getString(R.string.novel_female);
        tabHost.EeKkXgĄEeKkXgϮĄ(femaleItem);
        tabHost.qMPweĩqMPweށĩ(true);
        tabHost.selectTab(NovelHomeActivity.HomeTab.RECOMMEND.ordinal());
        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height);
        tabHost.setTabBarContainerHeight(height);
        tabHost.ZZvbyċZZvbyઝċ(NovelAdUtils.getResColor(R.color.NC1), 0.16f,
                getContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
        tabHost.setIndicatorDrawableId(R.drawable.novel_bg_shelf_recom_tab);
        tabHost.setDividerVisible(true);
        // Day colors are always set here; onCreateView calls applyTheme right after, which swaps
        // in night colors when night mode is on.
        int[] colorValue = new int[]{
                NovelAdUtils.getResColor(R.color.NC1), NovelAdUtils.getResColor(R.color.GC4)
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colorValue);
        tabHost.setTabTextColor(colorStateList);
        tabHost.setTabTextSize(
                (int) getContext().getResources().getDimension(
                        R.dimen.pager_tab_item_textsize));
        StateListDrawable stateListDrawable = (StateListDrawable) NovelAdUtils.getResDrawable((R.drawable.novel_private_tab_selector_new));
        stateListDrawable.addState(new int[]{}, NovelAdUtils.getResDrawable((R.color.GC86)));
        tabHost.setTabBarBackground(stateListDrawable);
        tabHost.setDividerVisible(false);
        tabHost.refreshTabBar();
        tabHost.invalidate();
        // Page switches on the host now reach this fragment's onTabSelected and onTabReselected.
        tabHost.setSwitchListener(this);
        NovelTabPagerAdapter adapter = new NovelTabPagerAdapter(this);
        Intent it = getActivity().getIntent();
        int initTab;
        // The cast requires the hosting activity to be a HostActivity, or it throws; a
        // NovelHomeActivity with a positive tab code decides the first page, e.g. code 1002 gives
        // FEMALE.ordinal(), and fromAction is not updated on that path.
        HostActivity activity = (HostActivity) getActivity();
        int val;
        if (activity instanceof NovelHomeActivity && (val = ((NovelHomeActivity) activity).getTabCode()) > 0) {
            initTab = tabIndexFromCode(val);
        } else {
            // A missing or malformed "param" extra throws here and is caught, leaving the first
            // page on RECOMMEND; a "tab" value that parses but is neither 1001 nor 1002 also gives
            // RECOMMEND.
            try {
                JSONObject json = new JSONObject(it.getStringExtra("param"));
                if (json.has("fromaction")) {
                    fromAction = json.getString("fromaction");
                }
                if (json.has("tab")) {
                    int tab = json.getInt("tab");
                    initTab = tabIndexFromCode(tab);
                } else {
                    initTab = NovelHomeActivity.HomeTab.RECOMMEND.ordinal();
                }

            } catch (Exception ex) {
                initTab = NovelHomeActivity.HomeTab.RECOMMEND.ordinal();
                Log.d("stat error", ex.toString());
            }
        }
        tabHost.setupWithAdapter(adapter, initTab);
        NovelTab starterTab = tabs.get(currentTab);
        if (starterTab != null) {
            starterTab.onTabSelected();
        }
        tabHost.selectTab(currentTab);
    }

    @Override
    public void unregisterListener() {
        stateChanged = true;
        TabPageManager manager = TabPageManager.getInstance();
        List<BaseFragment> subscribers = manager.subscribers;
        if (subscribers != null && subscribers.size() > 0) {
            manager.subscribers.remove(this);
        }
    }

    @Override
    public void releaseTabs() {
        stateChanged = true;
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onDestroy();
                }
            }
            tabs.clear();
        }
        tabs = null;
    }

    @Override
    public void onTabReselected(int index) {
    }

    @Override
    public void onTabSelected(int index) {
        Intent it = getActivity().getIntent();
        // tab codes start at 1000
        int tab = index + 1000;
        // On the one parsing pass, the intent's "tab" value, if present, replaces the computed
        // code for this report only, and "fromaction" updates the static fromAction.
        if (!tabLoaded) {
            tabLoaded = true;
            try {
                JSONObject json = new JSONObject(it.getStringExtra("param"));
                if (json.has("fromaction")) {
                    fromAction = json.getString("fromaction");
                }
                if (json.has("tab")) {
                    tab = json.getInt("tab");
                }
            } catch (Exception ex) {
                Log.d("stat error", ex.toString());
            }
        }
        // Both reports go out on every selection, even for an index the bounds check below
        // rejects.
        NovelStatistics.reportNovelHomeShow(fromAction, tab);
        NovelStatistics.reportShelfSelected(fromAction, tab);
        // The old tab is told it is unselected before the new one is selected, and currentTab
        // moves only afterwards; selecting the index already current sends both calls to the same
        // tab.
        if (tabs != null && index >= 0 && index < tabs.size()) {
            if (currentTab >= 0) {
                NovelTab tabUnselected = tabs.get(currentTab);
                if (tabUnselected != null) {
                    tabUnselected.onTabUnselected();
                }
            }
            NovelTab activeTab = tabs.get(index);
            if (activeTab != null) {
                activeTab.onTabSelected();
            }
            currentTab = index;
        }
    }

}
