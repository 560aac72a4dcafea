package com.bytedance.sdk.commonsdk.biz.proguard.lightapp;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;

public abstract class LightAppParser 
{
	// Reads the flag so that AdSdkHelper is initialized with this class.
	static
	{
		boolean debugMode = 
			AdSdkHelper.debugMode;
	}
	
	public static String parseAppId(String url)
	{
		if(TextUtils.isEmpty(url))
		{
			return null;
		}
		
		// Lowercasing makes the prefix match case-insensitive.
		String content = url.toLowerCase();
		String prex = (content.startsWith("https:")) ? 
			"https://m.baidu.com/lightapp/" : 
			"http://m.baidu.com/lightapp/";
					
		if(!content.startsWith(prex))
		{
			return null;
		}
		
		int len = prex.length();
					
		// The id ends at the first '/' or '?' after the prefix.
		int i1 = content.indexOf("/", len);
		int i2 = content.indexOf("?", len);
		// With one delimiter found, the larger value is its index; with neither, index stays -1.
		int index = (i1 >= 0 && i2 >= 0) ?
			((i1 > i2) ? i2 : i1) :
			((i1 > i2) ? i1 : i2);
					
		String s;
		// An empty id, or no '/' or '?' after it, yields null.
		if(index > len)
		{
			s = content.substring(len, index);					
		}
		else
		{
			s = null;	
		}
		
		if(s == null || !TextUtils.isDigitsOnly(s))
		{
			return null;
		}
		else
		{
			return s;
		}
	}
}
