/*
 * Chooses and keeps the API base domain for the whole process. It probes candidate domains with a
 * plain HTTP GET and applies the first one that answers, rebuilding the HTTP client around it.
 * loadDomainList runs on an IO thread and tries the domains cached in key-value storage or, if
 * none are cached, the comma-separated API URL in the global config; it then always asks the
 * server for its domain pool. fetchRemoteDomainPool probes each pool entry and calls
 * loadDomainList again when nothing answers, and retryCount limits these rounds to three. Probe
 * failures collect in failedDomains and are reported after a later successful probe, while
 * refreshKeys separately fetches a public key and uses it to decrypt requestUrl2 and requestUrl3.
 */
package com.hz.wzsdk.common.http;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.DomainService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.security.EncryptUtils;
import com.hz.sdk.core.SdkConfig;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 域名管理类
 */
public class DomainPoolManager {

    private static final String LOG_TAG = "[JW域名池]";

    /**
     * Written only by applyDomain, so it stays null until some probed domain has been applied.
     */
    private String baseUrl;
    /**
     * requestUrl2 and requestUrl3 are filled only by fetchRequestUrls after RSA decryption, so
     * they stay null until refreshKeys has finished both requests.
     */
    private String requestUrl2;
    private String requestUrl3;
    /**
     * Set by fetchPublicKey and read by fetchRequestUrls, which is only started once this holds a
     * non-empty value.
     */
    private String publicKey;

    /**
     * Assigned only when the domain comes from the cache or the config list; a domain picked from
     * the remote pool goes straight to applyDomain without touching this field.
     */
    private String currentDomain;

    /**
     * Written only in the config branch of loadDomainList; when the config value holds a comma it
     * is a fixed-size Arrays.asList view.
     */
    private List<String> domainList;
    /**
     * Incremented once per executed round and never reset, so after three rounds both init and the
     * fallback calls from fetchRemoteDomainPool do nothing.
     */
    private int retryCount = 0; // 重试计数器

    /**
     * Each failed probe appends its domain, so the same domain can appear several times;
     * reportFailedDomains removes the repeats in its snapshot before sending.
     */
    private List<String> failedDomains = Collections.synchronizedList(new ArrayList<>());// 保存探活失败的域名


    private DomainPoolManager() {}

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * built lazily and exactly once by JVM class initialisation.
     */
    private static class SingletonHolder {
        private static final DomainPoolManager INSTANCE = new DomainPoolManager();
    }

    public static DomainPoolManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * In the code shown it is only ever called with true, and it can fire more than once per init,
     * for example for a cached domain and again for a remote pool domain.
     */
    public interface DomainCallback {
        void onResult(boolean isDomainSelected);
    }

    /**
     * Returns at once; the cache or config probe, the remote pool request and any callback all
     * happen later on IO threads.
     */
    public void init(DomainCallback listener) {
        Logger.debug(LOG_TAG, "域名初始化");
        loadDomainList(listener);
    }

    /**
     * 1.从缓存中加载域名
     * 2.从全局变量读取域名
     * 3.从网络获取域名
     */
    private void loadDomainList(DomainCallback listener) {
        // Each round that passes this check ends by incrementing retryCount, so at most three
        // rounds run over the object's lifetime.
        if (retryCount < 3) {// 设置重试次数
            // 从缓存中加载域名
            AppExecutors.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    // Holds the JSON list that mergeDomainList saves after a remote pool reply, so
                    // the cache is empty until one round has reached the server.
                    String domain_name = MmkvStorage.getDefault().getString("DOMAIN_NAME", "");

                    if (!TextUtils.isEmpty(domain_name)) {
                        // The anonymous subclass keeps the generic List<String> type at runtime,
                        // which Gson needs to build a list of strings instead of raw objects.
                        Type token = new GenericTypeHolder<List<String>>() {
                        }.getType();
                        List<String> cachedDomains = GsonUtils.fromJson(domain_name, token);
                        Logger.debug(LOG_TAG, "缓存域名列表：" + GsonUtils.toJson(cachedDomains));

                        // Domains are probed in list order and each probe can block for several
                        // seconds, so a long list of dead domains delays this thread for a long
                        // time.
                        for (String domain : cachedDomains) {
                            if (pingDomain(domain)) {
                                currentDomain = domain;
                                applyDomain(currentDomain);
                                Logger.debug(LOG_TAG, "本地缓存域名：" + currentDomain + "可用");
                                if (listener != null) {
                                    listener.onResult(true);
                                }
                                break;
                            }
                        }
                    } else {// 从全局变量读取域名
                        // The config is read only when nothing is cached; once a cache exists, the
                        // config API URL reaches the probe only through mergeDomainList.
                        BaseFinalBean finalBean = ContentConfig.mBaseFinalBean;
                        if (finalBean != null && finalBean.getUrlConstants() != null) {
                            String api_url = finalBean.getUrlConstants().getApiUrl();

                            if (!TextUtils.isEmpty(api_url)) {
                                if (api_url.contains(",")) {
                                    domainList = Arrays.asList(api_url.split(","));
                                } else {
                                    domainList = new ArrayList<>();
                                    domainList.add(api_url);
                                }
                                Logger.debug(LOG_TAG, "本地域名列表：" + GsonUtils.toJson(domainList));

                                for (String domain : domainList) {
                                    if (pingDomain(domain)) {
                                        currentDomain = domain;
                                        applyDomain(currentDomain);
                                        Logger.debug(LOG_TAG, "本地域名：" + currentDomain + "可用");
                                        if (listener != null) {
                                            listener.onResult(true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // 拉取线上域名池配置
                    fetchRemoteDomainPool(listener);
                    // The remote request has only been scheduled at this point, so this increment
                    // happens before its reply and before any fallback call to loadDomainList.
                    retryCount++;
                }
            });
        }
    }


    /**
     * 合并域名列表：新获取到的域名列表+自定义域名 ===》本地保存
     */
    private List<String> mergeDomainList(List<DomainPoolBean.DomainNameBean> nameBeanList) {
        // Requires mBaseFinalBean and its URL constants to be non-null, because both are
        // dereferenced here without a check.
        BaseFinalBean finalBean = ContentConfig.mBaseFinalBean;
        String api_url = finalBean.getUrlConstants().getApiUrl();

        List<String> domainList = new ArrayList<>();
        if (!TextUtils.isEmpty(api_url)) {
            if (api_url.contains(",")) {
                domainList = Arrays.asList(api_url.split(","));
            } else {
                domainList = new ArrayList<>();
                domainList.add(api_url);
            }
        }
        List<String> list = new ArrayList<>();

        // Server domains are kept in server order and come before the config domains, so a
        // reachable server domain is preferred.
        for (int i = 0; i < nameBeanList.size(); i++) {
            list.add(list.size(), nameBeanList.get(i).getDomainName());
        }
        list.addAll(list.size(), domainList);
        // LinkedHashSet drops repeats but keeps the first position; server [A, B] plus config [B,
        // C] gives [A, B, C].
        List<String> domainNameList = new ArrayList<>(new LinkedHashSet<>(list));
        Logger.debug(LOG_TAG, "合并域名列表：" + GsonUtils.toJson(domainNameList));
        // 保存列表到本地
        MmkvStorage.getDefault().putString("DOMAIN_NAME", GsonUtils.toJson(domainNameList));
        // A fresh ArrayList is returned, so the caller can remove entries through its iterator
        // even when the config list was a fixed-size view.
        return domainNameList;
    }


    /**
     * 拉取线上域名池配置并选择可用域名
     */
    public void fetchRemoteDomainPool(DomainCallback listener) {
        Logger.debug(LOG_TAG, "拉取线上域名池配置");
        // Every callback below runs on an IO scheduler thread, so the synchronous pings inside
        // onSuccess do not block the main thread.
        CommonObserver<BaseResultBean> observer = new CommonObserver<BaseResultBean>() {

            // Overwritten by each use-type-4 entry in the reply, so it always holds the list that
            // was merged last.
            private List<String> mergedDomains;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                Logger.debug(LOG_TAG, "拉取配置出错---" + error);
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                super.onSuccess(baseResultBean);
                // A false error flag means the request succeeded; on an error reply nothing is
                // applied, and no fallback round is started.
                if (!baseResultBean.getError()) {
                    try {
                        List<DomainPoolBean> poolBeanList = baseResultBean.getJavaBean(new GenericTypeHolder<List<DomainPoolBean>>() {
                        });
                        if (poolBeanList != null && !poolBeanList.isEmpty()) {
                            Logger.debug(LOG_TAG, "后台域名池配置列表---" + GsonUtils.toJson(poolBeanList));
                            // 遍历后台域名池配置
                            for (DomainPoolBean poolBean : poolBeanList) {
                                // Use type 2 sets the admin H5 domain, 3 the activity H5 domain
                                // and 4 the API domain; any other type is skipped.
                                switch (poolBean.getUseType()) {
                                    case 2://admin域名
                                        // This loop does not stop at the first success, so every
                                        // entry is probed and the last reachable one ends up as
                                        // the admin H5 domain.
                                        if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                            for (DomainPoolBean.DomainNameBean domainBean : poolBean.getDomainNameList()) {
                                                if (!TextUtils.isEmpty(domainBean.getDomainName()) && pingDomain(domainBean.getDomainName())) {
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setAdmin_domain_h5(domainBean.getDomainName());
                                                }
                                            }
                                        }
                                        break;
                                    case 3://activity域名
                                        // Same as type 2: every entry is probed and the last
                                        // reachable domain becomes the activity H5 domain.
                                        if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                            for (DomainPoolBean.DomainNameBean domainBean : poolBean.getDomainNameList()) {
                                                if (!TextUtils.isEmpty(domainBean.getDomainName()) && pingDomain(domainBean.getDomainName())) {
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setActivity_domain_h5(domainBean.getDomainName());
                                                }
                                            }
                                        }
                                        break;
                                    case 4://接口域名
                                        // 合并新域名列表：后台配置+自定义域名
                                        mergedDomains = mergeDomainList(poolBean.getDomainNameList());
                                        // The merged list includes the config domains, so it is
                                        // empty only when both the server list and the config API
                                        // URL give nothing.
                                        if (!mergedDomains.isEmpty()) {
                                            Iterator<String> iterator = mergedDomains.iterator();
                                            boolean found = false;

                                            while (iterator.hasNext()) {
                                                String domainName = iterator.next();

                                                // Removing the entry changes only this in-memory
                                                // list; the JSON saved by mergeDomainList still
                                                // contains it.
                                                if (TextUtils.isEmpty(domainName)) {
                                                    Logger.debug(LOG_TAG, "域名为空");
                                                    iterator.remove(); // 移除无效域名
                                                    continue;
                                                }

                                                // The first reachable domain is applied and the loop
                                                // stops, so the domains after it are not probed.
                                                if (pingDomain(domainName)) {
                                                    found = true;
                                                    Logger.debug(LOG_TAG, "域名: " + domainName + "可用");
                                                    applyDomain(domainName);
                                                    if (listener != null) {
                                                        listener.onResult(true);
                                                    }
                                                    break; // 找到第一个可用域名;
                                                }
                                                Logger.debug(LOG_TAG, "域名: " + domainName + "不可用");
                                            }
                                            // The fallback round tries the cache, which now holds
                                            // the merged list, and then requests the pool again
                                            // until retryCount reaches three.
                                            if (!found) {
                                                Logger.debug(LOG_TAG, "后台域名全部不可用，使用本地域名");
                                                loadDomainList(listener);
                                            }
                                        } else {
                                            Logger.debug(LOG_TAG, "后台域名全部不可用，使用本地域名");
                                            loadDomainList(listener);
                                        }
                                        break;
                                }
                            }
                        } else {
                            // A null or empty pool list falls back the same way as a pool in which
                            // every domain is dead.
                            Logger.debug(LOG_TAG, "后台域名池配置为空，使用本地域名");
                            loadDomainList(listener);
                        }
                    } catch (Exception e) {
                        // Parse or probe exceptions end processing of this reply without a
                        // fallback round and without calling the listener.
                        Logger.debug(LOG_TAG, "拉取配置出错---" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        };

        // The request goes through HttpClient.INSTANCE, which is built for whatever domain was
        // applied most recently.
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String,Object> params = null;
                HttpClient.INSTANCE
                        .getService(DomainService.class)
                        .getDomainPool(HttpParamsUtils.getHttpParamsJson(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(observer);
            }
        });
    }


    /**
     * 检查域名可用性
     */
    private boolean pingDomain(String domainName) {
        // An empty name returns false without being added to failedDomains, so it is never
        // reported.
        if (TextUtils.isEmpty(domainName)) return false;
        String url = domainName + "/app/api/wz/connect/cfg";
        Logger.debug(LOG_TAG, "检查域名" + domainName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // The connect and read limits are 3000 ms each, so one dead domain can hold the
            // calling thread for about six seconds.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestProperty("Connection", "keep-alive");
            // HttpURLConnection throws here for HTTP error statuses of 400 and above, so those
            // count as failures; redirects are followed first.
            InputStream inputStream=connection.getInputStream();
            BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb=new StringBuilder();
            String line = null;
            while ((line=reader.readLine())!=null){
                sb.append(line);
            }
            reader.close();
            Logger.debug(LOG_TAG,sb.toString());
            // 存在失败域名时，探活成功后上报失效域名
            if (!failedDomains.isEmpty()) {
                reportFailedDomains();
            } else {
                Logger.debug(LOG_TAG, "domainNameList:没有ping失败域名！");
            }

            return true;
        } catch (Throwable e) {
            Logger.debug(LOG_TAG, "检查域名报错" + e);
            // Any Throwable, including a malformed URL or an HTTP error status, marks the domain
            // as failed.
            failedDomains.add(domainName);
            e.printStackTrace();
        } finally {
            // disconnect runs on both success and failure, so no connection stays open after a
            // probe.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * 上报探活失败的域名列表
     */
    private void reportFailedDomains() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                final ArrayList<String> domainNameList;
                // Copying iterates the list, and Collections.synchronizedList requires iteration
                // to be synchronized on the list by hand.
                synchronized (failedDomains) {
                    // The LinkedHashSet drops repeated failures but keeps the order in which they
                    // first occurred.
                    domainNameList = new ArrayList<> (new LinkedHashSet<>(failedDomains));
                }
                params.put("domainNameList", domainNameList);
                Logger.debug(LOG_TAG, "domainNameList:" + GsonUtils.toJson(domainNameList));
                HttpClient.INSTANCE.getService(DomainService.class)
                        .reportFailedDomains(HttpParamsUtils.getHttpParamsJson(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                // removeAll drops every occurrence of each reported domain,
                                // including repeats added before the snapshot; if the report
                                // fails, the list is left as it was and is sent again after a
                                // later success.
                                if (!baseResultBean.getError()) {
                                    // Removes the domains that were in the snapshot taken
                                    // above.
                                    failedDomains.removeAll(domainNameList);
                                    Logger.debug(LOG_TAG, "domainNameList:上报成功！");
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
            }

        });
    }


    /**
     * 全局保存域名
     */
    private void applyDomain(String domainName) {
        new Runnable() {
            @Override
            public void run() {
                try {
                    // Applied on the caller's thread before it continues, so getBaseUrl returns
                    // the new value once onResult(true) is called.
                    SdkConfig.BASE_URL = domainName;
                    // Keeps getBaseUrl equal to the global BASE_URL that was just set.
                    baseUrl = SdkConfig.BASE_URL;
                    // 重新初始化 Retrofit 实例
                    HttpClient.INSTANCE.reCreateRetrofit(domainName);
                } catch (Throwable throwable) {
                    // A failure while rebuilding the client is only printed; BASE_URL and baseUrl
                    // have already changed by then.
                    throwable.printStackTrace();
                }
            }
        }.run();
    }


    /**
     * 重新拉取的接口密钥
     */
    private void fetchRequestUrls() {
        // Reached only from fetchPublicKey after publicKey has been set, because both values are
        // decrypted with that key.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(DomainService.class)
                        .getRequestUrls(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                if (!baseResultBean.getError()) {
                                    // The decrypted payload is JSON; each of the two keys is
                                    // optional and handled separately, so a reply can update only
                                    // one of the two values.
                                    String jsonString = baseResultBean.getDecryptData();
                                    if (!TextUtils.isEmpty(jsonString)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            if (jsonObject.has("setyKy")) {
                                                String setyKy = jsonObject.getString("setyKy");
                                                // Each value is kept in this field and also saved
                                                // through TodaySpUtils under the matching name.
                                                requestUrl2 = EncryptUtils.decryptRSA(setyKy, publicKey);
                                                TodaySpUtils.putString("requestUrl2", requestUrl2);
                                            }
                                            if (jsonObject.has("setyVi")) {
                                                String setyVi = jsonObject.getString("setyVi");
                                                requestUrl3 = EncryptUtils.decryptRSA(setyVi, publicKey);
                                                TodaySpUtils.putString("requestUrl3", requestUrl3);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
            }

        });
    }

    /**
     * 获取RSA公钥
     */
    private void fetchPublicKey() {
        // First step of the refreshKeys chain: public key, then the two request values.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(DomainService.class)
                        .getPublicKey(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                if (!baseResultBean.getError()) {
                                    String publickey = baseResultBean.getDecryptData();
                                    // If this request fails or returns nothing, fetchRequestUrls
                                    // never runs and the old publicKey and request values stay in
                                    // place.
                                    if (!TextUtils.isEmpty(publickey)) {
                                        publicKey = publickey;
                                        fetchRequestUrls();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
            }

        });
    }

    /**
     * 获取baseUrl
     */
    public String getBaseUrl() {
        // Returns null until a probe succeeds and applyDomain has run.
        return baseUrl;
    }

    /**
     * 获取接口url2
     */
    public String getRequestUrl2() {
        // Returns null until a refreshKeys chain has decrypted the value.
        return requestUrl2;
    }

    /**
     * 获取接口url3
     */
    public String getRequestUrl3() {
        return requestUrl3;
    }

    /**
     * Returns immediately; the new values show up in the getters only after two chained
     * asynchronous requests have succeeded.
     */
    public void refreshKeys(){
        fetchPublicKey();
    }

}
