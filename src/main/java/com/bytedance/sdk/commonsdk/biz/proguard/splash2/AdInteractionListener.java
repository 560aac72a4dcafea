package com.bytedance.sdk.commonsdk.biz.proguard.splash2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

public interface AdInteractionListener {
    
    void onAdLoaded(AdInfo2 adInfo);
    
    void onAdError(AdError2 error);
    
    /**
     * Render results arrive with the same AdError2 type that onAdError uses.
     */
    void onAdRendered(AdError2 error);
    
    void onAdStart();
    
    void onAdClicked();
    
    void onAdClosed();
    
    void onAdComplete();
    
    void onSkip();
}
