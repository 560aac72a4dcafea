/*
 * A mutable holder that pairs two Edge values so they can be passed or returned together.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.asb7u428asb7ue34u428;

import com.hz.lib.xui.widget.imageview.crop.Edge;

public class EdgePair {
    public Edge first;
    public Edge second;

    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
