package com.bytedance.sdk.commonsdk.biz.proguard.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * DNS lookup with a time limit in seconds: a lookup that takes longer fails as an unknown host.
 */
public class AdReporter implements Dns {
    private final long timeoutSeconds;

    public AdReporter(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
        Thread thread = new Thread(task, "dns-" + hostname);
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            task.cancel(true);
            UnknownHostException error = new UnknownHostException("lookup of " + hostname + " failed");
            error.initCause(e);
            throw error;
        }
    }
}
