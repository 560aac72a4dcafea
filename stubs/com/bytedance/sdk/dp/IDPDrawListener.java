// Stand-in for the content SDK's video feed callbacks (com.bytedance.sdk.dp); not served by Maven Central.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    /** The app's own quiz view for a quiz item; null for none. */
    public View onCreateQuizView(ViewGroup parent) {
        return null;
    }

    public void onQuizBindData(View quizView, List<String> options, int answer, int lastAnswer, IDPQuizHandler handler,
                               Map<String, Object> params) {
    }

    public void onDPPageChange(int position, Map<String, Object> params) {
    }

    public void onDPVideoPlay(Map<String, Object> params) {
    }

    public void onDPVideoOver(Map<String, Object> params) {
    }
}
