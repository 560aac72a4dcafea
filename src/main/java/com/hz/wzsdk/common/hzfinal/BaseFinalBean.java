/*
 * Holds a tree of configuration values that callers fill through setters or public fields and
 * later read back. The top level has plain strings and ints, and nested groups hold URL fragments,
 * ad slot identifiers, preference keys, category keys, event tags and reward identifiers. Most
 * getters return their field unchanged; the exceptions compute a result, such as UrlConstants
 * choosing the admin domain from an Android string resource and the API URL from
 * ContentConfig.env. The URL getters in WebUrlConstants and SimpleWebUrlConstants do not use their
 * enclosing bean: they read the domain through the global ContentConfig.mBaseFinalBean, so that
 * reference and its UrlConstants must be set before any of them is called. Two static ints are
 * shared by every instance.
 */
package com.hz.wzsdk.common.hzfinal;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.hz.wzsdk.common.R;

import java.io.Serializable;

/**
 * Each nested group is a non-static inner class, so it can only be created with an enclosing
 * BaseFinalBean and keeps a hidden reference to it. Under Java serialization, writing a group also
 * writes that enclosing bean, and if this outer class stopped being Serializable, serializing any
 * group would fail with NotSerializableException.
 */
public class BaseFinalBean implements Serializable {
    /**
     * local_ips and local_net_urls are single Strings; nothing in this class splits, trims or
     * checks them, and their getters return exactly what was stored, null until set.
     */
    public String local_ips;
    public String local_net_urls;
    /**
     * Static, so the value belongs to the class rather than to the instance whose setter wrote it:
     * setting it through one BaseFinalBean changes what getWz_sdk_version returns on every other
     * one. Default Java serialization skips static fields, so a deserialized bean reports whatever
     * value the running process holds, which is 0 if nothing has set it.
     */
    public static int wz_sdk_version = 0;
    /**
     * Follows the same static rules as wz_sdk_version: it is written through
     * setWz_sdk_cooperate_type on any instance, read by all of them, 0 by default and not carried
     * through Java serialization.
     */
    public static int wz_sdk_cooperate_type = 0;
    /**
     * Kept as a raw String; this class never parses it, so any meaning such as a flag or a list is
     * decided by whoever reads it, and a missing value reads as null.
     */
    public String request_not_need_encrypt;
    /**
     * Each nested group from here down is private and null until its setter runs; apart from
     * getSpConstants, the getters hand back null in that case, so callers chaining into a group
     * must be sure it was set. urlconstants matters beyond this bean because the URL getters of
     * WebUrlConstants and SimpleWebUrlConstants reach it through
     * ContentConfig.mBaseFinalBean.getUrlConstants(), and a null there makes them throw
     * NullPointerException.
     */
    private UrlConstants urlconstants;
    private ModTypeConstants modtypeconstants;
    /**
     * If this stays null, getSpConstants returns a freshly built, empty SpConstants on each call
     * but never stores it here, so the field stays null.
     */
    private SpConstants spconstants;
    private CategoryKeyConstants categorykeyconstants;
    private SimpleWebUrlConstants simpleweburlconstants;
    private WebUrlConstants weburlconstants;
    private ShareMediaType sharemediatype;
    private HzAdLocation hzadlocation;
    private EventBusTag eventbustag;
    /**
     * This field and the Strings below it are public and also have getters and setters, so code
     * may bypass the accessors; the accessors add no checks or defaults, and both routes read and
     * write the same field.
     */
    public String qq;
    public String  stable_earn_secretkey;
    public String  stable_earn_channel;
    public String  wz_package_name;
    /**
     * earn_sale_id and earn_key sit beside test_earn_sale_id and test_earn_key as independent
     * fields; nothing in this class switches between the plain and test pairs by
     * ContentConfig.env, unlike getApiUrl for the API address.
     */
    public String earn_sale_id;
    public String earn_key;
    public String test_earn_key;
    public String test_earn_sale_id;
    public String ddfun_earn_key;
    public String ddfun_earn_appid;
    public String ali_accountID;
    public String ali_accessKeyId;
    public String ali_accessKeySecret;
    public String qq_group;
    public String news_pid;
    public String search_pid;
    /**
     * rewardpoints is public, unlike the other nested groups, so it can be replaced directly;
     * getRewardpoints returns the same reference and substitutes nothing when it is null.
     */
    public RewardPoints rewardpoints;
    public String aliyun_appkey;
    /**
     * ywconfig is private and reached only through getYwConfig and setYwConfig, whose names differ
     * in case from the field; it is null until set.
     */
    private YwConfig ywconfig;
    /**
     * Public String like the ones above it; its getter and setter pass the value through
     * untouched.
     */
    public String szlm_api_key;

    public String getSzlm_api_key() {
        return szlm_api_key;
    }

    public void setSzlm_api_key(String szlm_api_key) {
        this.szlm_api_key = szlm_api_key;
    }

    /**
     * Returns null until setYwConfig has run; there is no built-in default here as there is for
     * getSpConstants.
     */
    public YwConfig getYwConfig() {
        return ywconfig;
    }

    public void setYwConfig(YwConfig ywconfig) {
        this.ywconfig = ywconfig;
    }

    public String getNews_pid() {
        return news_pid;
    }

    public void setNews_pid(String news_pid) {
        this.news_pid = news_pid;
    }

    public String getSearch_pid() {
        return search_pid;
    }

    public void setSearch_pid(String search_pid) {
        this.search_pid = search_pid;
    }

    /**
     * Returns the shared RewardPoints reference, so changes made through it are seen by every
     * other holder of the same reference.
     */
    public RewardPoints getRewardpoints() {
        return rewardpoints;
    }

    public void setRewardpoints(RewardPoints rewardpoints) {
        this.rewardpoints = rewardpoints;
    }

    public String getAliyun_appkey() {
        return aliyun_appkey;
    }

    public void setAliyun_appkey(String aliyun_appkey) {
        this.aliyun_appkey = aliyun_appkey;
    }

    public String getDdfun_earn_appid() {
        return ddfun_earn_appid;
    }

    public void setDdfun_earn_appid(String ddfun_earn_appid) {
        this.ddfun_earn_appid = ddfun_earn_appid;
    }

    public String getAli_accountID() {
        return ali_accountID;
    }

    public void setAli_accountID(String ali_accountID) {
        this.ali_accountID = ali_accountID;
    }

    public String getAli_accessKeyId() {
        return ali_accessKeyId;
    }

    public void setAli_accessKeyId(String ali_accessKeyId) {
        this.ali_accessKeyId = ali_accessKeyId;
    }

    public String getAli_accessKeySecret() {
        return ali_accessKeySecret;
    }

    public void setAli_accessKeySecret(String ali_accessKeySecret) {
        this.ali_accessKeySecret = ali_accessKeySecret;
    }

    public String getTest_earn_key() {
        return test_earn_key;
    }

    public void setTest_earn_key(String test_earn_key) {
        this.test_earn_key = test_earn_key;
    }

    public String getTest_earn_sale_id() {
        return test_earn_sale_id;
    }

    public void setTest_earn_sale_id(String test_earn_sale_id) {
        this.test_earn_sale_id = test_earn_sale_id;
    }

    public String getDdfun_earn_key() {
        return ddfun_earn_key;
    }

    public void setDdfun_earn_key(String ddfun_earn_key) {
        this.ddfun_earn_key = ddfun_earn_key;
    }

    public String getEarn_key() {
        return earn_key;
    }

    public void setEarn_key(String earn_key) {
        this.earn_key = earn_key;
    }

    public String getEarn_sale_id() {
        return earn_sale_id;
    }

    public void setEarn_sale_id(String earn_sale_id) {
        this.earn_sale_id = earn_sale_id;
    }

    public String getWz_package_name() {
        return wz_package_name;
    }

    public void setWz_package_name(String wz_package_name) {
        this.wz_package_name = wz_package_name;
    }

    public String getStable_earn_channel() {
        return stable_earn_channel;
    }

    public void setStable_earn_channel(String stable_earn_channel) {
        this.stable_earn_channel = stable_earn_channel;
    }

    public String getStable_earn_secretkey() {
        return stable_earn_secretkey;
    }

    public void setStable_earn_secretkey(String stable_earn_secretkey) {
        this.stable_earn_secretkey = stable_earn_secretkey;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    /**
     * Returns the raw String, null until set; callers that treat it as a flag must do their own
     * comparison.
     */
    public String getRequest_not_need_encrypt() {
        return request_not_need_encrypt;
    }

    public void setRequest_not_need_encrypt(String request_not_need_encrypt) {
        this.request_not_need_encrypt = request_not_need_encrypt;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns null until setEventBusTag has run; no empty group is created on demand.
     */
    public EventBusTag getEventBusTag() {
        return eventbustag;
    }

    public void setEventBusTag(EventBusTag eventbustag) {
        this.eventbustag = eventbustag;
    }

    /**
     * Returns null until setHzAdLocation has run, so a caller reading a slot through this chain
     * needs the group to be present first.
     */
    public HzAdLocation getHzAdLocation() {
        return hzadlocation;
    }

    public void setHzAdLocation(HzAdLocation hzadlocation) {
        this.hzadlocation = hzadlocation;
    }

    public ShareMediaType getShareMediaType() {
        return sharemediatype;
    }

    public void setShareMediaType(ShareMediaType sharemediatype) {
        this.sharemediatype = sharemediatype;
    }

    /**
     * Returns null until setWebUrlConstants has run; the group's URL getters still depend on the
     * global bean's UrlConstants, not on this bean's.
     */
    public WebUrlConstants getWebUrlConstants() {
        return weburlconstants;
    }

    public void setWebUrlConstants(WebUrlConstants weburlconstants) {
        this.weburlconstants = weburlconstants;
    }

    /**
     * Returns null until set; like WebUrlConstants, the returned group builds URLs from the global
     * bean's domain.
     */
    public SimpleWebUrlConstants getSimpleWebUrlConstants() {
        return simpleweburlconstants;
    }

    public void setSimpleWebUrlConstants(SimpleWebUrlConstants simpleweburlconstants) {
        this.simpleweburlconstants = simpleweburlconstants;
    }

    /**
     * Returns null until setCategoryKeyConstants has run.
     */
    public CategoryKeyConstants getCategoryKeyConstants() {
        return categorykeyconstants;
    }

    public void setCategoryKeyConstants(CategoryKeyConstants categorykeyconstants) {
        this.categorykeyconstants = categorykeyconstants;
    }

    /**
     * Returns the stored group, or, when none was set, a new SpConstants bound to this bean whose
     * fields are all null. The new object is not kept, so each call in that state returns a
     * different instance and setters called on it are lost; from such an instance only
     * getSp_guide_pages yields a non-null key.
     */
    public SpConstants getSpConstants() {
        // Only a null group triggers the fallback; a stored SpConstants with null fields is
        // returned as it is.
        if (spconstants == null) {
            return new SpConstants();
        }
        return spconstants;
    }

    /**
     * Passing null here brings back the fallback behaviour of getSpConstants described above.
     */
    public void setSpConstants(SpConstants spconstants) {
        this.spconstants = spconstants;
    }

    /**
     * Returns null until setModTypeConstants has run.
     */
    public ModTypeConstants getModTypeConstants() {
        return modtypeconstants;
    }

    public void setModTypeConstants(ModTypeConstants modtypeconstants) {
        this.modtypeconstants = modtypeconstants;
    }

    /**
     * Returns null until setUrlConstants has run; the URL getters in the nested URL groups
     * dereference this result, taken from the global bean, without a null check.
     */
    public UrlConstants getUrlConstants() {
        return urlconstants;
    }

    public void setUrlConstants(UrlConstants urlconstants) {
        this.urlconstants = urlconstants;
    }

    /**
     * Instance method over static state: the result is the same whichever BaseFinalBean it is
     * called on.
     */
    public int getWz_sdk_cooperate_type() {
        return wz_sdk_cooperate_type;
    }

    /**
     * Writes the class-wide field through the class name, so the new value is seen by every
     * instance, including ones created earlier.
     */
    public void setWz_sdk_cooperate_type(int wz_sdk_cooperate_type) {
        BaseFinalBean.wz_sdk_cooperate_type = wz_sdk_cooperate_type;
    }

    /**
     * Same static read as getWz_sdk_cooperate_type; the receiver object plays no part in the
     * result.
     */
    public int getWz_sdk_version() {
        return wz_sdk_version;
    }

    /**
     * Overwrites the one class-wide value; the last call from any instance wins.
     */
    public void setWz_sdk_version(int wz_sdk_version) {
        BaseFinalBean.wz_sdk_version = wz_sdk_version;
    }

    public String getLocal_net_urls() {
        return local_net_urls;
    }

    public void setLocal_net_urls(String local_net_urls) {
        this.local_net_urls = local_net_urls;
    }

    public String getLocal_ips() {
        return local_ips;
    }

    public void setLocal_ips(String local_ips) {
        this.local_ips = local_ips;
    }

    /**
     * Holds domain strings and three per-environment UrlConfig entries; getAdmin_domain and
     * getApiUrl compute their results, while every other getter here returns its field unchanged.
     */
    public class UrlConstants implements Serializable {
        /**
         * admin_domain is recomputed by its getter on every read; the other domain fields are
         * returned exactly as stored, null until set.
         */
        public String admin_domain_h5;
        public String admin_domain;
        public String local_activity_domain_h5;
        public String activity_domain_h5;
        public String api_domain;
        public String admin_domain_yd;
        /**
         * test, product and exp each carry one api string; getApiUrl chooses among them by
         * ContentConfig.env.
         */
        public UrlConfig test;
        public UrlConfig product;
        public UrlConfig exp;

        /**
         * Ignores whatever was stored and rebuilds the value on each call from the string resource
         * base_url, writing it back into admin_domain before returning it. With no application
         * context the resource cannot be read, and that case, like an empty resource value, leads
         * to the fixed fallback URL; otherwise the resource text is returned.
         */
        public String getAdmin_domain() {
            // The context is checked for null before use so that a call made before a context is
            // available yields "" here instead of throwing.
            admin_domain = AppContextHolder.getContext() ==null?"":AppContextHolder.getContext().getString(R.string.base_url);
            // TextUtils.isEmpty is true for both null and "", so a missing context (which gave "")
            // and an empty resource string both take the fallback branch; the else branch reads
            // the same resource a second time.
            if (TextUtils.isEmpty(admin_domain))
                admin_domain = "http://base.example/";
            else
                admin_domain = AppContextHolder.getContext().getString(R.string.base_url);

            // Example: with no context the value is "" and the fallback URL is returned; with a
            // context whose base_url is a non-empty text S, S is returned and admin_domain also
            // now equals S.
            return admin_domain;
        }


        /**
         * The value set here survives only until the next getAdmin_domain call, which overwrites
         * it; until then it is visible only through direct field access.
         */
        public void setAdmin_domain(String admin_domain) {
            this.admin_domain = admin_domain;
        }

        /**
         * Returned raw; nothing in this class builds a URL from local_activity_domain_h5.
         */
        public String getLocal_activity_domain_h5() {
            return local_activity_domain_h5;
        }

        public void setLocal_activity_domain_h5(String local_activity_domain_h5) {
            this.local_activity_domain_h5 = local_activity_domain_h5;
        }

        /**
         * Returned raw, with no fallback like the one getAdmin_domain applies.
         */
        public String getAdmin_domain_yd() {
            return admin_domain_yd;
        }

        public void setAdmin_domain_yd(String admin_domain_yd) {
            this.admin_domain_yd = admin_domain_yd;
        }

        /**
         * This is the base that WebUrlConstants.getActivity_main returns, and so the prefix of
         * WebUrlConstants.getUser_protocol_url.
         */
        public String getActivity_domain_h5() {
            return activity_domain_h5;
        }

        public void setActivity_domain_h5(String activity_domain_h5) {
            this.activity_domain_h5 = activity_domain_h5;
        }

        /**
         * Returns the stored api_domain only; getApiUrl does not consult this field and reads the
         * UrlConfig entries instead.
         */
        public String getApi_domain() {
            return api_domain;
        }

        public void setApi_domain(String api_domain) {
            this.api_domain = api_domain;
        }

        /**
         * This is the prefix used by getWeb_main, getWxread, getIntroduction_url and
         * getH5videoplay_url in WebUrlConstants and by every getter in SimpleWebUrlConstants. If
         * it is null, those URLs begin with the text "null", because Java string concatenation
         * turns a null reference into "null".
         */
        public String getAdmin_domain_h5() {
            return admin_domain_h5;
        }

        public void setAdmin_domain_h5(String admin_domain_h5) {
            this.admin_domain_h5 = admin_domain_h5;
        }

        /**
         * Starts from product.api so that any environment name other than the three recognised
         * ones ends with the product entry. Example: env "exp" gives exp.api, env "test" gives
         * test.api, and env null or any other text gives product.api.
         */
        public String getApiUrl() {
            // product is dereferenced before env is examined, so product must be non-null even
            // when env selects test or exp, or this line throws NullPointerException.
            String url = product.api;
            // Putting the literal first means a null ContentConfig.env compares false in every
            // branch rather than throwing.
            if ("product".equals(ContentConfig.env)) {
                // Assigns the same value as the default, so "product" and an unrecognised name
                // produce identical results.
                url = product.api;
            } else if ("exp".equals(ContentConfig.env)) {
                // exp must be non-null when env is "exp"; its api is returned even if that is
                // null.
                url = exp.api;
            } else if ("test".equals(ContentConfig.env)) {
                // test must be non-null when env is "test"; a null api there is returned as null.
                url = test.api;
            }
            return url;
        }

    }


    /**
     * Five int codes, package-private and 0 until set; since the getters return them unchanged, a
     * caller comparing against these codes cannot tell an unset code from one set to 0.
     */
    public class ModTypeConstants implements Serializable {
        int mod_type_other_url;
        int mod_type_mine_url;
        int mod_type_show;
        int mod_type_android;
        int mod_type_react;

        public int getMod_type_react() {
            return mod_type_react;
        }

        /**
         * Accepts any int, negatives included; there is no range check in this group.
         */
        public void setMod_type_react(int mod_type_react) {
            this.mod_type_react = mod_type_react;
        }

        public int getMod_type_other_url() {
            return mod_type_other_url;
        }

        public void setMod_type_other_url(int mod_type_other_url) {
            this.mod_type_other_url = mod_type_other_url;
        }

        public int getMod_type_mine_url() {
            return mod_type_mine_url;
        }

        public void setMod_type_mine_url(int mod_type_mine_url) {
            this.mod_type_mine_url = mod_type_mine_url;
        }

        public int getMod_type_show() {
            return mod_type_show;
        }

        public void setMod_type_show(int mod_type_show) {
            this.mod_type_show = mod_type_show;
        }

        public int getMod_type_android() {
            return mod_type_android;
        }

        public void setMod_type_android(int mod_type_android) {
            this.mod_type_android = mod_type_android;
        }
    }


    /**
     * Stores path fragments and builds URLs by plain concatenation with domains read from
     * ContentConfig.mBaseFinalBean rather than from the enclosing bean, so an instance attached to
     * one bean still uses the global bean's domains. The local_ fields are never joined to a
     * domain.
     */
    public class WebUrlConstants implements Serializable {
        String local_web_main;
        String web_main;
        /**
         * service_protocol_url holds only the tail that follows web_main in
         * getService_protocol_url, not a full address.
         */
        String local_service_protocol_url;
        String service_protocol_url;
        String local_problem;
        String local_wxread;
        String local_user_protocol_url;
        String user_protocol_url;
        String problem;
        String wxread;
        String introduction_url;
        String local_introduction_url;
        String h5videoplay_url;

        /**
         * Example: admin_domain_h5 "A/" and web_main "w/" give "A/w/". No separator is inserted,
         * so the stored parts must carry their own slashes, and a null web_main gives "A/null".
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        public void setWeb_main(String web_main) {
            // Stores only the path; the domain is added on each read, so a later change to the
            // global admin_domain_h5 changes the result without calling this again.
            this.web_main = web_main;
        }

        /**
         * Returns the stored fragment with no domain, and serves as the prefix of
         * getLocal_service_protocol_url, getLocal_problem and getLocal_user_protocol_url.
         */
        public String getLocal_web_main() {
            return local_web_main;
        }

        public void setLocal_web_main(String local_web_main) {
            this.local_web_main = local_web_main;
        }

        /**
         * Has no backing field or setter; it reads the activity domain from the global bean on
         * every call, so changes there show up at once.
         */
        public String getActivity_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5();
        }


        /**
         * Three-part result: admin domain, then web_main, then service_protocol_url. With "A/",
         * "w/" and "s" that is "A/w/s".
         */
        public String getService_protocol_url() {
            return getWeb_main() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }

        /**
         * Local counterpart with no domain: local_web_main followed by local_service_protocol_url,
         * so "lw/" and "ls" give "lw/ls".
         */
        public String getLocal_service_protocol_url() {
            return getLocal_web_main() + local_service_protocol_url;
        }

        public void setLocal_service_protocol_url(String local_service_protocol_url) {
            this.local_service_protocol_url = local_service_protocol_url;
        }

        /**
         * Same three-part pattern as getService_protocol_url with problem as the last part; "A/",
         * "w/" and "p" give "A/w/p".
         */
        public String getProblem() {
            return getWeb_main() + problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        /**
         * local_web_main followed by local_problem; a null in either part appears as "null" in the
         * result.
         */
        public String getLocal_problem() {
            return getLocal_web_main() + local_problem;
        }

        public void setLocal_problem(String local_problem) {
            this.local_problem = local_problem;
        }

        /**
         * Joins the admin domain directly to wxread, skipping web_main, unlike getProblem; "A/"
         * and "x" give "A/x".
         */
        public String getWxread() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + wxread;
        }

        public void setWxread(String wxread) {
            this.wxread = wxread;
        }

        /**
         * Raw value; unlike getLocal_problem, it is not prefixed by local_web_main.
         */
        public String getLocal_wxread() {
            return local_wxread;
        }

        public void setLocal_wxread(String local_wxread) {
            this.local_wxread = local_wxread;
        }

        /**
         * Also raw, with no local_web_main prefix.
         */
        public String getLocal_introduction_url() {
            return local_introduction_url;
        }

        public void setLocal_introduction_url(String local_introduction_url) {
            this.local_introduction_url = local_introduction_url;
        }

        /**
         * Admin domain plus introduction_url, skipping web_main.
         */
        public String getIntroduction_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + introduction_url;
        }

        public void setIntroduction_url(String introduction_url) {
            this.introduction_url = introduction_url;
        }

        /**
         * Admin domain plus h5videoplay_url, skipping web_main.
         */
        public String getH5videoplay_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + h5videoplay_url;
        }

        public void setH5videoplay_url(String h5videoplay_url) {
            this.h5videoplay_url = h5videoplay_url;
        }

        /**
         * local_web_main followed by local_user_protocol_url, with no domain.
         */
        public String getLocal_user_protocol_url() {
            return getLocal_web_main() + local_user_protocol_url;
        }

        public void setLocal_user_protocol_url(String local_user_protocol_url) {
            this.local_user_protocol_url = local_user_protocol_url;
        }

        /**
         * Uses the activity domain from getActivity_main, not the admin domain and web_main used
         * by getService_protocol_url; activity domain "B/" and "u" give "B/u".
         */
        public String getUser_protocol_url() {
            return getActivity_main() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }
    }


    /**
     * Every getter prefixes its field with the admin h5 domain read from
     * ContentConfig.mBaseFinalBean, and the two protocol getters also insert web_main between
     * domain and path. A null field shows up as "null" in the URL rather than being left out.
     */
    public class SimpleWebUrlConstants implements Serializable {
        String web_main;
        String crane_machine_url;
        String shark_gift_url;
        String crazy_bandit_url;
        String turn_card_url;
        String smash_golden_eggs_url;
        String service_protocol_url;
        String lucky_wheel_url;
        String user_protocol_url;
        String red_pocket_rain_url;

        /**
         * Domain plus crane_machine_url; "A/" and "c" give "A/c".
         */
        public String getCrane_machine_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crane_machine_url;
        }

        /**
         * Stores only the path; the domain is added on each read, so changing the global
         * admin_domain_h5 updates this URL without resetting the path.
         */
        public void setCrane_machine_url(String crane_machine_url) {
            this.crane_machine_url = crane_machine_url;
        }

        /**
         * Domain plus shark_gift_url, in the same way as getCrane_machine_url.
         */
        public String getShark_gift_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + shark_gift_url;
        }

        public void setShark_gift_url(String shark_gift_url) {
            this.shark_gift_url = shark_gift_url;
        }

        /**
         * Domain plus crazy_bandit_url; a null path gives the domain followed by "null".
         */
        public String getCrazy_bandit_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crazy_bandit_url;
        }

        public void setCrazy_bandit_url(String crazy_bandit_url) {
            this.crazy_bandit_url = crazy_bandit_url;
        }

        /**
         * Domain plus turn_card_url, with no separator added between them.
         */
        public String getTurn_card_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + turn_card_url;
        }

        public void setTurn_card_url(String turn_card_url) {
            this.turn_card_url = turn_card_url;
        }

        /**
         * Domain plus smash_golden_eggs_url, built fresh from the global bean on each call.
         */
        public String getSmash_golden_eggs_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + smash_golden_eggs_url;
        }

        public void setSmash_golden_eggs_url(String smash_golden_eggs_url) {
            this.smash_golden_eggs_url = smash_golden_eggs_url;
        }

        /**
         * Goes through getWeb_main, so the result is domain + web_main + service_protocol_url;
         * with "A/", "w/" and "s" that is "A/w/s".
         */
        public String getService_protocol_url() {
            return getWeb_main() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }

        /**
         * Same three-part form as getService_protocol_url here, unlike
         * WebUrlConstants.getUser_protocol_url, which starts from the activity domain instead.
         */
        public String getUser_protocol_url() {
            return getWeb_main() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        /**
         * Domain plus lucky_wheel_url, with no web_main in between.
         */
        public String getLucky_wheel_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + lucky_wheel_url;
        }

        public void setLucky_wheel_url(String lucky_wheel_url) {
            this.lucky_wheel_url = lucky_wheel_url;
        }

        /**
         * Domain plus red_pocket_rain_url, with no web_main in between.
         */
        public String getRed_pocket_rain_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + red_pocket_rain_url;
        }

        public void setRed_pocket_rain_url(String red_pocket_rain_url) {
            this.red_pocket_rain_url = red_pocket_rain_url;
        }

        /**
         * Domain plus web_main; the base that both protocol getters in this group build on.
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        public void setWeb_main(String web_main) {
            this.web_main = web_main;
        }
    }


    /**
     * Holds category key strings; every getter here returns its field unchanged, null until set,
     * with no defaults. The fields are package-private, so other classes in this package may read
     * them directly.
     */
    public class CategoryKeyConstants implements Serializable {
        /**
         * Fields are grouped by blank lines only; nothing in the code ties one group to another or
         * checks that keys differ.
         */
        String home_picture_quick;
        String home_picture_quick1;
        String home_picture_quick2;
        String home_picture_quick3;
        String home_quick_function;
        String home_quick;
        String earn_quick;
        String bqgame_quick;
        String one_money_quick;

        String mine_banner;
        String mine_quick_function;
        String mine_quick;
        String mine_bottom_banner;
        String mine_top_banner;
        String mine_common_use;

        String game_home_quick;
        String wz_wzyx_top_banner;
        String wz_swyx_top_banner;
        String wz_swyy_top_banner;
        String small_program_exit_box;
        String productlib_game_quick;
        String productlib_app_quick;
        String node_home_quick;
        String node_home_quick_2;

        public String getEarn_quick() {
            return earn_quick;
        }

        public void setEarn_quick(String earn_quick) {
            this.earn_quick = earn_quick;
        }

        public String getHome_picture_quick() {
            return home_picture_quick;
        }

        public void setHome_picture_quick(String home_picture_quick) {
            this.home_picture_quick = home_picture_quick;
        }

        public String getHome_quick_function() {
            return home_quick_function;
        }

        public void setHome_quick_function(String home_quick_function) {
            this.home_quick_function = home_quick_function;
        }

        public String getMine_banner() {
            return mine_banner;
        }

        public void setMine_banner(String mine_banner) {
            this.mine_banner = mine_banner;
        }

        public String getMine_quick_function() {
            return mine_quick_function;
        }

        public void setMine_quick_function(String mine_quick_function) {
            this.mine_quick_function = mine_quick_function;
        }

        public String getMine_bottom_banner() {
            return mine_bottom_banner;
        }

        public void setMine_bottom_banner(String mine_bottom_banner) {
            this.mine_bottom_banner = mine_bottom_banner;
        }

        public String getHome_quick() {
            return home_quick;
        }

        public void setHome_quick(String home_quick) {
            this.home_quick = home_quick;
        }

        public String getGame_home_quick() {
            return game_home_quick;
        }

        public void setGame_home_quick(String game_home_quick) {
            this.game_home_quick = game_home_quick;
        }

        public String getMine_quick() {
            return mine_quick;
        }

        public void setMine_quick(String mine_quick) {
            this.mine_quick = mine_quick;
        }

        public String getBqgame_quick() {
            return bqgame_quick;
        }

        public void setBqgame_quick(String bqgame_quick) {
            this.bqgame_quick = bqgame_quick;
        }

        public String getOne_money_quick() {
            return one_money_quick;
        }

        public void setOne_money_quick(String one_money_quick) {
            this.one_money_quick = one_money_quick;
        }

        public String getMine_common_use() {
            return mine_common_use;
        }

        public void setMine_common_use(String mine_common_use) {
            this.mine_common_use = mine_common_use;
        }

        public String getMine_top_banner() {
            return mine_top_banner;
        }

        public void setMine_top_banner(String mine_top_banner) {
            this.mine_top_banner = mine_top_banner;
        }

        public String getHome_picture_quick1() {
            return home_picture_quick1;
        }

        public void setHome_picture_quick1(String home_picture_quick1) {
            this.home_picture_quick1 = home_picture_quick1;
        }

        public String getHome_picture_quick2() {
            return home_picture_quick2;
        }

        public void setHome_picture_quick2(String home_picture_quick2) {
            this.home_picture_quick2 = home_picture_quick2;
        }

        public String getHome_picture_quick3() {
            return home_picture_quick3;
        }

        public void setHome_picture_quick3(String home_picture_quick3) {
            this.home_picture_quick3 = home_picture_quick3;
        }

        public String getWz_wzyx_top_banner() {
            return wz_wzyx_top_banner;
        }

        public void setWz_wzyx_top_banner(String wz_wzyx_top_banner) {
            this.wz_wzyx_top_banner = wz_wzyx_top_banner;
        }

        public String getWz_swyx_top_banner() {
            return wz_swyx_top_banner;
        }

        public void setWz_swyx_top_banner(String wz_swyx_top_banner) {
            this.wz_swyx_top_banner = wz_swyx_top_banner;
        }

        public String getWz_swyy_top_banner() {
            return wz_swyy_top_banner;
        }

        public void setWz_swyy_top_banner(String wz_swyy_top_banner) {
            this.wz_swyy_top_banner = wz_swyy_top_banner;
        }

        public String getSmall_program_exit_box() {
            return small_program_exit_box;
        }

        public void setSmall_program_exit_box(String small_program_exit_box) {
            this.small_program_exit_box = small_program_exit_box;
        }

        public String getProductlib_game_quick() {
            return productlib_game_quick;
        }

        public void setProductlib_game_quick(String productlib_game_quick) {
            this.productlib_game_quick = productlib_game_quick;
        }

        public String getProductlib_app_quick() {
            return productlib_app_quick;
        }

        public void setProductlib_app_quick(String productlib_app_quick) {
            this.productlib_app_quick = productlib_app_quick;
        }

        public String getNode_home_quick() {
            return node_home_quick;
        }

        public void setNode_home_quick(String node_home_quick) {
            this.node_home_quick = node_home_quick;
        }

        public String getNode_home_quick_2() {
            return node_home_quick_2;
        }

        public void setNode_home_quick_2(String node_home_quick_2) {
            this.node_home_quick_2 = node_home_quick_2;
        }
    }


    /**
     * Holds preference key names as Strings; the getters return them unchanged except
     * getSp_guide_pages, which has a built-in default. An instance produced by getSpConstants when
     * the outer field is null has every key null except that default.
     */
    public class SpConstants implements Serializable {

        /**
         * sp_activity_prefix, sp_activity_index and sp_activity_total_num are separate strings; no
         * getter in this class combines them.
         */
        String sp_activity_prefix;
        String sp_activity_index;
        String sp_activity_total_num;
        String new_app_versioncode;
        String new_app_version_id;
        String task_search_history;
        String sp_guide_pages;
        String sp_guide_play_game_two_three;
        String sp_guide_play_game_one;
        String sp_guide_try_game_two_three_four;
        String sp_guide_try_game_one;
        String sp_guide_try_app_two_three_four;
        String sp_guide_try_app_one;
        String sp_guide_red;
        String sp_voice_ad_limit;
        String sp_newer_first_goto_invite;
        String sp_product_all_app_list;
        String sp_product_all_game_list;
        String sp_new_red_flag;
        String sp_new_red_time;
        String sp_has_agree_protocol;
        String sp_has_request_calendar;
        String dynamic_discover_time;
        String dynamic_discover;
        String sp_earn_sign_list;
        String sp_earn_app_sign_list;
        String sp_earn_daily_task;
        String sp_earn_achieve_task;
        String sp_earn_mine_info;
        String sp_earn_func_inlet;
        String sp_culling_func_inlet;
        String sp_culling_recommend_game;
        String sp_culling_recommend_app;
        String sp_culling_guess_like;
        String sp_culling_user_dynamic;
        String sp_culling_topic_list;
        String sp_culling_recommend;
        String sp_culling_hot_app;
        String sp_culling_hot_game;
        String sp_culling_play_list;
        String sp_culling_profit_rank;
        String sp_culling_mine_info;

        public String getSp_new_red_flag() {
            return sp_new_red_flag;
        }

        public void setSp_new_red_flag(String sp_new_red_flag) {
            this.sp_new_red_flag = sp_new_red_flag;
        }

        public String getSp_new_red_time() {
            return sp_new_red_time;
        }

        public void setSp_new_red_time(String sp_new_red_time) {
            this.sp_new_red_time = sp_new_red_time;
        }

        public String getDynamic_discover() {
            return dynamic_discover;
        }

        public void setDynamic_discover(String dynamic_discover) {
            this.dynamic_discover = dynamic_discover;
        }

        public String getDynamic_discover_time() {
            return dynamic_discover_time;
        }

        public void setDynamic_discover_time(String dynamic_discover_time) {
            this.dynamic_discover_time = dynamic_discover_time;
        }

        public String getNew_app_version_id() {
            return new_app_version_id;
        }

        public void setNew_app_version_id(String new_app_version_id) {
            this.new_app_version_id = new_app_version_id;
        }

        public String getNew_app_versioncode() {
            return new_app_versioncode;
        }

        public void setNew_app_versioncode(String new_app_versioncode) {
            this.new_app_versioncode = new_app_versioncode;
        }

        public String getSp_activity_index() {
            return sp_activity_index;
        }

        public void setSp_activity_index(String sp_activity_index) {
            this.sp_activity_index = sp_activity_index;
        }

        public String getSp_activity_prefix() {
            return sp_activity_prefix;
        }

        public void setSp_activity_prefix(String sp_activity_prefix) {
            this.sp_activity_prefix = sp_activity_prefix;
        }

        public String getSp_activity_total_num() {
            return sp_activity_total_num;
        }

        public void setSp_activity_total_num(String sp_activity_total_num) {
            this.sp_activity_total_num = sp_activity_total_num;
        }

        /**
         * A null or empty stored value gives the fixed key "sp_guide_pages", so this key is usable
         * even from the fresh instance getSpConstants builds; a non-empty value such as "X" is
         * returned as it is.
         */
        public String getSp_guide_pages() {
            return TextUtils.isEmpty(sp_guide_pages) ? "sp_guide_pages" : sp_guide_pages;
        }

        /**
         * Setting "" or null brings back the default that the getter returns.
         */
        public void setSp_guide_pages(String sp_guide_pages) {
            this.sp_guide_pages = sp_guide_pages;
        }

        public String getSp_guide_play_game_two_three() {
            return sp_guide_play_game_two_three;
        }

        public void setSp_guide_play_game_two_three(String sp_guide_play_game_two_three) {
            this.sp_guide_play_game_two_three = sp_guide_play_game_two_three;
        }

        public String getSp_guide_play_game_one() {
            return sp_guide_play_game_one;
        }

        public void setSp_guide_play_game_one(String sp_guide_play_game_one) {
            this.sp_guide_play_game_one = sp_guide_play_game_one;
        }

        public String getSp_guide_try_game_two_three_four() {
            return sp_guide_try_game_two_three_four;
        }

        public void setSp_guide_try_game_two_three_four(String sp_guide_try_game_two_three_four) {
            this.sp_guide_try_game_two_three_four = sp_guide_try_game_two_three_four;
        }

        public String getSp_guide_try_game_one() {
            return sp_guide_try_game_one;
        }

        public void setSp_guide_try_game_one(String sp_guide_try_game_one) {
            this.sp_guide_try_game_one = sp_guide_try_game_one;
        }

        public String getSp_guide_try_app_two_three_four() {
            return sp_guide_try_app_two_three_four;
        }

        public void setSp_guide_try_app_two_three_four(String sp_guide_try_app_two_three_four) {
            this.sp_guide_try_app_two_three_four = sp_guide_try_app_two_three_four;
        }

        public String getSp_guide_try_app_one() {
            return sp_guide_try_app_one;
        }

        public void setSp_guide_try_app_one(String sp_guide_try_app_one) {
            this.sp_guide_try_app_one = sp_guide_try_app_one;
        }

        public String getSp_guide_red() {
            return sp_guide_red;
        }

        public void setSp_guide_red(String sp_guide_red) {
            this.sp_guide_red = sp_guide_red;
        }

        public String getSp_voice_ad_limit() {
            return sp_voice_ad_limit;
        }

        public void setSp_voice_ad_limit(String sp_voice_ad_limit) {
            this.sp_voice_ad_limit = sp_voice_ad_limit;
        }

        public String getSp_newer_first_goto_invite() {
            return sp_newer_first_goto_invite;
        }

        public void setSp_newer_first_goto_invite(String sp_newer_first_goto_invite) {
            this.sp_newer_first_goto_invite = sp_newer_first_goto_invite;
        }

        public String getSp_product_all_app_list() {
            return sp_product_all_app_list;
        }

        public void setSp_product_all_app_list(String sp_product_all_app_list) {
            this.sp_product_all_app_list = sp_product_all_app_list;
        }

        public String getSp_product_all_game_list() {
            return sp_product_all_game_list;
        }

        public void setSp_product_all_game_list(String sp_product_all_game_list) {
            this.sp_product_all_game_list = sp_product_all_game_list;
        }

        /**
         * Returns null until set; unlike getSp_guide_pages there is no default, so a caller using
         * this as a storage key must handle null.
         */
        public String getSp_has_agree_protocol() {
            return sp_has_agree_protocol;
        }

        public void setSp_has_agree_protocol(String sp_has_agree_protocol) {
            this.sp_has_agree_protocol = sp_has_agree_protocol;
        }

        public String getSp_has_request_calendar() {
            return sp_has_request_calendar;
        }

        public void setSp_has_request_calendar(String sp_has_request_calendar) {
            this.sp_has_request_calendar = sp_has_request_calendar;
        }

        public String getTask_search_history() {
            return task_search_history;
        }

        public void setTask_search_history(String task_search_history) {
            this.task_search_history = task_search_history;
        }

        public String getSp_earn_sign_list() {
            return sp_earn_sign_list;
        }

        public void setSp_earn_sign_list(String sp_earn_sign_list) {
            this.sp_earn_sign_list = sp_earn_sign_list;
        }

        public String getSp_earn_app_sign_list() {
            return sp_earn_app_sign_list;
        }

        public void setSp_earn_app_sign_list(String sp_earn_app_sign_list) {
            this.sp_earn_app_sign_list = sp_earn_app_sign_list;
        }

        public String getSp_earn_daily_task() {
            return sp_earn_daily_task;
        }

        public void setSp_earn_daily_task(String sp_earn_daily_task) {
            this.sp_earn_daily_task = sp_earn_daily_task;
        }

        public String getSp_earn_achieve_task() {
            return sp_earn_achieve_task;
        }

        public void setSp_earn_achieve_task(String sp_earn_achieve_task) {
            this.sp_earn_achieve_task = sp_earn_achieve_task;
        }

        public String getSp_earn_mine_info() {
            return sp_earn_mine_info;
        }

        public void setSp_earn_mine_info(String sp_earn_mine_info) {
            this.sp_earn_mine_info = sp_earn_mine_info;
        }

        public String getSp_earn_func_inlet() {
            return sp_earn_func_inlet;
        }

        public void setSp_earn_func_inlet(String sp_earn_func_inlet) {
            this.sp_earn_func_inlet = sp_earn_func_inlet;
        }

        public String getSp_culling_func_inlet() {
            return sp_culling_func_inlet;
        }

        public void setSp_culling_func_inlet(String sp_culling_func_inlet) {
            this.sp_culling_func_inlet = sp_culling_func_inlet;
        }

        public String getSp_culling_recommend_game() {
            return sp_culling_recommend_game;
        }

        public void setSp_culling_recommend_game(String sp_culling_recommend_game) {
            this.sp_culling_recommend_game = sp_culling_recommend_game;
        }

        public String getSp_culling_recommend_app() {
            return sp_culling_recommend_app;
        }

        public void setSp_culling_recommend_app(String sp_culling_recommend_app) {
            this.sp_culling_recommend_app = sp_culling_recommend_app;
        }

        public String getSp_culling_guess_like() {
            return sp_culling_guess_like;
        }

        public void setSp_culling_guess_like(String sp_culling_guess_like) {
            this.sp_culling_guess_like = sp_culling_guess_like;
        }

        public String getSp_culling_user_dynamic() {
            return sp_culling_user_dynamic;
        }

        public void setSp_culling_user_dynamic(String sp_culling_user_dynamic) {
            this.sp_culling_user_dynamic = sp_culling_user_dynamic;
        }

        public String getSp_culling_topic_list() {
            return sp_culling_topic_list;
        }

        public void setSp_culling_topic_list(String sp_culling_topic_list) {
            this.sp_culling_topic_list = sp_culling_topic_list;
        }

        public String getSp_culling_recommend() {
            return sp_culling_recommend;
        }

        public void setSp_culling_recommend(String sp_culling_recommend) {
            this.sp_culling_recommend = sp_culling_recommend;
        }

        public String getSp_culling_hot_app() {
            return sp_culling_hot_app;
        }

        public void setSp_culling_hot_app(String sp_culling_hot_app) {
            this.sp_culling_hot_app = sp_culling_hot_app;
        }

        public String getSp_culling_hot_game() {
            return sp_culling_hot_game;
        }

        public void setSp_culling_hot_game(String sp_culling_hot_game) {
            this.sp_culling_hot_game = sp_culling_hot_game;
        }

        public String getSp_culling_play_list() {
            return sp_culling_play_list;
        }

        public void setSp_culling_play_list(String sp_culling_play_list) {
            this.sp_culling_play_list = sp_culling_play_list;
        }

        public String getSp_culling_profit_rank() {
            return sp_culling_profit_rank;
        }

        public void setSp_culling_profit_rank(String sp_culling_profit_rank) {
            this.sp_culling_profit_rank = sp_culling_profit_rank;
        }

        public String getSp_culling_mine_info() {
            return sp_culling_mine_info;
        }

        public void setSp_culling_mine_info(String sp_culling_mine_info) {
            this.sp_culling_mine_info = sp_culling_mine_info;
        }
    }


    /**
     * Six int codes, 0 until set; the first two are private while the rest are package-private, so
     * only the latter can be read directly from within the package.
     */
    public class ShareMediaType implements Serializable {

        private int share_media_type_wechat;
        private int share_media_type_wechat_circle;
        int share_media_type_qq;
        int share_media_type_qzone;
        int share_media_type_url;
        int share_media_type_qrcode;

        public int getShare_media_type_wechat() {
            return share_media_type_wechat;
        }

        /**
         * Accepts any int; nothing checks that the codes in this group differ from one another.
         */
        public void setShare_media_type_wechat(int share_media_type_wechat) {
            this.share_media_type_wechat = share_media_type_wechat;
        }

        public int getShare_media_type_wechat_circle() {
            return share_media_type_wechat_circle;
        }

        public void setShare_media_type_wechat_circle(int share_media_type_wechat_circle) {
            this.share_media_type_wechat_circle = share_media_type_wechat_circle;
        }

        public int getShare_media_type_qq() {
            return share_media_type_qq;
        }

        public void setShare_media_type_qq(int share_media_type_qq) {
            this.share_media_type_qq = share_media_type_qq;
        }

        public int getShare_media_type_qzone() {
            return share_media_type_qzone;
        }

        public void setShare_media_type_qzone(int share_media_type_qzone) {
            this.share_media_type_qzone = share_media_type_qzone;
        }

        public int getShare_media_type_url() {
            return share_media_type_url;
        }

        public void setShare_media_type_url(int share_media_type_url) {
            this.share_media_type_url = share_media_type_url;
        }

        public int getShare_media_type_qrcode() {
            return share_media_type_qrcode;
        }

        public void setShare_media_type_qrcode(int share_media_type_qrcode) {
            this.share_media_type_qrcode = share_media_type_qrcode;
        }

    }


    /**
     * Pair of Strings reached through BaseFinalBean.getYwConfig; plain accessors, both values null
     * until set.
     */
    public class YwConfig implements Serializable {
        String app_id;
        String app_key;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }
    }

    /**
     * Holds slot identifier strings, all package-private except miniProgram_ConfirmExitStreamAd;
     * every getter here returns its field unchanged, so an unset slot reads as null. Fields are
     * declared in several places in the class body, some after the methods that use them, which
     * Java allows because field order does not restrict method access.
     */
    public class HzAdLocation implements Serializable {

        String cgtableplaque;
        String adininterval;
        String LOOKGIFTVIDEO;
        String closedad;
        String SIGNINTASK;
        String novelVideo;
        String novelCashVideo;
        String FaCaiTreeVideo;
        String fukaCollectVideo;
        String CENTER_EARNINGS_BANNER;
        String CENTER_INVITE_NOW_BANNER;
        String CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        String CENTER_TEAM_INFORMATION_FLOW;
        String CENTER_WALLET_BANNER;
        String SIGNINTASKNEW;
        String CPLLOOKGIFTVIDEO;
        String DAYINBANNER;
        String ACHIEVETASK;
        String DAYTASKBANNER;
        String DAILYTASK;
        String WA_LIST_INFORMATION_FLOW;
        String WA_BANNER;
        String DT_LIST_INFORMATION_FLOW;
        String DTB_BANNER;
        String LUCKYAD;
        String DKBANNER;
        String MRDKBANNER;
        String JFKBANNER;
        String KKBANNER;
        String LUKYBANNER;
        String FNBANNER;
        String FCSBANNER;
        String QGBANNER;
        String GFJCBANNER;
        String ZFBBANNER;
        String KYDBANNER;
        String YYYBANNER;
        String USEADBANNER;
        /**
         * These Hongbao fields share names with fields in RewardPoints but are separate fields of
         * a different class; setting one never sets the other.
         */
        String HongbaoInfoAD;
        String HongbaoIDoubleAD;
        String HongbaoNotificationAD;
        String HongbaoFullNotificationAD;
        String HongbaoBannerAD;
        String HongbaoVideoAD;
        String MOREFULLVIDEO;
        String MOREINTERSTITIAL;
        String MOREVIDEO;
        String MOREBANNER;
        String MOREINFOAD;
        String adinvideo;
        String tvadinvideo;
        String tvtimerad;
        String cgadinvideo;
        String page_switch;
        String listad;
        String task2ad;
        String timerad;
        String pagebottomad;
        String timerinsert;
        String tvupadvertisement;
        String tvpagebottomad;
        String page_centre;
        String taskpopclosead;
        String sKetcchad;
        String app_page_info_ad;
        String short_video_info_ad;
        String page_bottom_inner;
        String page_bottom_outer;
        String pop_bottom;
        String appbanner;
        String contentbanner;
        String videobanner;
        String app_outer_timer;
        String app_inner_timer;
        String top_inform;
        /**
         * The only public field in this group, so it can be read or replaced without its
         * accessors.
         */
        public String miniProgram_ConfirmExitStreamAd;
        String shortplayinformation;
        String NEWTASK;
        String pagetopad;
        String popbottomad;
        String poptopad;
        String feedvideoad;
        String shortvideoad;
        String valuetaskad;
        String valuetimerad;
        String djtimerad;
        String UserValuePopup;

        String moko_video_ad_id;
        String moko_task_ad_id;
        String moko_earn_fd_video_ad_id;

        String day_sign_video_ad;
        String every_withdrawal_cash_video;
        String news_read_video;
        String news_read_num_video;
        String activity_clear_class_video;
        String activity_kanjia_video;
        String news_home_online_video;
        String action_video_gift_video;
        String single_gift_video;
        String short_video_gift_video;
        String hong_bao_group_video;
        String draw_video;
        String million_jackpot_video;
        String earn_voice;
        String bq_online_video;
        String bq_gift_video;
        String bq_big_reward_video;
        String ball_gift_video;
        String tianjiang_video;
        String million_jackpot_task;
        String news_list;
        String video_pop_reward;
        String video_task;
        String novel_reading_video;
        String ADDITIVE_GROUP_BANNER;
        String GAMEFLOATHONGBAOAD;
        String QPE_BANNER;
        String SDKBANNER;
        String SPP_BANNER;
        String drawInformation;
        String increaseRevenue;
        String item_centre_icon;
        String item_centre_text;
        String openads;
        String shake_act_video;
        String shortDramaVideoRedPacketAd;
        String splash_first;
        String splash_interval;
        String splash_second;
        String xsearn_ad;
        String xsearn_hongbao_ad;


        public String getNews_home_online_video() {
            return news_home_online_video;
        }

        public void setNews_home_online_video(String news_home_online_video) {
            this.news_home_online_video = news_home_online_video;
        }

        public String getAction_video_gift_video() {
            return action_video_gift_video;
        }

        public void setAction_video_gift_video(String action_video_gift_video) {
            this.action_video_gift_video = action_video_gift_video;
        }


        public String getSingle_gift_video() {
            return single_gift_video;
        }

        public void setSingle_gift_video(String single_gift_video) {
            this.single_gift_video = single_gift_video;
        }

        public String getShort_video_gift_video() {
            return short_video_gift_video;
        }

        public void setShort_video_gift_video(String short_video_gift_video) {
            this.short_video_gift_video = short_video_gift_video;
        }

        public String getHong_bao_group_video() {
            return hong_bao_group_video;
        }

        public void setHong_bao_group_video(String hong_bao_group_video) {
            this.hong_bao_group_video = hong_bao_group_video;
        }

        public String getDraw_video() {
            return draw_video;
        }

        public void setDraw_video(String draw_video) {
            this.draw_video = draw_video;
        }

        public String getMillion_jackpot_video() {
            return million_jackpot_video;
        }

        public void setMillion_jackpot_video(String million_jackpot_video) {
            this.million_jackpot_video = million_jackpot_video;
        }

        public String getEarn_voice() {
            return earn_voice;
        }

        public void setEarn_voice(String earn_voice) {
            this.earn_voice = earn_voice;
        }

        public String getBq_online_video() {
            return bq_online_video;
        }

        public void setBq_online_video(String bq_online_video) {
            this.bq_online_video = bq_online_video;
        }

        public String getBq_gift_video() {
            return bq_gift_video;
        }

        public void setBq_gift_video(String bq_gift_video) {
            this.bq_gift_video = bq_gift_video;
        }

        public String getBq_big_reward_video() {
            return bq_big_reward_video;
        }

        public void setBq_big_reward_video(String bq_big_reward_video) {
            this.bq_big_reward_video = bq_big_reward_video;
        }

        public String getBall_gift_video() {
            return ball_gift_video;
        }

        public void setBall_gift_video(String ball_gift_video) {
            this.ball_gift_video = ball_gift_video;
        }

        public String getTianjiang_video() {
            return tianjiang_video;
        }

        public void setTianjiang_video(String tianjiang_video) {
            this.tianjiang_video = tianjiang_video;
        }

        public String getMillion_jackpot_task() {
            return million_jackpot_task;
        }

        public void setMillion_jackpot_task(String million_jackpot_task) {
            this.million_jackpot_task = million_jackpot_task;
        }

        public String getNews_list() {
            return news_list;
        }

        public void setNews_list(String news_list) {
            this.news_list = news_list;
        }

        public String getVideo_pop_reward() {
            return video_pop_reward;
        }

        public void setVideo_pop_reward(String video_pop_reward) {
            this.video_pop_reward = video_pop_reward;
        }

        public String getVideo_task() {
            return video_task;
        }

        public void setVideo_task(String video_task) {
            this.video_task = video_task;
        }

        public String getNovel_reading_video() {
            return novel_reading_video;
        }

        public void setNovel_reading_video(String novel_reading_video) {
            this.novel_reading_video = novel_reading_video;
        }

        public String getEvery_withdrawal_cash_video() {
            return every_withdrawal_cash_video;
        }

        public void setEvery_withdrawal_cash_video(String every_withdrawal_cash_video) {
            this.every_withdrawal_cash_video = every_withdrawal_cash_video;
        }

        public String getNews_read_video() {
            return news_read_video;
        }

        public void setNews_read_video(String news_read_video) {
            this.news_read_video = news_read_video;
        }

        public String getNews_read_num_video() {
            return news_read_num_video;
        }

        public void setNews_read_num_video(String news_read_num_video) {
            this.news_read_num_video = news_read_num_video;
        }

        public String getActivity_clear_class_video() {
            return activity_clear_class_video;
        }

        public void setActivity_clear_class_video(String activity_clear_class_video) {
            this.activity_clear_class_video = activity_clear_class_video;
        }

        public String getActivity_kanjia_video() {
            return activity_kanjia_video;
        }

        public void setActivity_kanjia_video(String activity_kanjia_video) {
            this.activity_kanjia_video = activity_kanjia_video;
        }

        public String getMoko_earn_fd_video_ad_id() {
            return moko_earn_fd_video_ad_id;
        }

        public void setMoko_earn_fd_video_ad_id(String moko_earn_fd_video_ad_id) {
            this.moko_earn_fd_video_ad_id = moko_earn_fd_video_ad_id;
        }

        public String getDay_sign_video_ad() {
            return day_sign_video_ad;
        }

        public void setDay_sign_video_ad(String day_sign_video_ad) {
            this.day_sign_video_ad = day_sign_video_ad;
        }

        public String getMoko_video_ad_id() {
            return moko_video_ad_id;
        }

        public void setMoko_video_ad_id(String moko_video_ad_id) {
            this.moko_video_ad_id = moko_video_ad_id;
        }



        public String getMoko_task_ad_id() {
            return moko_task_ad_id;
        }

        public void setMoko_task_ad_id(String moko_task_ad_id) {
            this.moko_task_ad_id = moko_task_ad_id;
        }


        public String getUserValuePopup() {
            return UserValuePopup;
        }

        /**
         * Assigns without this because the parameter name differs in case from the field
         * UserValuePopup, so there is no shadowing.
         */
        public void setUserValuePopup(String userValuePopup) {
            UserValuePopup = userValuePopup;
        }

        public String getDjtimerad() {
            return djtimerad;
        }

        public void setDjtimerad(String djtimerad) {
            this.djtimerad = djtimerad;
        }


        public String getValuetimerad() {
            return valuetimerad;
        }

        public void setValuetimerad(String valuetimerad) {
            this.valuetimerad = valuetimerad;
        }

        public String getValuetaskad() {
            return valuetaskad;
        }

        public void setValuetaskad(String valuetaskad) {
            this.valuetaskad = valuetaskad;
        }

        /**
         * Reads LOOKGIFTNOTESINFOAD, which is declared further down; its setter also sits further
         * down, next to the accessors of miniProgram_ConfirmExitStreamAd.
         */
        public String getLOOKGIFTNOTESINFOAD() {
            return LOOKGIFTNOTESINFOAD;
        }

        public String getShortvideoad() {
            return shortvideoad;
        }

        public void setShortvideoad(String shortvideoad) {
            this.shortvideoad = shortvideoad;
        }

        public String getFeedvideoad() {
            return feedvideoad;
        }

        public void setFeedvideoad(String feedvideoad) {
            this.feedvideoad = feedvideoad;
        }

        public String getPoptopad() {
            return poptopad;
        }

        public void setPoptopad(String poptopad) {
            this.poptopad = poptopad;
        }

        public String getPopbottomad() {
            return popbottomad;
        }

        public void setPopbottomad(String popbottomad) {
            this.popbottomad = popbottomad;
        }

        public String getPagebottomad() {
            return pagebottomad;
        }

        public void setPagebottomad(String pagebottomad) {
            this.pagebottomad = pagebottomad;
        }

        public String getPagetopad() {
            return pagetopad;
        }

        public void setPagetopad(String pagetopad) {
            this.pagetopad = pagetopad;
        }

        /**
         * scene_after and reward_video_after are declared after these accessors; both are ordinary
         * instance fields and read as null until set.
         */
        public String getScene_after() {
            return scene_after;
        }

        public void setScene_after(String scene_after) {
            this.scene_after = scene_after;
        }

        public String getReward_video_after() {
            return reward_video_after;
        }

        public void setReward_video_after(String reward_video_after) {
            this.reward_video_after = reward_video_after;
        }

        String scene_after;
        String reward_video_after;

        public String getPage_switch() {
            return page_switch;
        }

        public void setPage_switch(String page_switch) {
            this.page_switch = page_switch;
        }

        public String getShortplayinformation() {
            return shortplayinformation;
        }

        public void setShortplayinformation(String shortplayinformation) {
            this.shortplayinformation = shortplayinformation;
        }

        public String getNEWTASK() {
            return NEWTASK;
        }

        public void setNEWTASK(String NEWTASK) {
            this.NEWTASK = NEWTASK;
        }

        public String getTop_inform() {
            return top_inform;
        }

        public void setTop_inform(String top_inform) {
            this.top_inform = top_inform;
        }

        public String getWA_BANNER() {
            return WA_BANNER;
        }

        public void setWA_BANNER(String WA_BANNER) {
            this.WA_BANNER = WA_BANNER;
        }

        public String getWA_LIST_INFORMATION_FLOW() {
            return WA_LIST_INFORMATION_FLOW;
        }

        public void setWA_LIST_INFORMATION_FLOW(String WA_LIST_INFORMATION_FLOW) {
            this.WA_LIST_INFORMATION_FLOW = WA_LIST_INFORMATION_FLOW;
        }

        public String getLUCKYAD() {
            return LUCKYAD;
        }

        public void setLUCKYAD(String LUCKYAD) {
            this.LUCKYAD = LUCKYAD;


        }



        public String getHongbaoInfoAD() {
            return HongbaoInfoAD;
        }

        public void setHongbaoInfoAD(String HongbaoInfoAD) {
            this.HongbaoInfoAD = HongbaoInfoAD;
        }

        public String getHongbaoIDoubleAD() {
            return HongbaoIDoubleAD;
        }

        public void setHongbaoIDoubleAD(String HongbaoIDoubleAD) {
            this.HongbaoIDoubleAD = HongbaoIDoubleAD;
        }


        public String getHongbaoNotificationAD() {
            return HongbaoNotificationAD;
        }

        public void setHongbaoNotificationAD(String HongbaoNotificationAD) {
            this.HongbaoNotificationAD = HongbaoNotificationAD;
        }

        public String getHongbaoFullNotificationAD() {
            return HongbaoFullNotificationAD;
        }

        public void setHongbaoFullNotificationAD(String HongbaoFullNotificationAD) {
            this.HongbaoFullNotificationAD = HongbaoFullNotificationAD;
        }


        public String getHongbaoBannerAD() {
            return HongbaoBannerAD;
        }

        public void setHongbaoBannerAD(String HongbaoBannerAD) {
            this.HongbaoBannerAD = HongbaoBannerAD;
        }

        public String getHongbaoVideoAD() {
            return HongbaoVideoAD;
        }

        public void setHongbaoVideoAD(String HongbaoVideoAD) {
            this.HongbaoVideoAD = HongbaoVideoAD;
        }

        public String getMRDKBANNER() {
            return MRDKBANNER;
        }

        public void setMRDKBANNER(String MRDKBANNER) {
            this.MRDKBANNER = MRDKBANNER;
        }

        public String getZFBBANNER() {
            return ZFBBANNER;
        }

        public void setZFBBANNER(String ZFBBANNER) {
            this.ZFBBANNER = ZFBBANNER;
        }

        public String getKKBANNER() {
            return KKBANNER;
        }

        public void setKKBANNER(String KKBANNER) {
            this.KKBANNER = KKBANNER;
        }

        public String getKYDBANNER() {
            return KYDBANNER;
        }

        public void setKYDBANNER(String KYDBANNER) {
            this.KYDBANNER = KYDBANNER;
        }

        public String getYYYBANNER() {
            return YYYBANNER;
        }

        public void setYYYBANNER(String YYYBANNER) {
            this.YYYBANNER = YYYBANNER;
        }

        public String getUSEADBANNER() {
            return USEADBANNER;
        }

        public void setUSEADBANNER(String USEADBANNER) {
            this.USEADBANNER = USEADBANNER;
        }

        public String getDKBANNER() {
            return DKBANNER;
        }

        public void setDKBANNER(String DKBANNER) {
            this.DKBANNER = DKBANNER;
        }

        public String getFNBANNER() {
            return FNBANNER;
        }

        public void setFNBANNER(String FNBANNER) {
            this.FNBANNER = FNBANNER;
        }

        public String getFCSBANNER() {
            return FCSBANNER;
        }

        public void setFCSBANNER(String FCSBANNER) {
            this.FCSBANNER = FCSBANNER;
        }

        public String getQGBANNER() {
            return QGBANNER;
        }

        public void setQGBANNER(String QGBANNER) {
            this.QGBANNER = QGBANNER;
        }

        public String getGFJCBANNER() {
            return GFJCBANNER;
        }

        public void setGFJCBANNER(String GFJCBANNER) {
            this.GFJCBANNER = GFJCBANNER;
        }

        public String getLUKYBANNER() {
            return LUKYBANNER;
        }

        public void setLUKYBANNER(String LUKYBANNER) {
            this.LUKYBANNER = LUKYBANNER;
        }

        public String getJFKBANNER() {
            return JFKBANNER;
        }

        public void setJFKBANNER(String JFKBANNER) {
            this.JFKBANNER = JFKBANNER;
        }

        public String getDTB_BANNER() {
            return DTB_BANNER;
        }

        public void setDTB_BANNER(String DTB_BANNER) {
            this.DTB_BANNER = DTB_BANNER;
        }

        public String getDT_LIST_INFORMATION_FLOW() {
            return DT_LIST_INFORMATION_FLOW;
        }

        public void setDT_LIST_INFORMATION_FLOW(String DT_LIST_INFORMATION_FLOW) {
            this.DT_LIST_INFORMATION_FLOW = DT_LIST_INFORMATION_FLOW;
        }

        public String getDAILYTASK() {
            return DAILYTASK;
        }

        public void setDAILYTASK(String DAILYTASK) {
            this.DAILYTASK = DAILYTASK;
        }

        public String getDAYTASKBANNER() {
            return DAYTASKBANNER;
        }

        public void setDAYTASKBANNER(String DAYTASKBANNER) {
            this.DAYTASKBANNER = DAYTASKBANNER;
        }

        public String getACHIEVETASK() {
            return ACHIEVETASK;
        }

        public void setACHIEVETASK(String ACHIEVETASK) {
            this.ACHIEVETASK = ACHIEVETASK;
        }

        public String getDAYINBANNER() {
            return DAYINBANNER;
        }

        public void setDAYINBANNER(String DAYINBANNER) {
            this.DAYINBANNER = DAYINBANNER;
        }

        public String getSIGNINTASK() {
            return SIGNINTASK;
        }

        public void setSIGNINTASK(String SIGNINTASK) {
            this.SIGNINTASK = SIGNINTASK;
        }

        public String getNovelVideo() {
            return novelVideo;
        }

        public void setNovelVideo(String novelVideo) {
            this.novelVideo = novelVideo;
        }

        public String getFaCaiTreeVideo() {
            return FaCaiTreeVideo;
        }

        public void setFaCaiTreeVideo(String FaCaiTreeVideo) {
            this.FaCaiTreeVideo = FaCaiTreeVideo;
        }

        public String getFukaCollectVideo() {
            return fukaCollectVideo;
        }

        public void setFukaCollectVideo(String fukaCollectVideo) {
            this.fukaCollectVideo = fukaCollectVideo;
        }

        public String getCENTER_EARNINGS_BANNER() {
            return CENTER_EARNINGS_BANNER;
        }

        public void setCENTER_EARNINGS_BANNER(String CENTER_EARNINGS_BANNER) {
            this.CENTER_EARNINGS_BANNER = CENTER_EARNINGS_BANNER;
        }

        public String getCENTER_INVITE_NOW_BANNER() {
            return CENTER_INVITE_NOW_BANNER;
        }

        public void setCENTER_INVITE_NOW_BANNER(String CENTER_INVITE_NOW_BANNER) {
            this.CENTER_INVITE_NOW_BANNER = CENTER_INVITE_NOW_BANNER;
        }

        public String getCENTER_SUBORDINATE_TEAM_INFORMATION_FLOW() {
            return CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        }

        public void setCENTER_SUBORDINATE_TEAM_INFORMATION_FLOW(String CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW) {
            this.CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW = CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        }

        public String getCENTER_TEAM_INFORMATION_FLOW() {
            return CENTER_TEAM_INFORMATION_FLOW;
        }

        public void setCENTER_TEAM_INFORMATION_FLOW(String CENTER_TEAM_INFORMATION_FLOW) {
            this.CENTER_TEAM_INFORMATION_FLOW = CENTER_TEAM_INFORMATION_FLOW;
        }

        public String getCENTER_WALLET_BANNER() {
            return CENTER_WALLET_BANNER;
        }

        public void setCENTER_WALLET_BANNER(String CENTER_WALLET_BANNER) {
            this.CENTER_WALLET_BANNER = CENTER_WALLET_BANNER;
        }

        public String getSIGNINTASKNEW() {
            return SIGNINTASKNEW;
        }

        public void setSIGNINTASKNEW(String SIGNINTASKNEW) {
            this.SIGNINTASKNEW = SIGNINTASKNEW;
        }

        public String getMOREFULLVIDEO() {
            return MOREFULLVIDEO;
        }

        public void setMOREFULLVIDEO(String MOREFULLVIDEO) {
            this.MOREFULLVIDEO = MOREFULLVIDEO;
        }

        public String getMOREINTERSTITIAL() {
            return MOREINTERSTITIAL;
        }

        public void setMOREINTERSTITIAL(String MOREINTERSTITIAL) {
            this.MOREINTERSTITIAL = MOREINTERSTITIAL;
        }

        public String getMOREVIDEO() {
            return MOREVIDEO;
        }

        public void setMOREVIDEO(String MOREVIDEO) {
            this.MOREVIDEO = MOREVIDEO;
        }

        public String getMOREBANNER() {
            return MOREBANNER;
        }

        public void setMOREBANNER(String MOREBANNER) {
            this.MOREBANNER = MOREBANNER;
        }

        public String getMOREINFOAD() {
            return MOREINFOAD;
        }

        public void setMOREINFOAD(String MOREINFOAD) {
            this.MOREINFOAD = MOREINFOAD;
        }

        public String getAdinvideo() {
            return adinvideo;
        }

        public void setAdinvideo(String adinvideo) {
            this.adinvideo = adinvideo;
        }

        public String getTvupadvertisement() {
            return tvupadvertisement;
        }

        public void setTvupadvertisement(String tvupadvertisement) {
            this.tvupadvertisement = tvupadvertisement;
        }

        public String getTvpagebottomad() {
            return tvpagebottomad;
        }

        public void setTvpagebottomad(String tvpagebottomad) {
            this.tvpagebottomad = tvpagebottomad;
        }

        public String getPage_centre() {
            return page_centre;
        }

        public void setPage_centre(String page_centre) {
            this.page_centre = page_centre;
        }

        public String getTimerinsert() {
            return timerinsert;
        }

        public void setTimerinsert(String timerinsert) {
            this.timerinsert = timerinsert;
        }

        public String getsKetcchad() {
            return sKetcchad;
        }

        public void setsKetcchad(String sKetcchad) {
            this.sKetcchad = sKetcchad;
        }

        public String getTaskpopclosead() {
            return taskpopclosead;
        }

        public void setTaskpopclosead(String taskpopclosead) {
            this.taskpopclosead = taskpopclosead;
        }

        public String getClosedad() {
            return closedad;
        }

        public void setClosedad(String closedad) {
            this.closedad = closedad;
        }

        public String getTvtimerad() {
            return tvtimerad;
        }

        public void setTvtimerad(String tvtimerad) {
            this.tvtimerad = tvtimerad;
        }

        public String getTvadinvideo() {
            return tvadinvideo;
        }

        public void setTvadinvideo(String tvadinvideo) {
            this.tvadinvideo = tvadinvideo;
        }

        public String getListad() {
            return listad;
        }

        public void setListad(String listad) {
            this.listad = listad;
        }

        public String getApp_page_info_ad() {
            return app_page_info_ad;
        }

        public void setApp_page_info_ad(String app_page_info_ad) {
            this.app_page_info_ad = app_page_info_ad;

        }

        public String getCPLLOOKGIFTVIDEO() {
            return CPLLOOKGIFTVIDEO;
        }

        public void setCPLLOOKGIFTVIDEO(String CPLLOOKGIFTVIDEO) {
            this.CPLLOOKGIFTVIDEO = CPLLOOKGIFTVIDEO;
        }

        /**
         * Field LOOKGIFTGETINFOAD is declared just below this pair of accessors.
         */
        public String getLOOKGIFTGETINFOAD() {
            return LOOKGIFTGETINFOAD;
        }

        public void setLOOKGIFTGETINFOAD(String LOOKGIFTGETINFOAD) {
            this.LOOKGIFTGETINFOAD = LOOKGIFTGETINFOAD;
        }

        String LOOKGIFTGETINFOAD;
        String LOOKGIFTNOTESINFOAD;

        public String getMiniProgram_ConfirmExitStreamAd() {
            return miniProgram_ConfirmExitStreamAd;
        }

        public void setMiniProgram_ConfirmExitStreamAd(String miniProgram_ConfirmExitStreamAd) {
            this.miniProgram_ConfirmExitStreamAd = miniProgram_ConfirmExitStreamAd;
        }

        public void setLOOKGIFTNOTESINFOAD(String LOOKGIFTNOTESINFOAD) {
            this.LOOKGIFTNOTESINFOAD = LOOKGIFTNOTESINFOAD;
        }

        public String getShort_video_info_ad() {
            return short_video_info_ad;
        }

        public void setShort_video_info_ad(String short_video_info_ad) {
            this.short_video_info_ad = short_video_info_ad;
        }

        public String getPage_bottom_inner() {
            return page_bottom_inner;
        }

        public void setPage_bottom_inner(String page_bottom_inner) {
            this.page_bottom_inner = page_bottom_inner;
        }

        public String getPage_bottom_outer() {
            return page_bottom_outer;
        }

        public void setPage_bottom_outer(String page_bottom_outer) {
            this.page_bottom_outer = page_bottom_outer;
        }

        public String getPop_bottom() {
            return pop_bottom;
        }

        public void setPop_bottom(String pop_bottom) {
            this.pop_bottom = pop_bottom;
        }

        public String getAppbanner() {
            return appbanner;
        }

        public void setAppbanner(String appbanner) {
            this.appbanner = appbanner;
        }

        public String getContentbanner() {
            return contentbanner;
        }

        public void setContentbanner(String contentbanner) {
            this.contentbanner = contentbanner;
        }

        public String getVideobanner() {
            return videobanner;
        }

        public void setVideobanner(String videobanner) {
            this.videobanner = videobanner;
        }

        public String getApp_outer_timer() {
            return app_outer_timer;
        }

        public void setApp_outer_timer(String app_outer_timer) {
            this.app_outer_timer = app_outer_timer;
        }

        public String getApp_inner_timer() {
            return app_inner_timer;
        }

        public void setApp_inner_timer(String app_inner_timer) {
            this.app_inner_timer = app_inner_timer;
        }

        public String getCgadinvideo() {
            return cgadinvideo;
        }

        public void setCgadinvideo(String cgadinvideo) {
            this.cgadinvideo = cgadinvideo;
        }

        public String getCgtableplaque() {
            return cgtableplaque;
        }

        public void setCgtableplaque(String cgtableplaque) {
            this.cgtableplaque = cgtableplaque;
        }

        public String getAdininterval() {
            return adininterval;
        }

        public void setAdininterval(String adininterval) {
            this.adininterval = adininterval;
        }

        public String getLOOKGIFTVIDEO() {
            return LOOKGIFTVIDEO;
        }

        public void setLOOKGIFTVIDEO(String LOOKGIFTVIDEO) {
            this.LOOKGIFTVIDEO = LOOKGIFTVIDEO;
        }

        public String getNovelCashVideo() {
            return novelCashVideo;
        }

        public void setNovelCashVideo(String novelCashVideo) {
            this.novelCashVideo = novelCashVideo;
        }

        public String getTask2ad() {
            return task2ad;
        }

        public void setTask2ad(String task2ad) {
            this.task2ad = task2ad;
        }

        public String getTimerad() {
            return timerad;
        }

        public void setTimerad(String timerad) {
            this.timerad = timerad;
        }

        public String getADDITIVE_GROUP_BANNER() {
            return ADDITIVE_GROUP_BANNER;
        }

        public void setADDITIVE_GROUP_BANNER(String ADDITIVE_GROUP_BANNER) {
            this.ADDITIVE_GROUP_BANNER = ADDITIVE_GROUP_BANNER;
        }

        public String getGAMEFLOATHONGBAOAD() {
            return GAMEFLOATHONGBAOAD;
        }

        public void setGAMEFLOATHONGBAOAD(String GAMEFLOATHONGBAOAD) {
            this.GAMEFLOATHONGBAOAD = GAMEFLOATHONGBAOAD;
        }

        public String getQPE_BANNER() {
            return QPE_BANNER;
        }

        public void setQPE_BANNER(String QPE_BANNER) {
            this.QPE_BANNER = QPE_BANNER;
        }

        public String getSDKBANNER() {
            return SDKBANNER;
        }

        public void setSDKBANNER(String SDKBANNER) {
            this.SDKBANNER = SDKBANNER;
        }

        public String getSPP_BANNER() {
            return SPP_BANNER;
        }

        public void setSPP_BANNER(String SPP_BANNER) {
            this.SPP_BANNER = SPP_BANNER;
        }

        public String getDrawInformation() {
            return drawInformation;
        }

        public void setDrawInformation(String drawInformation) {
            this.drawInformation = drawInformation;
        }

        public String getIncreaseRevenue() {
            return increaseRevenue;
        }

        public void setIncreaseRevenue(String increaseRevenue) {
            this.increaseRevenue = increaseRevenue;
        }

        public String getItem_centre_icon() {
            return item_centre_icon;
        }

        public void setItem_centre_icon(String item_centre_icon) {
            this.item_centre_icon = item_centre_icon;
        }

        public String getItem_centre_text() {
            return item_centre_text;
        }

        public void setItem_centre_text(String item_centre_text) {
            this.item_centre_text = item_centre_text;
        }

        public String getOpenads() {
            return openads;
        }

        public void setOpenads(String openads) {
            this.openads = openads;
        }

        public String getShake_act_video() {
            return shake_act_video;
        }

        public void setShake_act_video(String shake_act_video) {
            this.shake_act_video = shake_act_video;
        }

        public String getShortDramaVideoRedPacketAd() {
            return shortDramaVideoRedPacketAd;
        }

        public void setShortDramaVideoRedPacketAd(String shortDramaVideoRedPacketAd) {
            this.shortDramaVideoRedPacketAd = shortDramaVideoRedPacketAd;
        }

        public String getSplash_first() {
            return splash_first;
        }

        public void setSplash_first(String splash_first) {
            this.splash_first = splash_first;
        }

        public String getSplash_interval() {
            return splash_interval;
        }

        public void setSplash_interval(String splash_interval) {
            this.splash_interval = splash_interval;
        }

        public String getSplash_second() {
            return splash_second;
        }

        public void setSplash_second(String splash_second) {
            this.splash_second = splash_second;
        }

        public String getXsearn_ad() {
            return xsearn_ad;
        }

        public void setXsearn_ad(String xsearn_ad) {
            this.xsearn_ad = xsearn_ad;
        }

        public String getXsearn_hongbao_ad() {
            return xsearn_hongbao_ad;
        }

        public void setXsearn_hongbao_ad(String xsearn_hongbao_ad) {
            this.xsearn_hongbao_ad = xsearn_hongbao_ad;
        }

    }


    /**
     * Holds tag strings; the getters return them unchanged and null until set, so code matching
     * events by these tags receives null if the group was filled without them.
     */
    public class EventBusTag implements Serializable {
        String go_earm_sdk_key;
        String hint_bdnew_float;
        String hide_red_float;
        String show_red_float;
        String hide_new_red_float;
        String show_new_red_float;
        String update_mine_config;
        String app_installed;
        String h5_had_closed;
        String clickredfloat;
        String hint_download_float;
        String show_download_float;
        String show_bdnew_float;
        String page_change;
        String update_new_red_float_state;
        String refresh_to_earn_data;
        String refresh_newer_red_data;
        String show_video_time_reward_dialog;
        String show_video_count_reward_dialog;

        public String getShow_video_time_reward_dialog() {
            return show_video_time_reward_dialog;
        }

        public void setShow_video_time_reward_dialog(String show_video_time_reward_dialog) {
            this.show_video_time_reward_dialog = show_video_time_reward_dialog;
        }

        public String getShow_video_count_reward_dialog() {
            return show_video_count_reward_dialog;
        }

        public void setShow_video_count_reward_dialog(String show_video_count_reward_dialog) {
            this.show_video_count_reward_dialog = show_video_count_reward_dialog;
        }

        public String getRefresh_newer_red_data() {
            return refresh_newer_red_data;
        }

        public void setRefresh_newer_red_data(String refresh_newer_red_data) {
            this.refresh_newer_red_data = refresh_newer_red_data;
        }

        public String getRefresh_to_earn_data() {
            return refresh_to_earn_data;
        }

        public void setRefresh_to_earn_data(String refresh_to_earn_data) {
            this.refresh_to_earn_data = refresh_to_earn_data;
        }

        public String getUpdate_new_red_float_state() {
            return update_new_red_float_state;
        }

        public void setUpdate_new_red_float_state(String update_new_red_float_state) {
            this.update_new_red_float_state = update_new_red_float_state;
        }

        public String getPage_change() {
            return page_change;
        }

        public void setPage_change(String page_change) {
            this.page_change = page_change;
        }

        public String getShow_bdnew_float() {
            return show_bdnew_float;
        }

        public void setShow_bdnew_float(String show_bdnew_float) {
            this.show_bdnew_float = show_bdnew_float;
        }

        public String getHint_bdnew_float() {
            return hint_bdnew_float;
        }

        public void setHint_bdnew_float(String hint_bdnew_float) {
            this.hint_bdnew_float = hint_bdnew_float;
        }

        public String getShow_download_float() {
            return show_download_float;
        }

        public void setShow_download_float(String show_download_float) {
            this.show_download_float = show_download_float;
        }

        public String getHint_download_float() {
            return hint_download_float;
        }

        public void setHint_download_float(String hint_download_float) {
            this.hint_download_float = hint_download_float;
        }

        public String getClickredfloat() {
            return clickredfloat;
        }

        public void setClickredfloat(String clickredfloat) {
            this.clickredfloat = clickredfloat;
        }

        public String getH5_had_closed() {
            return h5_had_closed;
        }

        public void setH5_had_closed(String h5_had_closed) {
            this.h5_had_closed = h5_had_closed;
        }

        public String getApp_installed() {
            return app_installed;
        }

        public void setApp_installed(String app_installed) {
            this.app_installed = app_installed;
        }


        public String getUpdate_mine_config() {
            return update_mine_config;
        }

        public void setUpdate_mine_config(String update_mine_config) {
            this.update_mine_config = update_mine_config;
        }

        public String getGo_earm_sdk_key() {
            return go_earm_sdk_key;
        }

        public void setGo_earm_sdk_key(String go_earm_sdk_key) {
            this.go_earm_sdk_key = go_earm_sdk_key;
        }

        public String getHide_red_float() {
            return hide_red_float;
        }

        public void setHide_red_float(String hide_red_float) {
            this.hide_red_float = hide_red_float;
        }

        public String getShow_red_float() {
            return show_red_float;
        }

        public void setShow_red_float(String show_red_float) {
            this.show_red_float = show_red_float;
        }

        public String getHide_new_red_float() {
            return hide_new_red_float;
        }

        public void setHide_new_red_float(String hide_new_red_float) {
            this.hide_new_red_float = hide_new_red_float;
        }

        public String getShow_new_red_float() {
            return show_new_red_float;
        }

        public void setShow_new_red_float(String show_new_red_float) {
            this.show_new_red_float = show_new_red_float;
        }
    }

    /**
     * Public String fields with accessors; every getter returns its field unchanged except
     * getACTIONNUMGIFT, which appends a suffix. Because the fields are public, reading
     * ACTIONNUMGIFT directly gives the value without that suffix.
     */
    public class RewardPoints implements Serializable {
        public String BAOQUBALLVIDEOGIFT;
        public String BAOQUBALLTIMEGIFT;
        public String RED_FLOAT;
        public String SHAKEGAME;
        public String PASS;
        public String BAOQUVIDEOGIFT;
        public String BAOQUTIMEGIFT;
        public String MOBILEGAMEGIFT;
        public String NEWSLISTGIFT;
        public String SINGLEVIDEOGIFT;
        public String ACTIONVIDEOGIFT;
        public String SHORTVIDEOVIDEOGIFT;
        public String SHORTVIDEOSINGLEGIFT;
        public String BAOQUGAMEGIFT;
        public String DAYFOOD;
        public String LOGIN;
        public String ACTIONNUMGIFT;
        public String BAOQUSINGLEGIFT;
        public String TIGER;
        public String EGGAWARD;
        public String DOLLAWARD;
        public String RAINAWARD;
        public String CARDAWARD;
        public String SHORTVIDEOTIMEBOX;
        public String NOVELREADVIEDOREWARD;
        public String SHARE;
        public String COLLECT;
        public String PUNCH;
        public String NEWSREADVIDEOREWARD;
        public String NEWSREADNUMVIDEOREWARD;
        public String TASK;
        public String CLEARSMALLREWARD;
        public String LUCKYREWARD;
        /**
         * These Hongbao fields are distinct from the like-named fields of HzAdLocation; the two
         * groups are filled and read independently.
         */
        public String HongbaoNotificationAD;
        public String HongbaoFullNotificationAD;
        public String HongbaoInfoAD;
        public String HongbaoBannerAD;
        public String HongbaoIDoubleAD;
        public String HongbaoVideoAD;
        public String CLEARBIGREWARD;
        public String CLEARQUESTTHREEREWARD;
        public String CLEARQUESTFIRSTREWARD;
        public String CLEARQUESTFIVEREWARD;
        public String CLEARQUESTWEIXINREWARD;
        public String CRAZYEARNFDREWARD;
        public String TianJiangAward;
        public String NovelTimeReward;
        public String NovelCashAward;
        public String NEWSTIMEONLINEREWARD;
        public String NewsTimeReward;
        public String BqGameReward;
        public String BqGameBigReward;
        public String VideoNum;
        public String VideoAgain;
        public String VideoSecond;
        public String NovelSecond;
        public String NovelVideoAward;
        public String ShensubaoAward;
        public String NOVElTIMEGIFTREWARD;
        public String GAMEFLOATHONGBAO;
        public String XuanShangHongBao;
        public String XuanShangHongBaoAD;
        public String XuanShangMianFei;
        public String increaseRevenue;
        public String timerSceneRewardRp;
        public String timerSceneRewardRpVideo;
        public String claimSceneRewardPoints;
        public String crazyEarnGiftReward;
        public String crazyEarnBoxReward;


        /**
         * Null or empty gives "", otherwise the stored value with "#1" appended, so "X" becomes
         * "X#1". This getter never returns null, and an empty result means the value is unset.
         */
        public String getACTIONNUMGIFT() {
            return TextUtils.isEmpty(ACTIONNUMGIFT) ? "" : ACTIONNUMGIFT + "#1";
        }

        /**
         * Stores the raw value; passing this getter's result back in would give "X#1#1" on the
         * next read, because the suffix is added again.
         */
        public void setACTIONNUMGIFT(String ACTIONNUMGIFT) {
            this.ACTIONNUMGIFT = ACTIONNUMGIFT;
        }

        public String getACTIONVIDEOGIFT() {
            return ACTIONVIDEOGIFT;
        }

        public void setACTIONVIDEOGIFT(String ACTIONVIDEOGIFT) {
            this.ACTIONVIDEOGIFT = ACTIONVIDEOGIFT;
        }

        public String getSINGLEVIDEOGIFT() {
            return SINGLEVIDEOGIFT;
        }

        public void setSINGLEVIDEOGIFT(String SINGLEVIDEOGIFT) {
            this.SINGLEVIDEOGIFT = SINGLEVIDEOGIFT;
        }

        public String getNEWSLISTGIFT() {
            return NEWSLISTGIFT;
        }

        public void setNEWSLISTGIFT(String NEWSLISTGIFT) {
            this.NEWSLISTGIFT = NEWSLISTGIFT;
        }

        public String getNewsTimeReward() {
            return NewsTimeReward;
        }

        /**
         * Assigns without this because the parameter name differs in case from the field
         * NewsTimeReward.
         */
        public void setNewsTimeReward(String newsTimeReward) {
            NewsTimeReward = newsTimeReward;
        }

        public String getNEWSTIMEONLINEREWARD() {
            return NEWSTIMEONLINEREWARD;
        }

        public void setNEWSTIMEONLINEREWARD(String NEWSTIMEONLINEREWARD) {
            this.NEWSTIMEONLINEREWARD = NEWSTIMEONLINEREWARD;
        }

        public String getCLEARSMALLREWARD() {
            return CLEARSMALLREWARD;
        }

        public void setCLEARSMALLREWARD(String CLEARSMALLREWARD) {
            this.CLEARSMALLREWARD = CLEARSMALLREWARD;
        }

        public String getEGGAWARD() {
            return EGGAWARD;
        }

        public void setEGGAWARD(String EGGAWARD) {
            this.EGGAWARD = EGGAWARD;
        }

        public String getDOLLAWARD() {
            return DOLLAWARD;
        }

        public void setDOLLAWARD(String DOLLAWARD) {
            this.DOLLAWARD = DOLLAWARD;
        }

        public String getRAINAWARD() {
            return RAINAWARD;
        }

        public void setRAINAWARD(String RAINAWARD) {
            this.RAINAWARD = RAINAWARD;
        }

        public String getCARDAWARD() {
            return CARDAWARD;
        }

        public void setCARDAWARD(String CARDAWARD) {
            this.CARDAWARD = CARDAWARD;
        }

        public String getNEWSREADVIDEOREWARD() {
            return NEWSREADVIDEOREWARD;
        }

        public void setNEWSREADVIDEOREWARD(String NEWSREADVIDEOREWARD) {
            this.NEWSREADVIDEOREWARD = NEWSREADVIDEOREWARD;
        }

        public String getNEWSREADNUMVIDEOREWARD() {
            return NEWSREADNUMVIDEOREWARD;
        }

        public void setNEWSREADNUMVIDEOREWARD(String NEWSREADNUMVIDEOREWARD) {
            this.NEWSREADNUMVIDEOREWARD = NEWSREADNUMVIDEOREWARD;
        }

        public String getBAOQUBALLVIDEOGIFT() {
            return BAOQUBALLVIDEOGIFT;
        }

        public void setBAOQUBALLVIDEOGIFT(String BAOQUBALLVIDEOGIFT) {
            this.BAOQUBALLVIDEOGIFT = BAOQUBALLVIDEOGIFT;
        }

        public String getBAOQUBALLTIMEGIFT() {
            return BAOQUBALLTIMEGIFT;
        }

        public void setBAOQUBALLTIMEGIFT(String BAOQUBALLTIMEGIFT) {
            this.BAOQUBALLTIMEGIFT = BAOQUBALLTIMEGIFT;
        }

        public String getRED_FLOAT() {
            return RED_FLOAT;
        }

        public void setRED_FLOAT(String RED_FLOAT) {
            this.RED_FLOAT = RED_FLOAT;
        }

        public String getSHAKEGAME() {
            return SHAKEGAME;
        }

        public void setSHAKEGAME(String SHAKEGAME) {
            this.SHAKEGAME = SHAKEGAME;
        }

        public String getPASS() {
            return PASS;
        }

        public void setPASS(String PASS) {
            this.PASS = PASS;
        }

        public String getBAOQUVIDEOGIFT() {
            return BAOQUVIDEOGIFT;
        }

        public void setBAOQUVIDEOGIFT(String BAOQUVIDEOGIFT) {
            this.BAOQUVIDEOGIFT = BAOQUVIDEOGIFT;
        }

        public String getBAOQUTIMEGIFT() {
            return BAOQUTIMEGIFT;
        }

        public void setBAOQUTIMEGIFT(String BAOQUTIMEGIFT) {
            this.BAOQUTIMEGIFT = BAOQUTIMEGIFT;
        }

        public String getMOBILEGAMEGIFT() {
            return MOBILEGAMEGIFT;
        }

        public void setMOBILEGAMEGIFT(String MOBILEGAMEGIFT) {
            this.MOBILEGAMEGIFT = MOBILEGAMEGIFT;
        }


        public String getSHORTVIDEOVIDEOGIFT() {
            return SHORTVIDEOVIDEOGIFT;
        }

        public void setSHORTVIDEOVIDEOGIFT(String SHORTVIDEOVIDEOGIFT) {
            this.SHORTVIDEOVIDEOGIFT = SHORTVIDEOVIDEOGIFT;
        }

        public String getSHORTVIDEOSINGLEGIFT() {
            return SHORTVIDEOSINGLEGIFT;
        }

        public void setSHORTVIDEOSINGLEGIFT(String SHORTVIDEOSINGLEGIFT) {
            this.SHORTVIDEOSINGLEGIFT = SHORTVIDEOSINGLEGIFT;
        }

        public String getBAOQUGAMEGIFT() {
            return BAOQUGAMEGIFT;
        }

        public void setBAOQUGAMEGIFT(String BAOQUGAMEGIFT) {
            this.BAOQUGAMEGIFT = BAOQUGAMEGIFT;
        }

        public String getBAOQUSINGLEGIFT() {
            return BAOQUSINGLEGIFT;
        }

        public void setBAOQUSINGLEGIFT(String BAOQUSINGLEGIFT) {
            this.BAOQUSINGLEGIFT = BAOQUSINGLEGIFT;
        }

        public String getDAYFOOD() {
            return DAYFOOD;
        }

        public void setDAYFOOD(String DAYFOOD) {
            this.DAYFOOD = DAYFOOD;
        }

        public String getLOGIN() {
            return LOGIN;
        }

        public void setLOGIN(String LOGIN) {
            this.LOGIN = LOGIN;
        }

        public String getTIGER() {
            return TIGER;
        }

        public void setTIGER(String TIGER) {
            this.TIGER = TIGER;
        }

        public String getSHORTVIDEOTIMEBOX() {
            return SHORTVIDEOTIMEBOX;
        }

        public void setSHORTVIDEOTIMEBOX(String SHORTVIDEOTIMEBOX) {
            this.SHORTVIDEOTIMEBOX = SHORTVIDEOTIMEBOX;
        }

        public String getNOVELREADVIEDOREWARD() {
            return NOVELREADVIEDOREWARD;
        }

        public void setNOVELREADVIEDOREWARD(String NOVELREADVIEDOREWARD) {
            this.NOVELREADVIEDOREWARD = NOVELREADVIEDOREWARD;
        }

        public String getSHARE() {
            return SHARE;
        }

        public void setSHARE(String SHARE) {
            this.SHARE = SHARE;
        }

        public String getCOLLECT() {
            return COLLECT;
        }

        public void setCOLLECT(String COLLECT) {
            this.COLLECT = COLLECT;
        }

        public String getPUNCH() {
            return PUNCH;
        }

        public void setPUNCH(String PUNCH) {
            this.PUNCH = PUNCH;
        }

        public String getTASK() {
            return TASK;
        }

        public void setTASK(String TASK) {
            this.TASK = TASK;
        }

        public String getLUCKYREWARD() {
            return LUCKYREWARD;
        }

        public void setLUCKYREWARD(String LUCKYREWARD) {
            this.LUCKYREWARD = LUCKYREWARD;
        }

        public String getHongbaoNotificationAD() {
            return HongbaoNotificationAD;
        }

        public void setHongbaoNotificationAD(String hongbaoNotificationAD) {
            HongbaoNotificationAD = hongbaoNotificationAD;
        }

        public String getHongbaoFullNotificationAD() {
            return HongbaoFullNotificationAD;
        }

        public void setHongbaoFullNotificationAD(String hongbaoFullNotificationAD) {
            HongbaoFullNotificationAD = hongbaoFullNotificationAD;
        }

        public String getHongbaoInfoAD() {
            return HongbaoInfoAD;
        }

        public void setHongbaoInfoAD(String hongbaoInfoAD) {
            HongbaoInfoAD = hongbaoInfoAD;
        }

        public String getHongbaoBannerAD() {
            return HongbaoBannerAD;
        }

        public void setHongbaoBannerAD(String hongbaoBannerAD) {
            HongbaoBannerAD = hongbaoBannerAD;
        }

        public String getHongbaoIDoubleAD() {
            return HongbaoIDoubleAD;
        }

        public void setHongbaoIDoubleAD(String hongbaoIDoubleAD) {
            HongbaoIDoubleAD = hongbaoIDoubleAD;
        }

        public String getHongbaoVideoAD() {
            return HongbaoVideoAD;
        }

        public void setHongbaoVideoAD(String hongbaoVideoAD) {
            HongbaoVideoAD = hongbaoVideoAD;
        }

        public String getCLEARBIGREWARD() {
            return CLEARBIGREWARD;
        }

        public void setCLEARBIGREWARD(String CLEARBIGREWARD) {
            this.CLEARBIGREWARD = CLEARBIGREWARD;
        }

        public String getCLEARQUESTTHREEREWARD() {
            return CLEARQUESTTHREEREWARD;
        }

        public void setCLEARQUESTTHREEREWARD(String CLEARQUESTTHREEREWARD) {
            this.CLEARQUESTTHREEREWARD = CLEARQUESTTHREEREWARD;
        }

        public String getCLEARQUESTFIRSTREWARD() {
            return CLEARQUESTFIRSTREWARD;
        }

        public void setCLEARQUESTFIRSTREWARD(String CLEARQUESTFIRSTREWARD) {
            this.CLEARQUESTFIRSTREWARD = CLEARQUESTFIRSTREWARD;
        }

        public String getCLEARQUESTFIVEREWARD() {
            return CLEARQUESTFIVEREWARD;
        }

        public void setCLEARQUESTFIVEREWARD(String CLEARQUESTFIVEREWARD) {
            this.CLEARQUESTFIVEREWARD = CLEARQUESTFIVEREWARD;
        }

        public String getCLEARQUESTWEIXINREWARD() {
            return CLEARQUESTWEIXINREWARD;
        }

        public void setCLEARQUESTWEIXINREWARD(String CLEARQUESTWEIXINREWARD) {
            this.CLEARQUESTWEIXINREWARD = CLEARQUESTWEIXINREWARD;
        }

        public String getCRAZYEARNFDREWARD() {
            return CRAZYEARNFDREWARD;
        }

        public void setCRAZYEARNFDREWARD(String CRAZYEARNFDREWARD) {
            this.CRAZYEARNFDREWARD = CRAZYEARNFDREWARD;
        }

        public String getTianJiangAward() {
            return TianJiangAward;
        }

        public void setTianJiangAward(String tianJiangAward) {
            TianJiangAward = tianJiangAward;
        }

        public String getNovelTimeReward() {
            return NovelTimeReward;
        }

        public void setNovelTimeReward(String novelTimeReward) {
            NovelTimeReward = novelTimeReward;
        }

        public String getNovelCashAward() {
            return NovelCashAward;
        }

        public void setNovelCashAward(String novelCashAward) {
            NovelCashAward = novelCashAward;
        }

        public String getBqGameReward() {
            return BqGameReward;
        }

        public void setBqGameReward(String bqGameReward) {
            BqGameReward = bqGameReward;
        }

        public String getBqGameBigReward() {
            return BqGameBigReward;
        }

        public void setBqGameBigReward(String bqGameBigReward) {
            BqGameBigReward = bqGameBigReward;
        }
        public String getVideoNum() {
            return VideoNum;
        }

        public void setVideoNum(String videoNum) {
            VideoNum = videoNum;
        }

        public String getVideoAgain() {
            return VideoAgain;
        }

        public void setVideoAgain(String videoAgain) {
            VideoAgain = videoAgain;
        }

        public String getVideoSecond() {
            return VideoSecond;
        }

        public void setVideoSecond(String videoSecond) {
            VideoSecond = videoSecond;
        }

        public String getNovelSecond() {
            return NovelSecond;
        }

        public void setNovelSecond(String novelSecond) {
            NovelSecond = novelSecond;
        }

        public String getNovelVideoAward() {
            return NovelVideoAward;
        }

        public void setNovelVideoAward(String novelVideoAward) {
            NovelVideoAward = novelVideoAward;
        }
        public String getShensubaoAward() {
            return ShensubaoAward;
        }

        public void setShensubaoAward(String shensubaoAward) {
            ShensubaoAward = shensubaoAward;
        }
        public String getNOVElTIMEGIFTREWARD() {
            return NOVElTIMEGIFTREWARD;
        }

        public void setNOVElTIMEGIFTREWARD(String NOVElTIMEGIFTREWARD) {
            this.NOVElTIMEGIFTREWARD = NOVElTIMEGIFTREWARD;
        }
        public String getGAMEFLOATHONGBAO() {
            return GAMEFLOATHONGBAO;
        }

        public void setGAMEFLOATHONGBAO(String GAMEFLOATHONGBAO) {
            this.GAMEFLOATHONGBAO = GAMEFLOATHONGBAO;
        }
        public String getXuanShangHongBao() {
            return XuanShangHongBao;
        }

        public void setXuanShangHongBao(String xuanShangHongBao) {
            XuanShangHongBao = xuanShangHongBao;
        }

        public String getXuanShangHongBaoAD() {
            return XuanShangHongBaoAD;
        }

        public void setXuanShangHongBaoAD(String xuanShangHongBaoAD) {
            XuanShangHongBaoAD = xuanShangHongBaoAD;
        }

        public String getXuanShangMianFei() {
            return XuanShangMianFei;
        }

        public void setXuanShangMianFei(String xuanShangMianFei) {
            XuanShangMianFei = xuanShangMianFei;
        }

        public String getIncreaseRevenue() {
            return increaseRevenue;
        }

        public void setIncreaseRevenue(String increaseRevenue) {
            this.increaseRevenue = increaseRevenue;
        }

        public String getTimerSceneRewardRp() {
            return timerSceneRewardRp;
        }

        public void setTimerSceneRewardRp(String timerSceneRewardRp) {
            this.timerSceneRewardRp = timerSceneRewardRp;
        }

        public String getTimerSceneRewardRpVideo() {
            return timerSceneRewardRpVideo;
        }

        public void setTimerSceneRewardRpVideo(String timerSceneRewardRpVideo) {
            this.timerSceneRewardRpVideo = timerSceneRewardRpVideo;
        }

        public String getClaimSceneRewardPoints() {
            return claimSceneRewardPoints;
        }

        public void setClaimSceneRewardPoints(String claimSceneRewardPoints) {
            this.claimSceneRewardPoints = claimSceneRewardPoints;
        }

        public String getCrazyEarnGiftReward() {
            return crazyEarnGiftReward;
        }

        public void setCrazyEarnGiftReward(String crazyEarnGiftReward) {
            this.crazyEarnGiftReward = crazyEarnGiftReward;
        }

        public String getCrazyEarnBoxReward() {
            return crazyEarnBoxReward;
        }

        public void setCrazyEarnBoxReward(String crazyEarnBoxReward) {
            this.crazyEarnBoxReward = crazyEarnBoxReward;
        }
    }

    /**
     * One api string per environment entry; UrlConstants.getApiUrl returns it directly, null if it
     * was never set.
     */
    public class UrlConfig implements Serializable {
        public String api;
    }
}
