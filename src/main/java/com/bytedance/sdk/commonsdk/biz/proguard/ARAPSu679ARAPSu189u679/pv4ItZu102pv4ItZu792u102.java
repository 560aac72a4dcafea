package com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679;

/**
 * The presenter's slot for the listener of its last load (ReaderPresenter.lastUpdateTime); the
 * presenter declares it and nothing sets or reads it.
 */
public class pv4ItZu102pv4ItZu792u102 {
}
