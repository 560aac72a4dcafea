package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardSubmitRequestTest {
    @Test
    public void aRewardReplyIsParsedIntoAResult() throws Exception {
        RewardSubmitRequest request = new RewardSubmitRequest(5, 1000L, "book1", "chapter1");
        ApiResponse reply = new ApiResponse(new JSONObject("{\"errno\":0,\"data\":{\"reward\":5}}"));
        assertTrue(request.parseResponse(reply, null) instanceof AdResult);
    }
}
