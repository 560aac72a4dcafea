/*
 * Plain holder of status, message and data strings, each empty by default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

public class BuyResponseData {

    public String status = "";

    public String message = "";

    public String data = "";

}
