package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a video ad puts its video into the ad's player layout and plays it. */
@RunWith(RobolectricTestRunner.class)
public class NovelAdHvVideoHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FrameLayout adView;
    private FrameLayout playerLayout;

    @Before
    public void setUp() {
        AppContext.init(context);
        adView = new FrameLayout(context);
        playerLayout = new FrameLayout(context);
        playerLayout.setId(R.id.layout_player);
        adView.addView(playerLayout);
    }

    @After
    public void tearDown() {
        NovelAdHvVideoHelper.player = null;
        NovelAdHvVideoHelper.adInfo = null;
    }

    @Test
    public void anotherAdPlaysInAFreshPlayer() {
        NovelAdHvPlayer old = new NovelAdHvPlayer(context);
        NovelAdHvVideoHelper.player = old;
        NovelAdHvVideoHelper.adInfo = ad("https://cdn.example/a.mp4");

        new NovelAdHvVideoHelper(true).bindAdView(ad("https://cdn.example/b.mp4"), adView);

        NovelAdHvPlayer player = NovelAdHvVideoHelper.player;
        assertNotSame(old, player);
        assertTrue(player.isPlaying());
        assertEquals("https://cdn.example/b.mp4", player.videoUrl);
        assertSame(player.getContainer(), playerLayout.getChildAt(0));
    }

    @Test
    public void anAdBoundWithoutPlayerPlaysOnItsNextBind() {
        VideoAdInfo ad = ad("https://cdn.example/a.mp4");
        NovelAdHvVideoHelper helper = new NovelAdHvVideoHelper(true);

        helper.bindAdView(ad, adView);
        helper.bindAdView(ad, adView);

        assertTrue(NovelAdHvVideoHelper.player.isPlaying());
        assertSame(NovelAdHvVideoHelper.player.getContainer(), playerLayout.getChildAt(0));
    }

    private static VideoAdInfo ad(String url) {
        VideoAdInfo ad = new VideoAdInfo();
        ad.videoInfo = new VideoAdInfo.VideoDetail();
        ad.videoInfo.videoUrl = url;
        return ad;
    }
}
