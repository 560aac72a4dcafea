package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;

import android.speech.tts.TextToSpeech;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderDataHandler;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * While a chapter is read aloud, the letter-progress query finds a letter by its offset in the
 * chapter: the title's length plus one is the first paragraph's second letter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenLetterProgressTest {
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
    public void letterProgressFindsTheLetterInItsParagraph() throws Exception {
        TextToSpeech tts = ReaderListenTest.startListening();
        List<String> spoken = ReaderListenTest.awaitSpoken(tts, 2);
        JSONObject info = (JSONObject) ReaderDataHandler.getInstance()
                .getReaderData("READER_GET_LETTER_PROGRESS_INFO", String.valueOf(spoken.get(0).length() + 1));
        assertEquals(1, info.getInt("index"));
        assertEquals(1, info.getInt("wordindex"));
        assertEquals("a", info.getString("word"));
    }
}
