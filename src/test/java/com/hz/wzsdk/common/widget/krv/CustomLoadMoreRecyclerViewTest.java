package com.hz.wzsdk.common.widget.krv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The load-more list asks for the next page once per load, footer shown or not. */
@RunWith(RobolectricTestRunner.class)
public class CustomLoadMoreRecyclerViewTest {

    @Test
    public void withTheFooterHiddenScrollingOnDuringALoadAsksNoSecondPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomLoadMoreRecyclerView list = new CustomLoadMoreRecyclerView(activity, null);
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
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        int[] loads = new int[1];
        list.setOnLoadMoreListener(() -> loads[0]++);
        list.hideLoadMoreView();
        activity.setContentView(list, new ViewGroup.LayoutParams(500, 1000));
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        // near the end a load starts; the user scrolls on before it is complete
        list.getRecyclerView().scrollBy(0, 950);
        list.getRecyclerView().scrollBy(0, 20);
        list.getRecyclerView().scrollBy(0, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, loads[0]);
    }
}
