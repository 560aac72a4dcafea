// Stand-in for the content SDK's quiz answer hook (com.bytedance.sdk.dp); not served by Maven Central.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int option);
}
