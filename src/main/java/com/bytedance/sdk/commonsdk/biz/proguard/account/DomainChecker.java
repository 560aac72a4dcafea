/*
 * Checks again and again whether a set of domains resolve to acceptable IPs, and reports each
 * outcome through DomainCallback and stat uploads. start reads comma-separated URL and IP lists
 * from ContentConfig, loads domains from the dynamic config and schedules repeated checkDomains
 * calls. checkDomains starts an async fetch of a server IP blacklist when none is held. On an IO
 * thread it then picks the ad-domain set, or the local URL set as a fallback, and hands it to
 * checkUrls, which submits one checkHost task per domain to a 10-thread pool. Each task records
 * its verdict in checkResults, and checkAllDone closes the round once every domain has a result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.NetUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.IpConfigBean;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 域名解析器
 */
public class DomainChecker {

    private static final String logTag = "域名解析";
    /**
     * Makes start parse the config and create the timer only on its first call; later calls return
     * at once.
     */
    private boolean initialized = false;
    /**
     * Fallback domains from ContentConfig, checked only when the dynamic config supplies no ad
     * domains.
     */
    private Set<String> localNetUrls = new HashSet<>();
    private Set<String> adDomains = new HashSet<>();
    /**
     * Server-fetched blacklist whose entries are single IPs or "low~high" ranges; fetchBlackIps
     * replaces the whole reference instead of editing it.
     */
    private volatile List<String> blackIps = new ArrayList<>();
    /**
     * Fallback blacklist from ContentConfig, used while blackIps is still empty.
     */
    private List<String> localIps = new ArrayList<>();
    /**
     * Verdicts for the current round keyed by domain; the round is complete when its size equals
     * the number of domains checked.
     */
    private volatile HashMap<String, Boolean> checkResults = new HashMap<>();
    /**
     * True while a round is running; checkUrls refuses new rounds until checkAllDone resets it.
     */
    private volatile boolean checking = false;
    private ExecutorService ioExecutor;
    private static final int maxHosts = 100;
    private static final int cacheTtlSeconds = 12 * 60 * 60;
    private static final int checkTimeout = 30;

    public void start() {
        if (initialized) {
            return;
        }
        initialized = true;
        String local_net_urls = ContentConfig.mBaseFinalBean.local_net_urls;
        if (!TextUtils.isEmpty(local_net_urls)) {
            // Splits on commas without trimming, so "a.com,b.com" gives "a.com" and "b.com", but
            // "a.com, b.com" keeps a leading space on the second entry.
            if (local_net_urls.contains(",")) {
                String[] split = local_net_urls.split(",");
                localNetUrls.addAll(Arrays.asList(split));
            } else {
                localNetUrls.add(local_net_urls);
            }
        }
        String local_ips = ContentConfig.mBaseFinalBean.local_ips;
        if (!TextUtils.isEmpty(local_ips)) {
            if (local_ips.contains(",")) {
                String[] split = local_ips.split(",");
                localIps.addAll(Arrays.asList(split));
            } else {
                localIps.add(local_ips);
            }
        }
        loadAdDomains();
        RxTimerUtils rxTimerUtils = new RxTimerUtils();
        // The timer arguments are 3 and 15 minutes in milliseconds; each doNext tick runs a full
        // check whose callbacks only log.
        rxTimerUtils.interval(3 * 60 * 1000, 15 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                Logger.debug4(logTag, "开始解析域名");
                checkDomains(new DomainCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.debug4(logTag, "域名正常");
                    }

                    @Override
                    public void onFail() {
                        Logger.debug4(logTag, "域名访问不了");
                    }

                    @Override
                    public void onBlocked(String ip) {
                        Logger.debug4(logTag, "域名被劫持了");
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public interface DomainCallback {
        void onSuccess(); // 解析正确
        void onFail(); // 解析失败
        void onBlocked(String ip); // 解析被拦截
    }

    public static DomainChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DomainChecker() {
        // A fixed pool of 10 named threads runs the per-domain lookups, so at most 10 resolutions
        // run at once and the rest wait in the queue.
        ioExecutor = Executors.newFixedThreadPool(
                10,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable, "wz-domain-io");
                    }
                });
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class InstanceHolder {
        private static final DomainChecker INSTANCE = new DomainChecker();
    }

    /**
     * 检测域名是否可用
     */
    public void checkDomains(DomainCallback callback) {
        // The blacklist fetch is asynchronous, so the round started below may still be checked
        // against localIps.
        if (blackIps.isEmpty()) {
            Logger.debug4(logTag, "请求ip列表");
            fetchBlackIps();
        }
        AppExecutors executors = AppExecutors.getInstance();
        executors.executeIo(new Runnable() {
            @Override
            public void run() {
                // Tries the dynamic config once more in this round; the ContentConfig URLs are
                // used only if it still yields nothing.
                if (adDomains.isEmpty()) {
                    loadAdDomains();// 为空时重新加载
                    if (adDomains.isEmpty()) {
                        checkUrls(localNetUrls, callback);
                    } else {
                        checkUrls(adDomains, callback);
                    }
                } else {
                    checkUrls(adDomains, callback);
                }
            }
        });
    }

    private synchronized void checkUrls(Set<String> urls, DomainCallback callback) {
        // A round that arrives while another is running is dropped without calling its callback.
        if (checking) {
            return;
        }
        checking = true;
        // Clearing here keeps the previous round's verdicts from counting toward this round's
        // completion.
        checkResults.clear();
        // With nothing to check, the round counts as passed and onSuccess fires at once.
        if (urls == null || urls.isEmpty()) {
            checking = false;
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        for (String url : urls) {
            ioExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    checkHost(urls, url, callback);
                }
            });
        }
    }

    private void checkHost(Set<String> urls, String url, DomainCallback callback) {
        // An empty result from NetUtils.resolveHost is treated as the domain being unreachable.
        String ip = NetUtils.resolveHost(url);
        Logger.debug4(logTag, "getINetAddress, url: " + url + "#" + ip);
        if (TextUtils.isEmpty(ip)) {
            // Records the failure before calling checkAllDone so the count still reaches the set
            // size and the round can close; onFail fires once for each failing domain.
            putResult(url, Boolean.FALSE);
            if (callback != null) {
                callback.onFail();
            }
            reportResult(1, url, null, 2);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.PING_HOST_FAIL.key, url, true);
            Logger.debug4(logTag, url + " 检测结果：false");
            checkAllDone(urls, callback);
            return;
        }
        // Uses the server list when it has entries and the configured local IPs otherwise.
        List<String> ipBlackList = blackIps.isEmpty() ? localIps : blackIps;
        boolean isIpAllowed = checkBlacklist(ipBlackList, url, ip, callback);
        if (!isIpAllowed) {
            putResult(url, Boolean.FALSE);
            Logger.debug4(logTag, url + " 检测结果：false");
            checkAllDone(urls, callback);
            return;
        }
        reportResult(1, url, ip, 1);
        putResult(url, Boolean.TRUE);
        Logger.debug4(logTag, url + " 检测结果：true");
        checkAllDone(urls, callback);
    }

    /**
     * 判断ip是否命中黑名单，ip为空或为局域网地址时也视为命中
     */
    private boolean isIpAllowed(String url, String ip, List<String> ipBlackList) {
        // A true result here means blocked. An empty IP, one starting with 192.168, a range hit or
        // an exact match all return true; false means the IP passed.
        if (TextUtils.isEmpty(ip) || ip.startsWith("192.168")) {
            return true;
        }
        for (String ipStr : ipBlackList) {
            // 判断ip是否在ip区间内
            if (!TextUtils.isEmpty(ipStr) && ipStr.contains("~")) {
                try {
                    String[] s = ipStr.split("~");
                    if (NetUtils.isIpInRange(ip, s[0], s[1])) {
                        reportResult(2, url, ip, 4);
                        Logger.debug4(logTag, "命中黑名单区间, ip: " + ip + "#区间： " + ipStr);
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                continue;
            }
            if (!TextUtils.isEmpty(ipStr) && ipStr.equals(ip)) {
                Logger.debug4(logTag, "命中黑名单, ip: " + ip + "#黑名单ip： " + ipStr);
                reportResult(2, url, ip, 3);
                return true;
            }
        }
        return false;
    }

    private void reportResult(int type, String url, String ip, int status) {
    }

    /**
     * Synchronized like checkAllDone, so the size check there sees every put made from the pool
     * threads.
     */
    private synchronized void putResult(String url, Boolean result) {
        checkResults.put(url, result);
    }

    /**
     * 检测是否全部完成
     */
    private synchronized void checkAllDone(Set<String> urls, DomainCallback callback) {
        Logger.debug4(logTag, "checkResult.size()---" + checkResults.size() + ", size---" + urls.size());
        // Example: three domains with verdicts true, false and true give a size of 3 equal to 3.
        // The false verdict skips onSuccess and checking is reset; the failing task has already
        // sent onFail or onBlocked.
        if (checking && checkResults.size() == urls.size()) {
            boolean hasFailEd = false;
            for (Boolean isAllowed : checkResults.values()) {
                // A null verdict counts as a success.
                if (!(isAllowed == null || isAllowed == true)) {
                    hasFailEd = true;
                    break;
                }
            }
            if (!hasFailEd) {// 全部访问成功
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            // Reset only when every domain has a verdict; until then new rounds are refused.
            checking = false;
        }
    }

    private boolean checkBlacklist(List<String> ipBlackList, String url, String ip, DomainCallback callback) {
        boolean isIpAllowed;
        Logger.debug4(logTag, "检查黑名单, url: " + url + "#ip: " + ip);
        isIpAllowed = isIpAllowed(url, ip, ipBlackList);
        // A hit sends onBlocked with the resolved IP and two stats, one keyed by "url#ip" and one
        // by url, then returns false so the domain is marked failed.
        if (isIpAllowed) {// 命中黑名单
            if (callback != null) {
                callback.onBlocked(ip);
            }
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.IP_BLACK.key, url + "#" + ip, true);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.HOST_CHECK_FAIL.key, url, true);
            return false;
        }
        return true;
    }

    private void loadAdDomains() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null &&
                config.getAdcontrol() != null &&
                config.getAdcontrol().getAdcommon() != null &&
                config.getAdcontrol().getAdcommon().getAcDomainList() != null &&
                !config.getAdcontrol().getAdcommon().getAcDomainList().isEmpty()) {
            // The set is cleared only when a non-empty list is present, so a missing or empty
            // config leaves the previous domains in place.
            adDomains.clear();// load前先清空
            for (NewDynamicConfig.DomainConfig item : config.getAdcontrol().getAdcommon().getAcDomainList()) {
                adDomains.add(item.getDomainUrl());
            }
        }
    }

    /**
     * 获取ip黑名单列表
     */
    private void fetchBlackIps() {
        AppExecutors executors = AppExecutors.getInstance();
        executors.executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getCustomService(3, 2, ApiService.class)
                        .appIpAnalysisList(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // Only a non-error response with at least one entry replaces
                                // blackIps; errors, empty lists and parse exceptions keep the
                                // current list.
                                if (!resultBean.getError()) {
                                    try {
                                        IpConfigBean configBean = resultBean.getJavaBean(IpConfigBean.class);
                                        if (configBean != null && configBean.getList() != null && !configBean.getList().isEmpty()) {
                                            List<String> ips = new ArrayList<>();
                                            for (IpConfigBean.IpConfig item : configBean.getList()) {
                                                ips.add(item.getStr());
                                            }
                                            // Fills a local list and then swaps the volatile
                                            // reference, so readers see either the old list or the
                                            // complete new one.
                                            blackIps = ips;
                                            Logger.debug4(logTag, "黑名单列表: " + GsonUtils.toJson(blackIps));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
            }
        });
    }

}
