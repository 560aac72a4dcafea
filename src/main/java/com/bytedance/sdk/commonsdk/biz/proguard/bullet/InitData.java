package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

import java.util.List;

/** The lines a chapter's bullet screen starts with (null when there are none). */
public class InitData {
    public List<BulletItem> items;
}
