/*
 * Hands out one shared DreamInfoManager, a MyManager created when the class loads; get and
 * getInstance both return that same instance.
 */
package com.dream.main;

import com.dream.start.MyManager;

/**
 * target：封装各大常见广告平台
 */

public class DreamInfoFactory {
    private static final DreamInfoManager DO_NEWS_AD_MANAGER = new MyManager();

    public static DreamInfoManager get() {
        return DO_NEWS_AD_MANAGER;
    }

    public static DreamInfoManager getInstance() {
        return DO_NEWS_AD_MANAGER;
    }
}
