package com.bytedance.sdk.commonsdk.biz.proguard.model;

import novel.download.status.DownloadStatus;

import base.base.text.markup.parse.base.node.Token;

/**
 * Until assigned, level is 0 and token is null by Java defaults.
 */
public class ParseContext {
    public int level;
    /** The row's check state on the download list. */
    public DownloadStatus status;
    public Token token;
}
