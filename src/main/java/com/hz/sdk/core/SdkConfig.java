package com.hz.sdk.core;

/**
 * Settings the core SDK reads at run time: the API domain picked by the domain pool.
 */
public class SdkConfig {
    /** The API domain requests go to; null until a domain has been chosen. */
    public static volatile String BASE_URL;
}
