package com.bytedance.sdk.commonsdk.biz.proguard.risk;

import com.lanlara.risk.sdk.entity.RiskData;

import java.util.ArrayList;
import java.util.List;

/**
 * The risk rules the server sent (risky apps, devices, ad limits), read by the environment checks.
 */
public class RiskDataStore {

    public static final Object lock = new Object();

    public static RiskDataStore instance = new RiskDataStore();

    public List<RiskData> riskList = new ArrayList<>();
}
