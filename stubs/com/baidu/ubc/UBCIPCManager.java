// Stand-in for Baidu's usage-statistics cross-process service (com.baidu.ubc); not served by
// Maven Central. Registering the remote service succeeds; there is one process here.
package com.baidu.ubc;

public class UBCIPCManager {
    private static boolean remoteServiceAdded;

    public static void addUBCRemoteService() {
        remoteServiceAdded = true;
    }

    public static boolean isRemoteServiceAdded() {
        return remoteServiceAdded;
    }
}
