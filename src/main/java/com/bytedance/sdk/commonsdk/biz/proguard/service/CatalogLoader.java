package com.bytedance.sdk.commonsdk.biz.proguard.service;

/**
 * The reader session's catalog loader (ReaderSession.catalogLoader, set once by
 * NovelUtility.initReaderCallbacks). Nothing calls a member on it yet: the catalogs themselves are
 * loaded by DataServiceCallbackImpl (session.dataCallback).
 */
public class CatalogLoader {
}
