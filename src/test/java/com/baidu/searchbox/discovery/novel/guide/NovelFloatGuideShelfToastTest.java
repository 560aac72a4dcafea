package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.idle;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * Adding the book when leaving the reader shows the shelf toast its showNovelToast link describes:
 * "added to the shelf" with its View button, on the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideShelfToastTest {
    private NovelServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        app = RuntimeEnvironment.getApplication();
        NovelSdkInitializer.getInstance().init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addingTheBookShowsTheShelfToast() throws Exception {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        BookInfo book = new BookInfo();
        book.bookId = book.gid = "4100001";
        book.bookName = "The Lantern Keeper";
        book.extraInfo = new JSONObject().put("displaymode", 2).toString();
        assertTrue(new NovelCoreReaderManagerCallbackImpl(app).showAddToShelfGuide(reader, book, true));
        ActivityController<NovelFloatGuideActivity> guide = Robolectric.buildActivity(NovelFloatGuideActivity.class,
                next(app, NovelFloatGuideActivity.class.getName())).setup();
        idle(5);

        ((BoxAlertDialog) ShadowDialog.getLatestDialog()).builder.views.positiveButton.performClick();
        // The guide closes (and goes), then the toast comes on the reader.
        guide.destroy();
        idle(20);

        TextView title = find(reader.findViewById(android.R.id.content), "已成功加入书架");
        assertNotNull(title);
        ViewGroup bar = (ViewGroup) title.getParent();
        assertEquals("查看", ((TextView) bar.getChildAt(1)).getText().toString());
    }

    /** The text view under root showing text, null when none. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
