/*
 * Contract for sending a request by byte-coded method and kind and returning the raw response
 * bytes, or throwing RangersHttpException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.applog.network.RangersHttpException;

import java.util.Map;

import org.json.JSONObject;

public interface RequestSender {
   byte METHOD_GET = 0;
   byte METHOD_POST = 1;
   byte KIND_PLAIN = 0;
   byte KIND_ENCRYPTED = 1;

   byte[] send(byte method, String url, JSONObject body, Map<String, String> headers, byte kind, boolean flag, int value) throws RangersHttpException;
}
