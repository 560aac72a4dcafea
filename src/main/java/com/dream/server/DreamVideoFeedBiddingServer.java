/*
 * Adds no behavior of its own: excute only forwards to the base server.
 */
package com.dream.server;

import com.dream.core.adapter.MgMoBiBaseServer;

public class DreamVideoFeedBiddingServer extends MgMoBiBaseServer {
    @Override
    public void excute(String key, Object p) {
        super.excute(key, p);
    }
}
