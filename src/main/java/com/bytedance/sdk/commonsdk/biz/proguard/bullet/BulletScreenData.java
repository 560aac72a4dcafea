package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

/**
 * A chapter's bullet screen as the comment list request gives it (bulletScreen): the input's
 * quick buttons, the initial and operation lines and the users' lines by position.
 */
public class BulletScreenData {
    public InputButtonData inputButtonData;
    public InitData initData;
    public OperateData operateData;
    public UserData userData;
}
