// Stand-in for the content SDK's entry class (com.bytedance.sdk.dp); not served by Maven Central.
// Set-up and start succeed once init was called. There is no content server here, so a feed
// widget is an empty page.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DPSdk {
    private static boolean initialized;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    public static void init(Context context, String configFile, DPSdkConfig config) {
        initialized = context != null && configFile != null;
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
            final Fragment page = new FeedFragment();
            return new IDPWidget() {
                @Override
                public Fragment getFragment() {
                    return page;
                }

                @Override
                public void setCurrentPage(int position) {
                }

                @Override
                public void destroy() {
                }
            };
        }
    }

    /** The feed page: empty, as there is no content here. */
    public static class FeedFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
