package com.baidu.searchbox.reader.litereader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The scrolling reader's list: a horizontal swipe goes to the host, and the list is free again after it. */
@RunWith(RobolectricTestRunner.class)
public class GestureClickRecyclerViewTest {

    @Test
    public void aDragAfterASwipeThatARowListenerClaimedScrollsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureClickRecyclerView list = new GestureClickRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("line " + position);
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        int[] swipes = new int[1];
        list.gestureHandler = (AdBridge) Proxy.newProxyInstance(AdBridge.class.getClassLoader(),
                new Class<?>[]{AdBridge.class}, (proxy, method, args) -> {
                    if (method.getName().equals("handleSwipe")) {
                        swipes[0]++;
                        return true;
                    }
                    return null;
                });
        // a row listener that takes horizontal drags
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                }
                return e.getAction() == MotionEvent.ACTION_MOVE
                        && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(500, 1000));
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        // a horizontal swipe, then a drag up
        touch(list, MotionEvent.ACTION_DOWN, 100, 500);
        touch(list, MotionEvent.ACTION_MOVE, 200, 500);
        touch(list, MotionEvent.ACTION_MOVE, 300, 500);
        touch(list, MotionEvent.ACTION_UP, 300, 500);
        touch(list, MotionEvent.ACTION_DOWN, 250, 800);
        touch(list, MotionEvent.ACTION_MOVE, 250, 600);
        touch(list, MotionEvent.ACTION_MOVE, 250, 400);
        touch(list, MotionEvent.ACTION_UP, 250, 400);

        assertEquals(1, swipes[0]);
        assertTrue("the drag after the swipe did not scroll the list", list.computeVerticalScrollOffset() > 0);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
