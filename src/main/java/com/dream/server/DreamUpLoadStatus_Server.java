/*
 * Sends one tracking URL as an HTTP GET on a background thread and asks for a retry when it fails.
 * excute stores the URL, stamps time placeholders, increments count and queues the request. On a
 * non-200 code or an exception it schedules sendResert five seconds later while count is at most
 * 2, and that runnable dispatches "uploadResert" with the URL and count. sendGet is a separate,
 * synchronous GET that returns the response body.
 */
package com.dream.server;

import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.main.DreamInfoDispatcher;
import com.dream.sdkutils.ThreadPoolUtils;
import com.dream.start.DreamLogUtil;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class DreamUpLoadStatus_Server extends MgMoBiBaseServer {

    private static final String TAG = "DoNewUpLoadStatus_Serve";

    public String url = "";

    /**
     * Incremented once per excute call on this instance; the retry checks compare it to 2, and it
     * travels with the retry dispatch.
     */
    public int count = 0;       //重试次数


    @Override
    public void excute(String key, Object p) {
        super.excute(key, p);
        try {
            // The payload may be an Object[] whose element 0 is the URL, as DreamUpLoadServer
            // sends it, or any object whose toString is the URL; a null element ends in the outer
            // catch.
            if (p instanceof Object[]) {
                Object[] objects = (Object[]) p;
                url = objects[0].toString();
            } else {
                url = p.toString();
            }

            //进行毫秒时间赋值
            long time = System.currentTimeMillis();
            String mill = String.valueOf(time);         //毫秒
            String second = String.valueOf(time / 1000);//秒
            url = url.replace("__TS__", mill);          //广告收到的毫秒
            url = url.replace("__TS1__", second);       //广告收到的秒

            // A fresh instance goes from 0 to 1 here, so with count <= 2 a failure leads to a
            // retry request.
            count += 1;

            DreamLogUtil.e(TAG, "excute: url:" + url);
            // The task reads the fields url and count when it runs, not values captured at this
            // point.
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    String result = "";
                    HttpURLConnection connection = null;
                    BufferedReader in = null;
                    try {
                        String urlNameString = url;
                        URL realUrl = new URL(urlNameString);
                        // 打开和URL之间的连接
                        connection = (HttpURLConnection) realUrl.openConnection();
                        // Connect and read timeouts are 10 seconds each; a timeout throws and
                        // takes the retry path.
                        connection.setConnectTimeout(10 * 1000);
                        connection.setReadTimeout(10 * 1000);
                        // 设置通用的请求属性
                        connection.setRequestProperty("Accept-Encoding", "");
                        // 建立实际的连接
                        connection.connect();
                        // 获取所有响应头字段
                        Map<String, List<String>> map = connection.getHeaderFields();
                        // 遍历所有的响应头字段
                        for (String key : map.keySet()) {
                        }
                        // 定义 BufferedReader输入流来读取URL的响应
                        in = new BufferedReader(new InputStreamReader(
                                connection.getInputStream()));
                        String line;

                        // Lines are joined with no separator, so the logged body loses its line
                        // breaks.
                        while ((line = in.readLine()) != null) {
                            result += line;
                        }
                        DreamLogUtil.e(TAG, "excute: code:" + connection.getResponseCode());
                        DreamLogUtil.e(TAG, "excute: content:" + result);
                        // For codes of 400 and above, HttpURLConnection.getInputStream throws
                        // before this point, so those failures reach the catch blocks instead.
                        // This branch sees the other non-200 codes, such as 204.
                        if (connection.getResponseCode() != 200) {
                            if (count <=2) {
                                // handler comes from the base class; the retry is posted to run
                                // 5000 ms later, not immediately.
                                handler.postDelayed(sendResert(),5000);
                            }
                        }
                    } catch (EOFException e) {
                        e.printStackTrace();
                        if (count <=2) {
                            handler.postDelayed(sendResert(),5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (count <=2) {
                            handler.postDelayed(sendResert(),5000);
                        }
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The reader and the connection are released whether the request succeeded
                        // or failed.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the retry task but does not run it; when run, it dispatches "uploadResert" with {url,
     * count} as they are at that moment.
     */
    public Runnable sendResert(){
        try {
            return new Runnable() {
                @Override
                public void run() {
                    Object[] objects = new Object[2];
                    objects[0] = url;
                    objects[1] = count;
                    DreamInfoDispatcher.dispatcher("uploadResert",objects);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 向指定URL发送GET方法的请求
     *
     * @param url 发送请求的URL
     * @return URL 所代表远程资源的响应结果
     */
    public static String sendGet(String url) {
        String result = "";
        BufferedReader in = null;
        try {
            String urlNameString = url;
            URL realUrl = new URL(urlNameString);
            // 打开和URL之间的连接
            URLConnection connection = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("Accept-Encoding", "");
            // 建立实际的连接
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
            }
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            DreamLogUtil.d(TAG, "发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        DreamLogUtil.d(TAG, "sendGet: result:" + result);
        return result;
    }

    @Override
    public void onError(String key, int erroCode, int excuteType, Object[] p) {
        super.onError(key, erroCode, excuteType, p);
        DreamLogUtil.d(TAG, "onError: " + key);
    }

    @Override
    public void onSuccess(Object object, int excuteType, Object[] p) {
        super.onSuccess(object, excuteType, p);
        DreamLogUtil.d(TAG, "onSuccess:content :" + object);
    }
}
