/*
 * Shows a horizontal, non-interactive strip of at most three non-empty tag strings in one of three
 * looks picked by the type attribute. Each setData call builds a fresh RVAdapter for the current
 * type, adds an item decoration if the list has none, and attaches a horizontal
 * LinearLayoutManager. It then loads the filtered tags through tagsToList. Because onTouchEvent
 * always returns false, the list does not consume touch events itself.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TagListView extends RecyclerView {

    private RVAdapter<String> mAdapter;

    //样式0 默认, 样式1 气泡样式, 样式2 灰色气泡样式
    protected int type = 0;

    public TagListView(@NonNull Context context) {
        this(context, null);
    }

    public TagListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagListView);
        type = ta.getInt(R.styleable.TagListView_type, 0);
        ta.recycle();
    }


    /**
     * Each call builds a new adapter and layout manager, so the type may be changed between calls.
     * A null list returns before anything is replaced.
     */
    public void setData(List<String> tags) {
        if (tags == null) {
            return;
        }

        switch (type) {
            case 0:
                setDefaultRVAdapter();
                break;
            case 1:
                setBubbleRVAdapter();
                break;
            case 2:
                setGrayBubbleRVAdapter();
                break;
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
        // Unfreezing lets the list lay out and scroll again after being frozen from elsewhere.
        setLayoutFrozen(false);

        mAdapter.replaceAll(tagsToList(tags));
    }

    public void setDefaultRVAdapter() {
        mAdapter = new RVAdapter<String>(R.layout.layout_tag_text_item) {
            @Override
            protected void convert(ViewHolder vH, String tStr, int position) {
                TextView tv_tag = (TextView) vH.getView(R.id.tv_tag);
                tv_tag.setText(tStr);
            }
        };
        setDefaultDecoration();
    }




    public void setBubbleRVAdapter() {
        Map<Integer, Integer> bubbleStyleMap = new LinkedHashMap();
        bubbleStyleMap.put(R.drawable.shape_tag_orange_bg, R.color.white);
        bubbleStyleMap.put(R.drawable.shape_tag_blue_bg, R.color.white);
        bubbleStyleMap.put(R.drawable.shape_tag_green_bg, R.color.white);

        mAdapter = new RVAdapter<String>(R.layout.layout_tag_bubble_item) {
            @Override
            protected void convert(ViewHolder vH, String tStr, int position) {
                bubbleStyleMap.keySet();

                int count = 0;
                int background = 0;
                int textcolor = 0;
                // Entries come back in insertion order, so position % 3 cycles orange, blue,
                // green. For example, position 4 gives 4 % 3 = 1, which is blue.
                for (Map.Entry<Integer, Integer> entry : bubbleStyleMap.entrySet()) {
                    if (count == position % bubbleStyleMap.size()) {
                        background = entry.getKey();
                        textcolor = entry.getValue();
                        break;
                    }
                    count++;
                }
                if (background == 0 || textcolor == 0) {
                    return;
                }

                TextView tv_tag = vH.itemView.findViewById(R.id.tv_tag);
                tv_tag.setBackground(mContext.getResources().getDrawable(background));
                tv_tag.setTextColor(mContext.getResources().getColor(textcolor));
                tv_tag.setText(tStr);

            }
        };
        setBubbleDecoration();

    }

    private void setGrayBubbleRVAdapter() {
        mAdapter = new RVAdapter<String>(R.layout.layout_tag_bubble_gray_item) {
            @Override
            protected void convert(ViewHolder vH, String tStr, int position) {
                TextView tv_tag = vH.itemView.findViewById(R.id.tv_tag);
                tv_tag.setText(tStr);
            }
        };
        setGrayBubbleDecoration();
    }

    public void setDefaultDecoration() {
        // The count check keeps repeated setData calls from stacking offsets. It also means
        // whichever decoration was added first stays in place for every later call.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    // Recycled views may have been last items before, so the divider is set on
                    // every pass: hidden on the final item and visible on all others.
                    View v_split = view.findViewById(R.id.v_split);
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        v_split.setVisibility(View.GONE);
                    } else {
                        v_split.setVisibility(View.VISIBLE);
                    }

                    // The first item gets no gap, and every later item is pushed 5dp right of its
                    // neighbour.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        return;
                    }
                    //更改左偏移量
                    float offset = parent.getResources().getDimension(R.dimen.dp_5);
                    outRect.left = (int) offset;
                }
            });
        }
    }

    public void setBubbleDecoration() {
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    //getItemOffsets()的作用：设置item的偏移量
                    if (getChildAdapterPosition(view) == 0) {
                        return;
                    }
                    //更改左偏移量
                    float offset = parent.getResources().getDimension(R.dimen.dp_5);
                    outRect.left = (int) offset;
                }

            });
        }
    }

    public void setGrayBubbleDecoration() {
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    // Unlike the other decorations, this one gives every item a 3dp left inset,
                    // including the first.
                    float offset = parent.getResources().getDimension(R.dimen.dp_3);
                    outRect.left = (int) offset;
                }
            });
        }
    }

    /**
     * Only the first three entries are examined, and empty or null ones are dropped while still
     * counting toward the three. For example, ["a", "", "b", "c"] yields ["a", "b"].
     */
    public List<String> tagsToList(List<String> tags) {
        List<String> stringList = new ArrayList();
        for (int i = 0; i < tags.size(); i++) {
            if (!TextUtils.isEmpty(tags.get(i))) {
                stringList.add(tags.get(i));
            }
            if (i + 1 == 3) {
                break;
            }
        }
        return stringList;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false makes the list ignore its own touch stream, so it does not scroll by
        // dragging.
        return false;
    }

}
