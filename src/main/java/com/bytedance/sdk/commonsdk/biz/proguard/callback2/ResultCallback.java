package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

/**
 * Answer of a novel request (shelf sync, purchase, catalog, recommendation): the result, or a
 * failure without detail. Each callback overrides the calls its request makes; the rest do nothing.
 */
public interface ResultCallback<T> {
    default void onSuccess(T result) {
    }

    default void onResult(T result) {
    }

    default void onResponse(T result) {
    }

    default void onLoaded(T result) {
    }

    default void onPayResult(T result) {
    }

    default void handleResponse(T result) {
    }

    default void onFailure() {
    }

    /** The request failed with the server's or the loader's code and message. */
    default void onError(int code, String message) {
    }

    default void onCancel() {
    }

    default void onPayCancel() {
    }

    default void onFinished() {
    }

    /** The request failed (the name some answer handlers use for it). */
    default void run() {
    }

    default void onFail() {
    }

    default void onAdLoaded(T result) {
    }

    default void onAdFailed() {
    }

    default void onError() {
    }

    default void onComplete() {
    }

    /** The request succeeded but brought nothing back. */
    default void onEmpty() {
    }
}
