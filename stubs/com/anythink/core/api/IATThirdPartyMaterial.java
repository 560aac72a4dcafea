// Stand-in for IATThirdPartyMaterial of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
    int getNativeAdInteractionType();

    String getCallToActionText();

    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    ATAdAppInfo getAdAppInfo();
}
