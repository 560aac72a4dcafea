/*
 * Builds the app's launcher shortcuts (earn, product, withdraw, sign-in) and republishes them
 * through DynamicShortCutsHelper whenever one changes. initShortcuts must run first: it creates
 * the four beans, lists only the earn shortcut and starts background requests. Until it runs, the
 * bean fields are null and the update methods cannot set titles on them. Each update method
 * removes its bean from the shared list, re-adds it with a new title only when there is something
 * to show, then pushes the whole list again.
 */
package com.hz.wzsdk.core.bll;

import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortCutsSetup {

    private static volatile ShortCutsSetup instance;

    public static ShortCutsSetup getInstance() {
        if (instance == null) {
            // Locks on DynamicShortCutsHelper's class object, so creation shares a lock with the
            // helper's own getInstance.
            synchronized (DynamicShortCutsHelper.class) {
                if (instance == null) {
                    instance = new ShortCutsSetup();
                }
            }
        }

        return instance;
    }

    private ShortCutsSetup() {

    }

    /**
     * Shared by all update methods. A re-added bean goes to the end, so list order decides the
     * positional ids the helper assigns, while each bean's order field sets its rank.
     */
    private List<DynamicShortCutsHelper.ShortCutBean> shortCutBeans = new ArrayList<>();

    private void refreshShortcuts() {
        // The helper is marked for API 25 and later, so it is only reached on such devices; its
        // boolean result is discarded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            DynamicShortCutsHelper.getInstance().updateShortcuts(shortCutBeans);
        }
    }

    private DynamicShortCutsHelper.ShortCutBean withdrawShortcut;


    public void updateWithdrawShortcut(float money,int gold){
        // Removing first keeps the bean from being listed twice; if the total is zero or less, it
        // stays removed.
        shortCutBeans.remove(withdrawShortcut);
        float money1= money;
        // Gold converts at 10000 per yuan and is added to money. For example, money 1.5 and gold
        // 25000 give 1.5 + 2.5 = 4.0, which is formatted into the title.
        float money2=gold/10000.0f;
        float yuan=money1+money2;
        if(yuan>0){
            String format=String.format(ResUtils.getString(R.string.hzwz_text_shortcut_two),yuan);
            withdrawShortcut.setShortTitle(format);
            shortCutBeans.add(withdrawShortcut);
        }

        refreshShortcuts();
    }

    private DynamicShortCutsHelper.ShortCutBean productShortcut;

    private DynamicShortCutsHelper.ShortCutBean punchShortcut;

    private DynamicShortCutsHelper.ShortCutBean earnShortcut;

    public void updatePunchShortcut(boolean isPunch, float signMoney) {
        shortCutBeans.remove(punchShortcut);
        // The sign-in shortcut is listed only when isPunch is false, with signMoney formatted into
        // its title.
        if(!isPunch){
            String signInChangeToday = String.format(ResUtils.getString(R.string.hzwz_text_shortcut_one), signMoney);
            punchShortcut.setShortTitle(signInChangeToday);
            shortCutBeans.add(punchShortcut);
        }
        refreshShortcuts();
    }


    public void initShortcuts() {
        //打卡
        punchShortcut = new DynamicShortCutsHelper.ShortCutBean();
        punchShortcut.setOrder(4).setIconResId(R.drawable.ic_icon_punch)
                .setOpt("TO_EARN")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key);

        withdrawShortcut = new DynamicShortCutsHelper.ShortCutBean();
        withdrawShortcut.setOrder(3).setIconResId(R.drawable.ic_icon_pocket)
                .setOpt("WITHDRAWAL")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key);

        //产品
        productShortcut = new DynamicShortCutsHelper.ShortCutBean();
        productShortcut.setOrder(2).setIconResId(R.drawable.ic_icon_fire)
                .setOpt("PRODUCT_DETAIL")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key);

        earnShortcut = new DynamicShortCutsHelper.ShortCutBean();
        earnShortcut.setOrder(1).setIconResId(R.drawable.ic_icon_gift)
                .setShortTitle(ResUtils.getString(R.string.hzwz_text_wait_you_earn))
                .setOpt("TO_EARN")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key);

        // Only the earn shortcut has a fixed title, so it is the only one listed before the other
        // update methods run.
        shortCutBeans.add(earnShortcut);

        // Runs on a background executor, so initShortcuts returns before any request finishes.
        requestShortcutData();
    }

    public void updateProductShortcut(ProductBean product) {
        shortCutBeans.remove(productShortcut);
        // A null product, an app id of 0 or a missing name leaves the product shortcut removed.
        if(product==null||product.getAppId()==0||product.getAppName()==null){

        }else{
            productShortcut.setShortTitle(product.getAppName())
                    .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key + String.valueOf(product.getAppId()));
            shortCutBeans.add(productShortcut);
        }

        refreshShortcuts();
    }

    /**
     * 请求接口层面数据
     */
    private void requestShortcutData(){
        // The three requests are issued one after another inside a single IO task. Each callback
        // passes the result to CommonObserver and reads its error, and none changes the shortcut
        // beans.
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class)
                                .appV4SignConfig(HttpParamsUtils.getHttpParamsJson(null)),
                        new CommonObserver<ResultBean>(){
                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                resultBean.getError();
                            }
                        }
                );

                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class)
                                .userUserInfo(HttpParamsUtils.getHttpParamsJson(null)),
                        new CommonObserver<ResultBean>(){
                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                resultBean.getError();
                            }
                        }
                );

                // Asks for page 1 with 10 entries per page; appType and groupType are both sent as
                // 0.
                Map<String,Object> params=new HashMap<>();
                params.put("pageSize",10);
                params.put("pageNum",1);
                params.put("appType",0);
                params.put("groupType",0);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class)
                                .appRankHotRankList(HttpParamsUtils.getHttpParamsJson(params)),
                        new CommonObserver<ResultBean>(){
                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                resultBean.getError();
                            }
                        }
                );
            }
        });

    }

}
