/*
 * Publishes up to four launcher dynamic shortcuts through Android's ShortcutManager from a list of
 * ShortCutBean entries. A single lazily created instance holds the manager and the ShortcutInfo
 * list it last published. updateShortcuts rebuilds that list and replaces the published set, and
 * clearShortcuts disables and removes whatever the list holds. Each bean supplies the icon, label
 * and rank, plus an Intent that reopens the app with the bean's opt and param as extras.
 */
package com.hz.wzsdk.core.bll;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.tencent.mm.opensdk.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class DynamicShortCutsHelper {

    private static String TAG = "SHORT_CUT_HELPER";
    @SuppressLint("StaticFieldLeak")
    private static volatile DynamicShortCutsHelper instance;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and the second null check stops two threads that both saw null from creating two
     * helpers.
     */
    public static DynamicShortCutsHelper getInstance() {
        if (instance == null) {
            synchronized (DynamicShortCutsHelper.class) {
                if (instance == null) {
                    instance = new DynamicShortCutsHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Set only below API 25; updateShortcuts then returns false without using the manager.
     */
    private boolean unsupported;

    private DynamicShortCutsHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = XUtil.getContext().getSystemService(ShortcutManager.class);
            // Starts from the shortcuts already published, so clearShortcuts can remove them
            // before any update runs. A copy, as the manager's list may not be changed.
            shortcutInfos = new ArrayList<>(shortcutManager.getDynamicShortcuts());
        } else {
            shortcutManager = null;
            unsupported = true;
            Log.e(TAG, "=====>" + "版本过低,不支持ShortCut");
        }
    }

    /**
     * Field initializers run before the constructor body, so on supported devices the
     * constructor's copy replaces this empty list.
     */
    private List<ShortcutInfo> shortcutInfos = new ArrayList<>();

    private ShortcutManager shortcutManager;


    /**
     * Disabling before removing also covers pinned copies of these ids, which removal alone leaves
     * on the launcher. The list is emptied afterwards, so a second call passes no ids.
     */
    public boolean clearShortcuts() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcutInfo : shortcutInfos) {
            ids.add(shortcutInfo.getId());
        }
        shortcutManager.disableShortcuts(ids, "已禁用");
        shortcutManager.removeDynamicShortcuts(ids);
        shortcutInfos.clear();

        return true;
    }

    public boolean updateShortcuts(List<ShortCutBean> shortCutsInfoList) {
        // A null or empty list returns false and leaves the published shortcuts unchanged, so it
        // cannot be used to clear them.
        if (unsupported || shortCutsInfoList == null || shortCutsInfoList.size() == 0) {
            return false;
        }
        shortcutInfos.clear();

        // at most 4 dynamic shortcuts are published
        int limit = 4;
        // index walks the input alongside i. With two beans, i values 0 and 1 build ids "0" and
        // "1", and i 2 breaks because index 2 exceeds 1. With six beans, only the first four are
        // used.
        int index = -1;
        for (int i = 0; i < limit; i++) {
            index++;
            if (index > shortCutsInfoList.size() - 1) {
                break;
            }
            // Ids are positional, so a bean gets a different id when its place in the input list
            // changes.
            String id = String.valueOf(i);
            ShortcutInfo shortcutInfo = new ShortcutInfo
                    .Builder(XUtil.getContext(), id)
                    .setIcon(Icon.createWithResource(XUtil.getContext(), shortCutsInfoList.get(index).iconResId))
                    .setShortLabel(shortCutsInfoList.get(index).shortTitle)
                    .setIntent(shortCutsInfoList.get(index).getIntent())
                    .setRank(shortCutsInfoList.get(index).order)
                    .build();
            shortcutInfos.add(shortcutInfo);
        }

        if (shortcutInfos.size() > 0) {
            // setDynamicShortcuts replaces the whole published set, dropping any shortcut not in
            // this list.
            shortcutManager.setDynamicShortcuts(shortcutInfos);
            return true;
        } else {
            return false;
        }
    }

    public ShortcutManager getShortcutManager() {
        return shortcutManager;
    }

    public static class ShortCutBean implements Serializable {
        private int iconResId;
        private String shortTitle;
        private String opt;
        private String param;

        /**
         * Becomes the shortcut's rank, which the launcher uses to order the shortcuts.
         */
        private int order;

        public ShortCutBean() {
        }

        /**
         * When the SDK type is 1, the intent is implicit: its action is built from the package
         * name and it is limited to this package. Otherwise it names the splash activity class
         * directly with the MAIN action. NEW_TASK is set because the launcher starts it from
         * outside the app, and the extras carry opt and param.
         */
        public Intent getIntent() {
            Intent intent = new Intent();
            if(ContentConfig.getWz_sdk_type()==1){
                intent.setAction(AppUtils.getPackageName() + ".main_action");
                intent.setPackage(AppUtils.getPackageName());
            }else{
                intent.setAction("android.intent.action.MAIN");
                intent.setClassName(XUtil.getContext().getPackageName(),"com.hzwz.cocos.creator.bridge.splash.HZWzSplashActivity");
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_func_opt", opt);
            intent.putExtra("key_func_param", param);
            return intent;
        }

        public ShortCutBean(int iconResId, String shortTitle, String opt, String param, int order) {
            this.iconResId = iconResId;
            this.shortTitle = shortTitle;
            this.opt = opt;
            this.param = param;
            this.order = order;
        }


        public int getIconResId() {
            return iconResId;
        }

        public String getOpt() {
            return opt;
        }

        public int getOrder() {
            return order;
        }

        public String getParam() {
            return param;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public ShortCutBean setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public ShortCutBean setOpt(String opt) {
            this.opt = opt;
            return this;
        }

        public ShortCutBean setOrder(int order) {
            this.order = order;
            return this;
        }

        public ShortCutBean setParam(String param) {
            this.param = param;
            return this;
        }

        public ShortCutBean setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }
    }

}
