package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

import java.util.List;

/** The operation lines of a bullet screen and the strategy they are shown by. */
public class OperateData {
    public int strategy;
    public List<BulletItem> items;
}
