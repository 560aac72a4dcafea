/*
 * Displays up to three text tags in a horizontal row, each styled as a bubble whose background and
 * text colour cycle through three configurable styles. init reads the colours, backgrounds, text
 * size, padding and spacing once from attributes, with the sizes in pixels. setData then builds an
 * adapter that applies these values, adds a one-time spacing decoration and fills it with the
 * output of limitTag. The row does not handle touches itself.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * desc:	用于显示气泡标签的view
 * </p>
 */
public class BubbleTagsView extends RecyclerView {
    /**
     * Rebuilt on each non-empty setData call.
     */
    private RVAdapter<String> mAdapter;

    /**
     * 气泡之间的间距
     */
    private float bubbleMargin;
    /**
     * 气泡内容的高度和宽度 padding
     */
    private float bubblePaddingH, bubblePaddingV;
    /**
     * 标签1的颜色背景
     */
    private int oneBubbleBg;
    /**
     * 标签2的颜色背景
     */
    private int twoBubbleBg;
    /**
     * 标签3的颜色背景
     */
    private int threeBubbleBg;
    /**
     * textSize
     */
    private float bubbleTextSize;

    /**
     * 第一个item的颜色
     */
    private int oneBubbleTextColor;
    /**
     * 第二个item的颜色
     */
    private int twoBubbleTextColor;
    /**
     * 第3个item的颜色
     */
    private int threeBubbleTextColor;

    public BubbleTagsView(@NonNull Context context) {
        this(context, null);
    }

    public BubbleTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTagsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 配置属性值，如果没有设置就取默认值
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // getDimension returns pixels, which is why convert later sets the text size in
        // COMPLEX_UNIT_PX.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleTagsView);
        oneBubbleTextColor = typedArray.getColor(R.styleable.BubbleTagsView_oneBubbleTextColor, getResources().getColor(R.color.wz_mobile_23bc));
        twoBubbleTextColor = typedArray.getColor(R.styleable.BubbleTagsView_twoBubbleTextColor, getResources().getColor(R.color.wz_mobile_f972));
        threeBubbleTextColor = typedArray.getColor(R.styleable.BubbleTagsView_threeBubbleTextColor, getResources().getColor(R.color.wz_mobile_0080));
        oneBubbleBg = typedArray.getResourceId(R.styleable.BubbleTagsView_oneBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg2);
        twoBubbleBg = typedArray.getResourceId(R.styleable.BubbleTagsView_twoBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg3);
        threeBubbleBg = typedArray.getResourceId(R.styleable.BubbleTagsView_threeBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg4);
        bubbleTextSize = typedArray.getDimension(R.styleable.BubbleTagsView_bubbleTextSize, getResources().getDimension(R.dimen.dp_10));
        bubbleMargin = typedArray.getDimension(R.styleable.BubbleTagsView_bubbleMargin, getResources().getDimension(R.dimen.dp_4));
        bubblePaddingV = typedArray.getDimension(R.styleable.BubbleTagsView_bubblePaddingV, getResources().getDimension(R.dimen.dp_1));
        bubblePaddingH = typedArray.getDimension(R.styleable.BubbleTagsView_bubblePaddingH, getResources().getDimension(R.dimen.dp_3));
        typedArray.recycle();
    }

    /**
     * Looks only at the first three entries and drops empty ones, so the result may hold fewer
     * than three. For example ["a", "", "b", "c"] yields ["a", "b"]: index 1 is skipped, the loop
     * stops after index 2, and "c" is never reached. list must not be null.
     */
    public List<String> limitTag(List<String> list) {
        List<String> arrTags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                arrTags.add(list.get(i));
            }
            // 添加标签时不能超过3个
            if (i + 1 == 3) {
                break;
            }
        }
        return arrTags;
    }

    /**
     * A null or empty list does nothing and leaves any earlier tags shown; otherwise a new adapter
     * and a new horizontal layout manager replace the old ones.
     */
    public void setData(List<String> list) {
        if (list != null && list.size() > 0) {
            mAdapter = new RVAdapter<String>(R.layout.layout_game_tag_bubble_item) {
                @Override
                protected void convert(RVAdapter.ViewHolder vH, String s, int position) {
                    CardView cardView = (CardView) vH.getView(R.id.cv);
                    TextView TVbubble = (TextView) vH.getView(R.id.tv_content);
                    TVbubble.setText(s);
                    // The pixel unit matches the raw pixel value from getDimension; the padding is
                    // truncated to whole pixels.
                    TVbubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleTextSize);
                    TVbubble.setPadding((int) bubblePaddingH, (int) bubblePaddingV, (int) bubblePaddingH, (int) bubblePaddingV);

                    // The style cycles by position: 0 uses the first set, 1 the second and 2 the
                    // third. Since limitTag keeps at most three tags, each tag gets a distinct
                    // style.
                    switch (position % 3) {
                        case 0:
                            cardView.setBackground(getResources().getDrawable(oneBubbleBg));
                            TVbubble.setTextColor(oneBubbleTextColor);
                            break;
                        case 1:
                            cardView.setBackground(getResources().getDrawable(twoBubbleBg));
                            TVbubble.setTextColor(twoBubbleTextColor);
                            break;
                        case 2:
                            cardView.setBackground(getResources().getDrawable(threeBubbleBg));
                            TVbubble.setTextColor(threeBubbleTextColor);
                            break;
                        default:
                            break;
                    }
                }
            };
            // Added only once, because setData can run many times and each extra decoration would
            // add another left margin.
            if(getItemDecorationCount()==0) {
                addItemDecoration(new ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                        int pos = parent.getChildAdapterPosition(view);
                        // 除第一个外，每个标签左侧留出间距
                        if (pos != 0) {
                            outRect.left = (int) bubbleMargin;
                        }

                    }
                });
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
            // The list is filled after the adapter is attached, so replaceAll updates the adapter
            // now in use.
            setAdapter(mAdapter);
            setLayoutManager((manager));
            mAdapter.replaceAll(limitTag(list));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
