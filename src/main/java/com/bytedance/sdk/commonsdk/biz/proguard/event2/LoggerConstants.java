/*
 * Fixed logger name plus integer level values spaced by ten, rising from TRACE at 0 to ERROR at
 * 40.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event2;

public class LoggerConstants {

  
     static public final String LOGGER_NAME = "NA/SubstituteLogger";

  
     static public final int TRACE = 0;

  
     static public final int DEBUG = 10;

  
     static public final int INFO = 20;

  
     static public final int WARN = 30;

  
     static public final int ERROR = 40;
}
