/*
 * Empty abstract base type that declares no fields or methods, so subclasses inherit nothing from
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public abstract class BaseModel {
}
