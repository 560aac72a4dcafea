/*
 * Empty abstract base type with no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public abstract class BaseModel {
}
