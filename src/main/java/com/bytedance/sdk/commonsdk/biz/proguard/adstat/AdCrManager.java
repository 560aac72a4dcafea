/*
 * Runs a challenge-and-sign exchange for rewarded video ads. requestWithRetry posts a check
 * request on a worker task and, depending on the reply, shows a RobotCheckDialog with an image and
 * a word, stores a returned sign, or asks again. Taps in the dialog go to requestRewardAt with the
 * tap coordinates, and a confirm goes to requestReward, which sends the same request with a final
 * argument of 1. A stored sign leads AdTimer to saveAllPending and then reportWithCapSign, while
 * unparseable replies and thrown errors in requestWithRetry and requestReward lead to
 * reportPending. The singleton's volatile fields are shared between worker callbacks and the UI
 * thread, so dialog creation is posted with runOnUiThread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdCaptCheckRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.WordInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.LoadingDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.RobotCheckDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Executors2;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.sdk.core.json.JsonUtils;

public class AdCrManager {

    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread never sees
     * a partly constructed instance.
     */
    private static volatile AdCrManager instance;
    /**
     * Sign from the latest reply that carried one; null before the first call, and reset to "" at
     * the start of each requestWithRetry call, so getAdCrId returns an empty string until a new
     * sign arrives.
     */
    volatile String adCrId;

    /**
     * Set when requestWithRetry sends. It is cleared when a sign is stored, when requestReward
     * gets any reply or throws, and on the reset paths of requestWithRetry. Showing the dialog
     * leaves it set, so isRequesting stays true while the user answers.
     */
    volatile boolean requesting = false;
    /**
     * Counts calls of requestWithRetry in a row; every reply that ends or hands off the run puts
     * it back to 0.
     */
    volatile int retryCount = 0;
    /**
     * Created only on the UI thread in showAdCrDialogAsync, but read from worker callbacks to
     * choose between updating the visible dialog and building a new one.
     */
    volatile RobotCheckDialog dialog;

    private AdCrManager() {
    }

    public static AdCrManager getInstance() {
        if (instance == null) {
            synchronized (AdCrManager.class) {
                if (instance == null) {
                    instance = new AdCrManager();
                }
            }
        }
        return instance;
    }


    /**
     * Acts only while the dialog is visible: it closes it and sends the confirm request, the same
     * as the listener's onConfirm. With no visible dialog nothing is sent.
     */
    public void dismissAndGrant(AdInfo2 hzAdInfo) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            requestReward(hzAdInfo);
        }
    }

    /**
     * Sends a check request with zero coordinates and a final argument of 0, then acts on the
     * reply. If the reply parses to nothing, pending data is reported. If it has both img and
     * word, the challenge dialog is shown. If it has a sign, that id is saved. Any other reply
     * triggers another call. Calls 1 to 3 in a row each send a request. Call 4 sees retryCount 4,
     * which is above 3, so it resets the counter to 0, clears requesting, reports pending data and
     * sends nothing; the next call starts a fresh run.
     */
    public void requestWithRetry(AdInfo2 hzAdInfo) {
        // give up after three attempts in a row
        if (++retryCount > 3) {
            retryCount = 0;
            requesting = false;
            AdTimer.getInstance().reportPending();
            return;
        }

        // Set before the task is queued so isRequesting reports true at once, and the old sign is
        // cleared so it cannot be mistaken for a result of this run.
        requesting = true;
        adCrId = "";

        Executors2.getInstance().execute(new Task() {
            @Override
            public void work(Object... ext) {
                // No tap has happened yet, so x and y are 0; the final 0 tells this request apart
                // from requestReward, which sends 1.
                BaseRequest adCrRequest = new AdCaptCheckRequest(
                        HZAdType.REWARD_VIDEO.indexOf(),
                        hzAdInfo.getNetworkPlacementId(),
                        0, 0,
                        hzAdInfo.getUuid(),
                        0);

                try {
                    adCrRequest.post("f9fd9fff-7fff-149a-aa67-ec7cd7769467com.fxsz.hsbya.quick", new ResponseCallback() {


                        @Override
                        public void onSuccess(String response) throws Throwable {

                            LogUtil.debug4("AdCrRequest", " response, success: " + response);

                            // An empty body resets state and reports pending data, the same as an
                            // unparseable reply.
                            if (TextUtils.isEmpty(response)) {
                                retryCount = 0;
                                requesting = false;
                                AdTimer.getInstance().reportPending();
                                return;
                            }

                            WordInfo wordInfo = JsonUtils.parseObject(response, WordInfo.class);
                            if (wordInfo == null) {
                                retryCount = 0;
                                requesting = false;
                                AdTimer.getInstance().reportPending();
                            } else if (!TextUtils.isEmpty(wordInfo.img) && !TextUtils.isEmpty(wordInfo.word)) {
                                // retryCount is reset but requesting stays true, because the
                                // exchange continues in the dialog.
                                retryCount = 0;
                                showAdCrDialogAsync(wordInfo, hzAdInfo);
                            } else if (!TextUtils.isEmpty(wordInfo.sign)) {
                                retryCount = 0;
                                requesting = false;
                                adCrId = wordInfo.sign;
                                AdTimer.getInstance().saveAllPending();
                                AdTimer.getInstance().reportWithCapSign(adCrId);
                            } else {
                                // Recursion is bounded by retryCount: after three replies with
                                // none of img, word or sign, the fourth call hits the limit and
                                // stops.
                                requestWithRetry(hzAdInfo);
                            }

                        }


                    });

                } catch (Throwable e) {
                    // A thrown error ends the run without another attempt, unlike a reply with no
                    // usable fields.
                    retryCount = 0;
                    requesting = false;
                    AdTimer.getInstance().reportPending();
                    LogUtil.debug4("AdCrRequest", "[aderror] " + "ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Replaces any visible dialog with a new one. The host is the top activity, except when its
     * class is the cocos AppActivity and getActivities holds more than one entry; then the entry
     * at index 1 is used. For example, with two entries and AppActivity on top, entry 1 hosts the
     * dialog.
     */
    final void showAdCrDialogAsync(WordInfo adCrInfo, AdInfo2 hzAdInfo) {
        Executors2.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Activity activity = ActivityStack.getInstance().getTopActivity();

                LogUtil.debug4("AdCrManager", "---top activity---" + activity.getClass().getName());

                if ("org.cocos2dx.javascript.AppActivity".equals(activity.getClass().getName())) {

                    for (Activity activity1 : ActivityStack.getInstance().getActivities()) {
                        LogUtil.debug4("AdCrManager", "---activity---" + activity1.getClass().getName());
                    }

                    if (ActivityStack.getInstance().getActivities().size() > 1) {
                        activity = ActivityStack.getInstance().getActivities().get(1);
                    }

                }

                // activity is reassigned above, so the listener captures this final copy.
                final Activity showActivity = activity;

                dialog = new RobotCheckDialog(activity,
                        adCrInfo.img,
                        adCrInfo.word);

                dialog.setListener(new RobotCheckDialog.RobotCheckListener() {
                    @Override
                    public void onTouch2(float x, float y) {
                        // The loading indicator shown here is hidden by requestRewardAt, both when
                        // a reply arrives and when posting throws.
                        LoadingDialog.showDefaultLoading(showActivity);
                        requestRewardAt(x, y, hzAdInfo);
                    }

                    @Override
                    public void onConfirm() {
                        requestReward(hzAdInfo);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the tap position. A reply with img and word updates the visible dialog in place on the
     * UI thread, or builds a new one if the dialog is gone. A reply with a sign stores it, closes
     * the dialog and reports it, and opens the error dialog when errorsFlag is 1. Other replies
     * leave the dialog, requesting and retryCount unchanged.
     */
    final void requestRewardAt(float x, float y, AdInfo2 hzAdInfo) {
        Executors2.getInstance().execute(new Task() {
            @Override
            public void work(Object... ext) {

                BaseRequest adCrRequest = new AdCaptCheckRequest(
                        HZAdType.REWARD_VIDEO.indexOf(),
                        hzAdInfo.getNetworkPlacementId(),
                        x,
                        y,
                        hzAdInfo.getUuid(),
                        0);
                try {

                    adCrRequest.post("f9fd9fff-7fff-149a-aa67-ec7cd7769467com.fxsz.hsbya.quick", new ResponseCallback() {


                        @Override
                        public void onSuccess(String response) throws Throwable {

                            // Hidden before the body is checked so the indicator also goes away on
                            // an empty or unparseable reply.
                            LoadingDialog.hideLoading();

                            LogUtil.debug4("AdCrRequest", " response, success: " + response);

                            if (TextUtils.isEmpty(response)) {
                                return;
                            }

                            WordInfo wordInfo = JsonUtils.parseObject(response, WordInfo.class);
                            if (wordInfo != null) {
                                if (!TextUtils.isEmpty(wordInfo.img) && !TextUtils.isEmpty(wordInfo.word)) {
                                    if (dialog != null && dialog.isShowing()) {
                                        Executors2.getInstance().runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                dialog.setContent(wordInfo.img, wordInfo.word);
                                            }
                                        });
                                    } else {
                                        showAdCrDialogAsync(wordInfo, hzAdInfo);
                                    }
                                } else if (!TextUtils.isEmpty(wordInfo.sign)) {
                                    requesting = false;
                                    adCrId = wordInfo.sign;

                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                    AdTimer.getInstance().saveAllPending();
                                    AdTimer.getInstance().reportWithCapSign(adCrId);
                                    // The sign is already stored and reported when this flag is
                                    // checked, so the error dialog only informs the user.
                                    if (wordInfo.errorsFlag == 1) {
                                        showErrorDialog();
                                    }
                                }
                            }

                        }


                    });

                } catch (Throwable e) {
                    LoadingDialog.hideLoading();
                    LogUtil.debug4("AdCrRequest", "[aderror] " + "ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Confirm request: zero coordinates and a final argument of 1.
     */
    final void requestReward(AdInfo2 hzAdInfo) {
        Executors2.getInstance().execute(new Task() {
            @Override
            public void work(Object... ext) {

                BaseRequest adCrRequest = new AdCaptCheckRequest(
                        HZAdType.REWARD_VIDEO.indexOf(),
                        hzAdInfo.getNetworkPlacementId(),
                        0, 0,
                        hzAdInfo.getUuid(),
                        1);
                try {

                    adCrRequest.post("f9fd9fff-7fff-149a-aa67-ec7cd7769467com.fxsz.hsbya.quick", new ResponseCallback() {


                        @Override
                        public void onSuccess(String response) throws Throwable {

                            LogUtil.debug4("AdCrRequest", " response, success: " + response);

                            // Cleared on any reply, before the body is checked, so an empty body
                            // ends the request without calling AdTimer.
                            requesting = false;

                            if (TextUtils.isEmpty(response)) {
                                return;
                            }

                            WordInfo wordInfo = JsonUtils.parseObject(response, WordInfo.class);
                            if (wordInfo == null) {
                                // An unparseable reply reports pending data, and a parsed reply
                                // without a sign reports nothing.
                                AdTimer.getInstance().reportPending();
                            } else if (!TextUtils.isEmpty(wordInfo.sign)) {
                                adCrId = wordInfo.sign;
                                AdTimer.getInstance().saveAllPending();
                                AdTimer.getInstance().reportWithCapSign(adCrId);
                            }

                        }

                    });

                } catch (Throwable e) {
                    requesting = false;
                    AdTimer.getInstance().reportPending();
                    LogUtil.debug4("AdCrRequest", "[aderror] " + "ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks the host activity with the same rule as showAdCrDialogAsync and shows a ConfirmDialog
     * with a fixed message; only the onCancel handler dismisses it.
     */
    final void showErrorDialog() {
        Executors2.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStack.getInstance().getTopActivity();

                LogUtil.debug4("AdCrManager", "---top activity---" + activity.getClass().getName());

                if ("org.cocos2dx.javascript.AppActivity".equals(activity.getClass().getName())) {

                    for (Activity activity1 : ActivityStack.getInstance().getActivities()) {
                        LogUtil.debug4("AdCrManager", "---activity---" + activity1.getClass().getName());
                    }

                    if (ActivityStack.getInstance().getActivities().size() > 1) {
                        activity = ActivityStack.getInstance().getActivities().get(1);
                    }

                }

                String content = "您错误次数过多,此条视频无法获取奖励!";

                final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", content, "", "确认");
                confirmDialog.setClickListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();

                    }

                    @Override
                    public void onConfirm() {
                    }
                });
                confirmDialog.show();
            }
        });
    }


    /**
     * Reads the volatile dialog, so callers on any thread see the latest dialog assigned on the UI
     * thread.
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public String getAdCrId() {
        return adCrId;
    }

    public boolean isRequesting() {
        return requesting;
    }


}
