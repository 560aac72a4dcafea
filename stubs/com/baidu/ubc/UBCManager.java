// Stand-in for Baidu's usage-statistics service interface (com.baidu.ubc) bundled with the novel
// SDK; not served by Maven Central. The app looks an implementation up by SERVICE_REFERENCE.
package com.baidu.ubc;

import java.util.Map;

public interface UBCManager {
    String SERVICE_REFERENCE = "ubc.UBCManager";

    void onEvent(String eventId, String content);

    void onEvent(String eventId, Map<String, String> content);
}
