package com.dream.interfaces;

public interface IhttpCallBack {
    /**
     * 网络请求回调
     *
     * @param result
     * @param flag
     * @param obs1
     */
    public void onSuccess(Object result, int flag, Object[] obs1);

    /**
     * Both outcomes carry flag and obs1, so a caller can match a reply to its request.
     */
    public void onError(String error, int code, int flag, Object[] obs1);
}
