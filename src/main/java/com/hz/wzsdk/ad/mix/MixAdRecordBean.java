package com.hz.wzsdk.ad.mix;

import java.io.Serializable;

/**
 * How many full-screen, interstitial and reward ads the current mixed-ad round has shown; stored
 * as JSON so a round goes on after a restart.
 */
public class MixAdRecordBean implements Serializable {
    public int fullTimes;
    public int interstitialTimes;
    public int rewardTimes;
}
