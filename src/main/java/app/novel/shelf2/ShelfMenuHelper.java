package app.novel.shelf2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.ExkEzu117ExkEzuaa3u117;
import com.bytedance.sdk.commonsdk.biz.proguard.JgbCu732JgbCu80eu732.wPJoju14cwPJoju7a9u14c;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.efJ13u137efJ13ub93u137;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ioTthu12cioTthuc83u12c;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.r1xziFu107r1xziFu263u107;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class ShelfMenuHelper {

    public Context context;

    public static volatile ShelfMenuHelper instance;

    public r1xziFu107r1xziFu263u107 popupMenu;

    public ShelfMenuHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is kept, and
     * contexts passed later are ignored.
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
        boolean bookListEmpty = (0 >= ioTthu12cioTthuc83u12c.R9YNeĴR9YNeŌĴ().S1PPCłS1PPCƟł());
        // Each call builds a new popup and replaces the previous one.
        popupMenu = new r1xziFu107r1xziFu263u107(v);
        /**
         * 根据当前状态显示列表模式或者瀑布流模式
         */
        List<a0BA9su101a0BA9su9a4u101> list = buildMenuItems(bookListEmpty);
        if (list.size() == 0) {
            DebugLogger.makeText(context, context.getResources().getString(R.string.novel_add_book_toshelf_tip)).show(false);
            return;
        }
        popupMenu.D1FGaĒD1FGaμĒ = list;
        popupMenu.sdE0CđsdE0Cමđ = new efJ13u137efJ13ub93u137(this);
        popupMenu.EeKkXgĄEeKkXgϮĄ(x, y);
        wPJoju14cwPJoju7a9u14c.ICtYCnĔICtYCnǜĔ("click", "popmenu");
        wPJoju14cwPJoju7a9u14c.ICtYCnĔICtYCnǜĔ("show", "edit");

    }

    /**
     * Each added item takes the next index, so indices stay consecutive. With books and the mode
     * toggle shown, edit is 0, toggle 1 and history 2; with neither, history is 0. Read history is
     * always added last.
     */
    public final List<a0BA9su101a0BA9su9a4u101> buildMenuItems(boolean bookListEmpty) {
        // 设置ID
        int index = 0;
        List<a0BA9su101a0BA9su9a4u101> list = new ArrayList<a0BA9su101a0BA9su9a4u101>();
        String title;
        a0BA9su101a0BA9su9a4u101 menu;
        // 编辑按钮
        if (!bookListEmpty) {
            title = context.getString(R.string.novel_shelf_pop_menu_edit);
            menu = new a0BA9su101a0BA9su9a4u101(context, ShelfMenuIds.POP_MENU_EDIT, title, index);
            menu.pv4ItZĂpv4ItZޒĂ(R.drawable.novel_shelf_pop_menu_edit);
            list.add(menu);
            index++;
        }

        ExkEzu117ExkEzuaa3u117 welfareInfo = ioTthu12cioTthuc83u12c.R9YNeĴR9YNeŌĴ().ioTthĬioTthಃĬ(context);
        // 列表/瀑布流切换按钮
        SharedPreferences shelfPrefs = com.bytedance.sdk.commonsdk.biz.proguard.cGBvu78ccGBvu1aeu78c.a0BA9su101a0BA9su9a4u101.pv4ItZĂpv4ItZޒĂ("NOVEL_SP_BOOK_SHELF").a0BA9sāa0BA9sতā;
        // The mode toggle appears only after grid mode has been used or when the welfare value is
        // non-zero. A missing prefs file counts as false, and a null welfareInfo counts as 0.
        boolean gridModeUsed = shelfPrefs != null && shelfPrefs.getBoolean("key_book_shelf_grid_mode_used", false);
        int shelfSquare = 0;
        if (welfareInfo != null) {
            shelfSquare = welfareInfo.a0BA9sāa0BA9sতā;
        }

        if (gridModeUsed || (0 != shelfSquare)) {
            SharedPreferences modePrefs = com.bytedance.sdk.commonsdk.biz.proguard.cGBvu78ccGBvu1aeu78c.a0BA9su101a0BA9su9a4u101.pv4ItZĂpv4ItZޒĂ("NOVEL_SP_BOOK_SHELF").a0BA9sāa0BA9sতā;
            // A missing prefs file or key defaults to 2. Only 1 means grid mode, which offers the
            // list option; any other value offers the grid option.
            int cur_mode = modePrefs != null ? modePrefs.getInt("key_book_shelf_mode", 2) : 2;
            boolean isGridMode = cur_mode == 1;
            if (isGridMode) {
                title = context.getString(R.string.novel_shelf_pop_menu_list_mode);
                menu = new a0BA9su101a0BA9su9a4u101(context, ShelfMenuIds.POP_MENU_LIST_MODE, title, index);
                menu.NJX34ďNJX34Ѧď = false;
                menu.pv4ItZĂpv4ItZޒĂ(R.drawable.novel_shelf_pop_menu_list_mode);
                list.add(menu);
            } else {
                title = context.getString(R.string.novel_shelf_pop_menu_grid_mode);
                menu = new a0BA9su101a0BA9su9a4u101(context, ShelfMenuIds.POP_MENU_GRID_MODE, title, index);
                menu.NJX34ďNJX34Ѧď = true;
                menu.pv4ItZĂpv4ItZޒĂ(R.drawable.novel_shelf_pop_menu_grid_mode);
                list.add(menu);
            }

            index++;
        }
        // 阅读历史
        title = context.getString(R.string.novel_shelf_pop_menu_read_history);
        menu = new a0BA9su101a0BA9su9a4u101(context, ShelfMenuIds.POP_MENU_READ_HISTORY, title, index);
        menu.NJX34ďNJX34Ѧď = false;
        menu.pv4ItZĂpv4ItZޒĂ(R.drawable.novel_shelf_pop_menu_read_history);
        list.add(menu);
        return list;

    }
}
