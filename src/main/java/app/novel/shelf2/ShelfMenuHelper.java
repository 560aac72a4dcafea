/*
 * Builds and shows the bookshelf pop-up menu at a screen point through a lazily created singleton.
 * show counts the visible books, asks buildMenuItems for entries and gives them to a new
 * ShelfEditMenu, with a ShelfMoreMenuHandler that handles clicks. It then reports two statistics
 * events. Entries depend on shelf state, and their ids are numbered in the order they are added.
 */
package app.novel.shelf2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfIcon;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfMoreMenuHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfEditMenu;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.base.ui.shelf.menu.popup.ShelfMenuAction;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class ShelfMenuHelper {

    public Context context;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile ShelfMenuHelper instance;

    public ShelfEditMenu popupMenu;

    public ShelfMenuHelper(Context context) {
        // The application context is kept where one exists, so the long-lived singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static ShelfMenuHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfMenuHelper.class) {
                if (instance == null) {
                    instance = new ShelfMenuHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * 在指定位置显示书架弹出菜单
     */
    public void show(View v, int x, int y) {
        // 当前展示的书籍数量是否为空
        boolean bookListEmpty = (0 >= ShelfManager.getInstance().countVisibleBooks());
        // Each call builds a new menu and replaces the previous reference held in popupMenu.
        popupMenu = new ShelfEditMenu(v);
        /**
         * 根据当前状态显示列表模式或者瀑布流模式
         */
        List<ShelfIcon> list = buildMenuItems(bookListEmpty);
        if (list.size() == 0) {
            DebugLogger.makeText(context, context.getResources().getString(R.string.novel_add_book_toshelf_tip)).show(false);
            return;
        }
        popupMenu.items = list;
        popupMenu.freeInfoListener = new ShelfMoreMenuHandler(this);
        popupMenu.show(x, y);
        // Statistics are reported only when the menu was actually shown.
        NovelStatistics.reportShelfEvent("click", "popmenu");
        NovelStatistics.reportShelfEvent("show", "edit");

    }

    /**
     * The index grows only when an entry is added. For example, with visible books, grid mode used
     * before and the stored mode 2, the ids are edit 0, grid-mode 1 and read history 2. With an
     * empty shelf, no grid use and no shelf square, only read history is added, with id 0.
     */
    public final List<ShelfIcon> buildMenuItems(boolean bookListEmpty) {
        // 设置ID
        int index = 0;
        List<ShelfIcon> list = new ArrayList<ShelfIcon>();
        String title;
        ShelfIcon menu;
        // 编辑按钮
        if (!bookListEmpty) {
            title = context.getString(R.string.novel_shelf_pop_menu_edit);
            menu = new ShelfIcon(context, ShelfMenuAction.POP_MENU_EDIT, title, index);
            menu.setResId(R.drawable.novel_shelf_pop_menu_edit);
            list.add(menu);
            index++;
        }

        ReaderCallback welfareInfo = ShelfManager.getInstance().getWelfareInfo(context);
        // 列表/瀑布流切换按钮
        SharedPreferences shelfPrefs = SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF");
        // The toggle is offered when grid mode has been used before or when the welfare info
        // reports a nonzero hasShelfSquare.
        boolean gridModeUsed = shelfPrefs != null && shelfPrefs.getBoolean("key_book_shelf_grid_mode_used", false);
        int shelfSquare = 0;
        if (welfareInfo != null) {
            shelfSquare = welfareInfo.hasShelfSquare;
        }

        if (gridModeUsed || (0 != shelfSquare)) {
            SharedPreferences modePrefs = SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF");
            // Mode 2 is the default when the preference or the prefs object is missing. Only 1
            // counts as grid mode, so any other value offers the grid entry.
            int cur_mode = modePrefs != null ? modePrefs.getInt("key_book_shelf_mode", 2) : 2;
            boolean isGridMode = cur_mode == 1;
            if (isGridMode) {
                title = context.getString(R.string.novel_shelf_pop_menu_list_mode);
                menu = new ShelfIcon(context, ShelfMenuAction.POP_MENU_LIST_MODE, title, index);
                menu.selected = false;
                menu.setResId(R.drawable.novel_shelf_pop_menu_list_mode);
                list.add(menu);
            } else {
                title = context.getString(R.string.novel_shelf_pop_menu_grid_mode);
                menu = new ShelfIcon(context, ShelfMenuAction.POP_MENU_GRID_MODE, title, index);
                menu.selected = true;
                menu.setResId(R.drawable.novel_shelf_pop_menu_grid_mode);
                list.add(menu);
            }

            index++;
        }
        // 阅读历史
        title = context.getString(R.string.novel_shelf_pop_menu_read_history);
        // Read history is added in every case, and its id equals the number of entries before it.
        menu = new ShelfIcon(context, ShelfMenuAction.POP_MENU_READ_HISTORY, title, index);
        menu.selected = false;
        menu.setResId(R.drawable.novel_shelf_pop_menu_read_history);
        list.add(menu);
        return list;

    }
}
