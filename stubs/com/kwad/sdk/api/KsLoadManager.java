// Stand-in for KsLoadManager of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

/** Loads content pages. */
public class KsLoadManager {
    /** A content page for the scene; null for a scene with no position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        if (scene == null || scene.getPosId() <= 0) {
            return null;
        }
        return new KsContentPage(scene);
    }
}
