package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.PositionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The users' bullet lines of a chapter, by the position (paragraph range) they belong to. */
public class UserData {
    public final Map<String, List<BulletItem>> bullets = new HashMap<>();

    /** Adds the line under the position's key, first in the list when atFront. */
    public void addBullet(PositionKey key, BulletItem item, boolean atFront) {
        if (key == null || item == null) {
            return;
        }
        List<BulletItem> list = bullets.get(key.toKey());
        if (list == null) {
            list = new ArrayList<>();
            bullets.put(key.toKey(), list);
        }
        if (atFront) {
            list.add(0, item);
        } else {
            list.add(item);
        }
    }
}
