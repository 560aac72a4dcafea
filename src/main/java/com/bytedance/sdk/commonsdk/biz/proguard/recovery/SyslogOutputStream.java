/*
 * Sends output to a syslog host over a SocketStream for the inherited ResilientOutputStream logic.
 * The host and port are kept so that openStream can build a fresh SocketStream to the same target,
 * and describe names that target.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.recovery;

import com.bytedance.sdk.commonsdk.biz.proguard.net.SocketStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SyslogOutputStream extends ResilientOutputStream {

    String host;
    int port;

    public SyslogOutputStream(String syslogHost, int port) throws UnknownHostException, SocketException {
        this.host = syslogHost;
        this.port = port;
        // Failures to resolve the host or create the socket are thrown from here to the caller.
        mChapterInfo = new SocketStream(syslogHost, port);
        mReadState = true;
    }

    @Override
    OutputStream openStream() throws IOException {
        return new SocketStream(host, port);
    }

    @Override
    String describe() {
        return "syslog [" + host + ":" + port + "]";
    }

    @Override
    public String toString() {
        return "c.q.l.c.recovery.ResilientSyslogOutputStream@" + System.identityHashCode(this);
    }
}
