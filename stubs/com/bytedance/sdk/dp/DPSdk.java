// Stand-in for the content SDK's entry class (com.bytedance.sdk.dp); not served by Maven Central.
// Set-up and start succeed once init was called. There is no content server here: a feed widget
// in quiz mode (quizMode 1) shows, page by page, the quizzes the settings file (init's configFile,
// an asset) lists under "quizzes": [{options: [...], answer}]; otherwise its page is empty.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPSdk {
    private static boolean initialized;
    private static boolean started;
    static final List<List<String>> quizOptions = new ArrayList<>();
    static final List<Integer> quizAnswers = new ArrayList<>();

    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    public static void init(Context context, String configFile, DPSdkConfig config) {
        initialized = context != null && configFile != null;
        if (initialized) {
            loadQuizzes(context, configFile);
        }
    }

    private static synchronized void loadQuizzes(Context context, String configFile) {
        quizOptions.clear();
        quizAnswers.clear();
        try (InputStream in = context.getAssets().open(configFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray quizzes = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONArray("quizzes");
            for (int i = 0; quizzes != null && i < quizzes.length(); i++) {
                JSONArray options = quizzes.getJSONObject(i).getJSONArray("options");
                List<String> list = new ArrayList<>();
                for (int j = 0; j < options.length(); j++) {
                    list.add(options.getString(j));
                }
                quizOptions.add(list);
                quizAnswers.add(quizzes.getJSONObject(i).getInt("answer"));
            }
        } catch (Exception e) {
            quizOptions.clear();
            quizAnswers.clear();
        }
    }

    public static void start(StartListener listener) {
        started = initialized;
        if (listener != null) {
            listener.onStartComplete(started, started ? "success" : "not initialized");
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        return new Factory();
    }

    public static class Factory {
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            final FeedFragment page = new FeedFragment();
            page.params = params;
            return new IDPWidget() {
                @Override
                public Fragment getFragment() {
                    return page;
                }

                @Override
                public void setCurrentPage(int position) {
                    page.show(position);
                }

                @Override
                public void destroy() {
                }
            };
        }
    }

    /** The feed page: the quiz of the current position in quiz mode, else empty. */
    public static class FeedFragment extends Fragment {
        DPWidgetDrawParams params;
        private FrameLayout root;
        private final Map<Integer, Integer> lastAnswers = new HashMap<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(inflater.getContext());
            show(0);
            return root;
        }

        void show(final int position) {
            if (root == null || params == null || params.listener == null || params.quizMode != 1
                    || position >= quizOptions.size()) {
                return;
            }
            root.removeAllViews();
            View quiz = params.listener.onCreateQuizView(root);
            Map<String, Object> extra = new HashMap<>();
            extra.put("is_cap", false);
            params.listener.onDPPageChange(position, extra);
            if (quiz == null) {
                return;
            }
            root.addView(quiz);
            Integer last = lastAnswers.get(position);
            params.listener.onQuizBindData(quiz, quizOptions.get(position), quizAnswers.get(position),
                    last == null ? -1 : last, option -> lastAnswers.put(position, option), extra);
        }
    }
}
