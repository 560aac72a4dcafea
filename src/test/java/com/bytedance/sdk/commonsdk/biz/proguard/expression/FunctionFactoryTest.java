package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.syntax.FunctionCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A function call of a template is run with the params the template is resolved with. */
@RunWith(RobolectricTestRunner.class)
public class FunctionFactoryTest {

    @Test
    public void translateReadsTheI18nDataOfTheParams() throws Exception {
        JSONObject params = new JSONObject("{\"i18n\":{\"en\":{\"title\":\"Hello\"}}}");
        FunctionCall call = new FunctionCall("translate", new Object[]{"title", "en", "fallback"});

        assertEquals("Hello", FunctionFactory.evaluate(call, params));
    }
}
