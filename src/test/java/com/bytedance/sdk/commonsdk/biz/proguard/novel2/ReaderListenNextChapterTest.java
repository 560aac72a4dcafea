package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * Listening on from the reader menu: when the engine finishes the first chapter's last block, the
 * voice player goes on to the second chapter and the engine reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenNextChapterTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theEndOfTheChapterMovesOnToTheNext() throws Exception {
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 4);
        // The engine finishes the chapter's last block (title and three paragraphs: utterance "3").
        shadowOf(tts).getUtteranceProgressListener().onDone("3");
        List<String> spoken = ReaderListenTest.awaitSpoken(tts, 6);
        assertEquals("The Tower Without a Door", spoken.get(4));
        assertTrue(spoken.get(5), spoken.get(5).startsWith("She climbed the goat path after midnight"));
    }
}
