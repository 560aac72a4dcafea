/*
 * Empty abstract base type with no members to override.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task9;

public abstract class TaskBase {
}
