package com.b.w.core.detail;

import java.util.Map;

/** Reads the details (title, app, links...) of one kind of loaded ad into a map; null when it cannot. */
public interface IAdsDetailGather<T> {
    Map gather(T ad);
}
