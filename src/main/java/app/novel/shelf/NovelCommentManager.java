/*
 * Enum singleton that builds the reader's menu and carries out its comment, personal-center,
 * shelf-refresh and reward actions. getInstance stores the application context in a static field
 * on its first call, and the action methods read string resources through that field, so it must
 * have been called before any of them. buildMenu gives this manager to the menu's icon and click
 * handlers, and the comment item's hint text set there is read back by openComment. Every action
 * except showOfflineGuide first checks connectivity and, when offline, shows a network-error toast
 * and returns without acting.
 */
package app.novel.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderMenuClickHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfSortKey;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.HintToast;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MenuItem;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import novel.reader.core.model.BookInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * 阅读器功能管理类
 */

public enum NovelCommentManager {

    /**
     * The sole enum constant, returned by every getInstance call.
     */
    sInstance;

    /**
     * Application context shared by all callers; it stays null until getInstance has run once.
     */
    public static Context appContext;
    public static final boolean DEBUG = AppHelper.debugMode;

    NovelCommentManager() {
    }

    /**
     * 获取实例，单例式
     */
    public static NovelCommentManager getInstance(Context context) {
        // Only the first call stores a context; later calls with another context keep the first
        // application context.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * 构建阅读器菜单
     */
    public ReaderMenu buildMenu(BookInfo bookInfo) {
        ReaderMenu menu = new ReaderMenu(appContext);
        // A book whose type is 4 gets an empty menu with no items, no icon handler and no click
        // handler.
        if (bookInfo.type != 4) {
            MenuItem item1 = menu.addItem(4, R.string.novel_comment, R.drawable.bdreader_actionbar_comment_icon_day, R.drawable.bdreader_actionbar_comment_icon_night);
            // Only when addItem returned a HintToast does the item carry a url; otherwise
            // openComment cannot take the web path for it.
            if (item1 instanceof HintToast) {
                // The hint text carries the open book's comment page on the novel pages' host,
                // which openComment passes as the start url of the web comment page.
                String commentUrl = NetworkUtils2.getBoxnovelUrl() + "/comments?gid=" + bookInfo.bookId;
                HintToast item = (HintToast) item1;
                item.setHintText(commentUrl);
            }

            // 当前书与置顶排序项一致时，取其标签
            String pinTop = "";
            ShelfManager bModel = ShelfManager.getInstance();
            if (bModel != null) {
                // The id is parsed to a long so it can be compared with the key's sortTime; pinTop
                // stays the empty string when the manager or the key is null or the two values
                // differ.
                long sortTime = NovelUtility.parseLongSafe(bookInfo.bookId);
                ShelfSortKey skey = bModel.pinTopSortKey;
                if (skey != null && skey.sortTime == sortTime) {
                    pinTop = skey.label;
                }
            }
            // Both handlers get this manager, and the icon handler also gets the pin-top label,
            // which may be empty.
            IconActionHandler actionHandler450 = new IconActionHandler(this, pinTop);
            menu.setIconHandler(actionHandler450);

            ReaderMenuClickHandler handler450 = new ReaderMenuClickHandler(this);
            menu.setClickHandler(handler450);
        }
        return menu;
    }

    /**
     * 阅读器内打开评论
     */
    public final void openComment(MenuItem menuItem, Context context, BookInfo bookInfo) {
        // The click is reported before the network check, so it is counted even when offline.
        NovelStatistics.reportCommentButtonClick();
        if (!NetworkUtils2.isNetworkConnected()) {
            NovelAdUtils.showMiddleToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // The web page opens only for a HintToast item whose textRes is 4; any other item goes to
        // the native comment flow below.
        if (menuItem.textRes == 4 && menuItem instanceof HintToast) {
            HintToast commentToast = (HintToast) menuItem;
            // When context is not an Activity, nothing opens in either branch and no message is
            // shown.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent();
                intent.setClass(context, DiscoveryNovelWebCommentActivity.class);
                // The start url is the comment url that buildMenu set as the item's hint text.
                intent.putExtra("bdsb_light_start_url", commentToast.getHintText());
                if (DEBUG) {
                    Log.d("ReaderMenuManger", StringBuilderUtils.newBuilder("menu jump h5 comment url: ").append(commentToast.getHintText()).toString());
                }
                NetworkUtils2.startActivityWithToast(activity, intent);
            }
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A saved user name decides the target: a missing or empty name sends the user to
                // enter a name first, with key_from set to 1, otherwise straight to the comment
                // screen; both get the book id as gid.
                String userName = PreferenceManager.getDefaultSharedPreferences(context).getString("key_novel_user_name", null);
                Intent intent = new Intent();

                // Any exception while parsing the id or starting the activity is printed and
                // swallowed, so the click then does nothing visible.
                try {
                    long gid = NovelUtility.parseLongSafe(bookInfo.bookId);
                    if (TextUtils.isEmpty(userName)) {
                        intent.setClass(context, NovelInputUserNameActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("key_from", 1);

                    } else {
                        intent.setClass(context, DiscoveryNovelCommentActivity.class);
                        intent.putExtra("gid", gid);

                    }
                    NetworkUtils2.startActivityWithToast(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 阅读器内打开个人中心
     */
    public final void openNovel(Context context, BookInfo bookInfo) {
        if (!NetworkUtils2.isNetworkConnected()) {
            NovelAdUtils.showMiddleToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // Once online, the context is handed on to start the personal login.
        NovelUtility.startPersonalLogin(context);
    }

    /**
     * 联网时清理页面栈
     */
    public void refreshShelf(final String bookId) {

        if (!NetworkUtils2.isNetworkConnected()) {
            NovelAdUtils.showMiddleToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }

        // When online, every activity tracked by ActivityStack is finished; offline, the stack is
        // left as it is.
        ActivityStack.finishAll();
    }

    /**
     * 打开打赏链接并记录已进入打赏
     *
     * @param rewardUrl 打赏链接
     */
    public final void recordReward(String rewardUrl) {
        if (!NetworkUtils2.isNetworkConnected()) {
            NovelAdUtils.showMiddleToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }

        // A null or empty url opens nothing and writes no flag; otherwise the flag is set true
        // after the url is opened.
        if (!TextUtils.isEmpty(rewardUrl)) {
            NovelAdUtils.openExternalUrl(rewardUrl);
            SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putBoolean("key_reward_enter_action", true);
        }
    }

    /**
     * 显示不允许离线的引导页
     */
    public static void showOfflineGuide(Context context) {
        // Unlike the other actions there is no network check here; the guide type extra is set to
        // disallow_offline.
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "disallow_offline");
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * 触发阅读器内打开评论
     */
    public static void dispatchComment(NovelCommentManager manager, MenuItem menuItem, Context context, BookInfo bookInfo) {
        // These static methods only forward to the instance method of the same action on the given
        // manager.
        manager.openComment(menuItem, context, bookInfo);
    }

    /**
     * 触发阅读器内打开个人中心
     */
    public static void dispatchOpenNovel(NovelCommentManager manager, Context context, BookInfo bookInfo) {
        manager.openNovel(context, bookInfo);
    }

    /**
     * 触发阅读器内打赏记录
     */
    public static void dispatchReward(NovelCommentManager manager, String rewardUrl) {
        manager.recordReward(rewardUrl);
    }
}
