/*
 * Integer codes for account request types and operations, plus a timeout of 2000 milliseconds;
 * OPT_SEND_SMS is sent as the opt parameter of an SMS code request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.constants;

public class RequestCodes {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_RESET = 3;
    public static final int OPT_VERIFY = 2;
    public static final int OPT_SEND_SMS = 2;
    public static final int TIMEOUT_MS = 2000;

}
