/*
 * Mutable per-request record of timestamps, byte counts, addresses and network context, whose
 * public fields callers write directly. Timestamps start at -1 until they are set, and sizes start
 * at 0. toString flattens everything into one log line, turns any stored exception into full stack
 * trace text, and derives three durations from the raw timestamps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network4;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * 每个请求追踪的各种状态
 */
public class NetworkStatRecord {

    /**
     * 请求开始时间
     */
    public long startTs = -1;
    /**
     * 连接建立完成时间
     */
    public long connTs = -1;
    /**
     * 首包时间
     */
    public long responseTs = -1;
    /**
     * 整个请求完成时间
     */
    public long finishTs = -1;
    /**
     * 请求失败时间
     */
    public long failTs = -1;
    /**
     * 发送请求头时间
     */
    public long sendHeaderTs = -1;
    /**
     * 接收应答头时间
     */
    public long receiveHeaderTs = -1;
    /**
     * DNS解析开始时间
     */
    public long dnsStartTs = -1;
    /**
     * DNS解析结束时间
     */
    public long dnsEndTs = -1;
    /**
     * dns解析明细
     */
    public JSONObject dnsDetail = new JSONObject();
    /**
     * 请求返回数据总大小
     */
    public long responseLength = 0;
    /**
     * 请求body数据总大小
     */
    public long requestBodyLength = 0;
    /**
     * 实际读取到的response大小
     */
    public long realResponseLength = 0;
    /**
     * 实际读取完整个response的时间
     */
    public long readOverTime = -1;
    /**
     * 网络引擎类型
     */
    public int netEngine = -1;


    /**
     * 当前网络的类型
     */
    public String netType;
    /**
     * 请求的路径
     */
    public String url;
    /**
     * HeaderField
     */
    public String headers;
    /**
     * remote ip
     */
    public String remoteIp;
    /**
     * local ip
     */
    public String localIp;
    /**
     * 网络连接期间的异常
     */
    public Exception exception;
    /**
     * 请求来源
     */
    public int from = 0;
    /**
     * 请求来源子类型
     */
    public int subFrom = 0;
    /**
     * client ip
     */
    public String clientIp;
    /**
     * client ipv6
     */
    public String clientIpv6;
    /**
     * 是否连接复用
     */
    public boolean connReused;
    /**
     * 请求协议
     */
    public String protocol;
    /**
     * 扩展用户信息
     */
    public JSONObject extraUserInfo;

    /**
     * ipstack
     */
    public int ipStack;

    /**
     * 建连时是否VPN
     */
    public boolean isVpnConnect;

    /**
     * 建连时是否代理
     */
    public boolean proxyConnect;

    /**
     * 网络质量分
     */
    public int networkQuality;

    /**
     * 网络质量分预测来源
     */
    public int networkQualityFrom;

    /**
     * 因为sdt探测失败造成的错误码
     */
    public JSONObject sdtProbeError;

    /**
     * httpdns app area
     */
    public String httpDnsAreaInfo;


    /**
     * httpdns area 更新时间戳
     */
    public long httpDnsAreaUpdateTime;

    /**
     * 进程名
     */
    public String processName;


    /**
     * Leaves every field at its declared default, so timestamps read -1 and dnsDetail is an empty
     * JSONObject until callers fill them in.
     */
    public NetworkStatRecord() {

    }

    /**
     * Builds the text by plain concatenation, so null strings print as "null", while a null
     * extraUserInfo or sdtProbeError prints as empty text.
     */
    @Override
    public String toString() {
        // 异常堆栈写成文本
        String exceptionText = "";
        // Without an exception, exceptionText stays an empty string rather than null.
        if (exception != null) {
            // Declared outside the try so that the finally block can still close it if printing
            // throws.
            PrintWriter printWriter = null;
            try {
                StringWriter stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);
                // Writes the full stack trace, including any cause chain, into the in-memory
                // StringWriter buffer.
                exception.printStackTrace(printWriter);
                // Flushing before reading makes sure all buffered output has reached the
                // StringWriter.
                printWriter.flush();
                exceptionText = stringWriter.toString();
            } finally {
                // The writer is null here only if the PrintWriter constructor failed. Closing a
                // StringWriter-backed writer frees no external resource.
                if (printWriter != null) {
                    printWriter.close();
                }
            }
        }
        // connectConsume, responseConsume and totalConsume are differences of raw timestamps, so
        // unset values pass straight through. With startTs 1000, connTs 1040 and responseTs 1100
        // they are 40, 60 and 100. If connTs is still -1, connectConsume becomes -1001.
        // totalConsume is measured up to responseTs, not finishTs.
        return "NetworkStatRecord{" +
                ", netEngine=" + netEngine +
                "，url=" + url +
                ", protocol=" + protocol +
                ", netType=" + netType +
                ", startTs=" + startTs +
                ", connTs=" + connTs +
                ", dnsStartTs=" + dnsStartTs +
                ", dnsEndTs=" + dnsEndTs +
                ", dnsDetail=" + dnsDetail.toString() +
                ", responseTs=" + responseTs +
                ", sendHeaderTs=" + sendHeaderTs +
                ", receiveHeaderTs=" + receiveHeaderTs +
                ", finishTs=" + finishTs +
                ", failTs=" + failTs +
                ", responseLength=" + responseLength +
                ", requestBodyLength=" + requestBodyLength +
                ", remoteIP=" + remoteIp +
                ", localIP=" + localIp +
                ", connectConsume=" + (connTs - startTs) +
                ", responseConsume=" + (responseTs - connTs) +
                ", totalConsume=" + (responseTs - startTs) +
                ", headers=" + headers +
                ", excetion=" + exceptionText +
                ", clientIP=" + clientIp +
                ", clientIPv6=" + clientIpv6 +
                ", isConnReused=" + (connReused ? "1" : "0") +
                ", realResponseLength=" + realResponseLength +
                ", readOverTime=" + readOverTime +
                ", from=" + from +
                ", subFrom=" + subFrom +
                ", extraUserInfo=" + (extraUserInfo != null ? extraUserInfo.toString() : "") +
                ", ipStack=" + ipStack +
                ", isVPNConnect=" + isVpnConnect +
                ", isProxyConnect=" + proxyConnect +
                ", networkQuality=" + networkQuality +
                ", sdtProbeErrorCode=" + (sdtProbeError != null ? sdtProbeError.toString() : "") +
                ", networkQualityFrom=" + networkQualityFrom +
                ", httpDnsAreaInfo=" + httpDnsAreaInfo +
                ", httpDnsAreaUpdateTime=" + httpDnsAreaUpdateTime +
                ", processName=" + processName +
                '}';
    }
}
