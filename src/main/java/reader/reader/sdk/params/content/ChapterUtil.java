package reader.reader.sdk.params.content;

import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;

/**
 * Chapter helpers of the reader's content parameters.
 */
public final class ChapterUtil {
    private ChapterUtil() {
    }

    /**
     * Readies the novel SDK before a locally stored catalog is read (DataServiceCallbackImpl):
     * read as the same set-up NovelCoreReaderManagerCallbackImpl runs when no host context is
     * ready (its file paths and prefs need the app context).
     */
    public static void prepare() {
        if (!AppStateHelper.getInstance().isAppContextReady()) {
            AppStateHelper.getInstance().refresh();
        }
    }
}
