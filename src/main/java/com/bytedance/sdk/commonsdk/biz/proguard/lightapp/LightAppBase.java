/*
 * Abstract subclass of TypedBase with Object as its type argument, adding nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightapp;

import com.bytedance.sdk.commonsdk.biz.proguard.base.TypedBase;

public abstract class LightAppBase 
	extends TypedBase<Object>
{	
	
}
