// Stand-in for the Baidu location SDK's holder of the application context (com.baidu.location);
// not served by Maven Central. Answers the running application.
package com.baidu.location;

import android.content.Context;

public class f {
    public static Context EeKkXgĄEeKkXgϮĄ() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
