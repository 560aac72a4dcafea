package app.webkit.init;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BlinkInitHelperTest {

    @Test
    public void initWebkitSetsTheCuidCookie() throws Exception {
        // The host's ad listener gives the device cuid in its extras.
        JSONObject extras = new JSONObject().put("cuid", "device-cuid");
        AppInfo2.mExpressListener = (ExpressAdListener) Proxy.newProxyInstance(
                ExpressAdListener.class.getClassLoader(), new Class<?>[]{ExpressAdListener.class},
                (proxy, method, args) -> "getExtras".equals(method.getName()) ? extras : null);

        BlinkInitHelper helper = new BlinkInitHelper(RuntimeEnvironment.getApplication());
        helper.initWebkit();

        assertTrue(helper.cookieSet);
    }
}
