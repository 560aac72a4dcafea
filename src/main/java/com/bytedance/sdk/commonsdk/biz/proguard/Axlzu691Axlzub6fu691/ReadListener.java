package com.bytedance.sdk.commonsdk.biz.proguard.Axlzu691Axlzub6fu691;

/**
 * The presenter's slot for a read listener of its reader view (ReaderPresenter.mReadListener);
 * nothing sets or reads it.
 */
public class ReadListener {
}
