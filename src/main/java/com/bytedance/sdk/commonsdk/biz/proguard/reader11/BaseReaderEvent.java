/*
 * Empty abstract base type that reader event classes can extend.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

public abstract class BaseReaderEvent {}
