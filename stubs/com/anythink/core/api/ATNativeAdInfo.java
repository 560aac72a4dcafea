// Stand-in for ATNativeAdInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public class ATNativeAdInfo {
    private final IATThirdPartyMaterial material;

    public ATNativeAdInfo(IATThirdPartyMaterial material) {
        this.material = material;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return material;
    }
}
