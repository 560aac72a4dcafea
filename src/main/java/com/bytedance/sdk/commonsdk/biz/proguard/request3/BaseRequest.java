/*
 * Abstract request type; subclasses must still supply getKey from RequestProvider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request3;

public abstract class BaseRequest extends RequestProvider {

}
