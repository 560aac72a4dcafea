package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dialog the system recreates (rotation, restored process) keeps its JSON settings. */
@RunWith(RobolectricTestRunner.class)
public class AdAuthDialogFragmentTest {

    @Test
    public void recreatedDialogKeepsItsRuleText() {
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        new AdAuthDialogFragment("{\"AUTH_JSON_RULE_DESC\":\"rules\"}")
                .show(controller.get().getFragmentManager(), "auth");
        controller.get().getFragmentManager().executePendingTransactions();

        controller.recreate();

        AdAuthDialogFragment restored = (AdAuthDialogFragment)
                controller.get().getFragmentManager().findFragmentByTag("auth");
        assertEquals("rules", restored.ruleDesc);
    }
}
