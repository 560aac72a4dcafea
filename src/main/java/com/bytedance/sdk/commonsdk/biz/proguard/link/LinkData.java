package com.bytedance.sdk.commonsdk.biz.proguard.link;

import android.net.Uri;

/**
 * Public mutable fields with no defaults, so any field left unset stays null.
 */
public class LinkData {
    public String linkId;
    public String linkCode;//  str 链接码
    public String linkName;//  str 链接名称
    public Uri linkUri;//  Uri 目标链接
    public String linkTitle;//  str 分享页标题
    public String linkImage;//  str 链接icon
    public String linkDescription;//  str 链接描述
    public String linkSubtitle;//  str 链接说明
    public String linkCategory;//  str 链接分类
}
