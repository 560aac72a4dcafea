/*
 * Builds a row or grid of text tags from XML attributes and keeps exactly one of them highlighted,
 * optionally in step with a ViewPager. The constructor reads sizes, colours and drawables, then
 * initView inflates one TextView per tag and chains them with RelativeLayout rules keyed on
 * generated ids. Clicks, pager page changes and outside calls all pass through setCurrentItem,
 * which records mCurrentIndex and calls updateView to restyle every child. When a pager is bound,
 * a click only moves the pager, and the highlight follows through onPageSelected.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;

/**
 * 切换按钮控件，可直接绑定ViewPager,左右滚动时，控件自动切换上面对应的tag。也可以不绑定ViewPager,设切换时，控件切换对应的tag
 */

public class SwitchButton extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private int mSize;           //tag的数量
    /**
     * 0 lays the tags out in one line; any other value wraps them into mColumn columns.
     */
    private int mStyle;        //tag的样式，线型、网格型排成多列
    private int mColumn;      //网格型tag样式时排列的列数
    private float mSpacingX;     //水平间隔
    private float mSpacingY;     //垂直间隔

    private float mItemWidth;    //每个tag的宽度
    private float mItemHeight;   //每个tag的高度
    private float mTextSize;     //每个tag的字号
    private int mSelDrawable;    //选中的tag的背景
    private int mUnselectDrawable;   //未选中的tag的背景
    private int mTextSelectColor;     //选中时的文本颜色
    private int mTextUnselectColor;   //未选中时的文本颜色

    private int textResId;         //提供给tag显示的字符串数组资源的id
    private ViewPager mViewPager;   //如果需要绑定一个ViewPager，会处理两者之间的滑动
    /**
     * Index of the highlighted tag, which is also its child index, because tags are added in order
     * and nothing else is added.
     */
    private int mCurrentIndex = 0;
    private SwitchListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values missing from the XML fall back to the defaults below, so a plain constructor call
        // yields one tag with no text source.
        TypedArray taa = context.obtainStyledAttributes(attrs, R.styleable.WzSwitchButton);
        mSize = taa.getInt(R.styleable.WzSwitchButton_size, 1);
        mStyle = taa.getInt(R.styleable.WzSwitchButton_style, 0);
        mColumn = taa.getInt(R.styleable.WzSwitchButton_column, 1);
        textResId = taa.getResourceId(R.styleable.WzSwitchButton_texts, 0);
        mSpacingX = taa.getDimension(R.styleable.WzSwitchButton_spacing_x, 0);
        mSpacingY = taa.getDimension(R.styleable.WzSwitchButton_spacing_y, 0);
        mItemWidth = taa.getDimension(R.styleable.WzSwitchButton_itemWidth, ResUtils.getDimens(R.dimen.dp_80));
        mItemHeight = taa.getDimension(R.styleable.WzSwitchButton_itemHeight, ResUtils.getDimens(R.dimen.dp_32));
        mTextSize = taa.getDimension(R.styleable.WzSwitchButton_textSize, ResUtils.getDimens(R.dimen.dp_14));
        mSelDrawable = taa.getResourceId(R.styleable.WzSwitchButton_selectDrawable, R.drawable.shape_common_button_r19_bg1);
        mUnselectDrawable = taa.getResourceId(R.styleable.WzSwitchButton_unselectDrawable, R.drawable.shape_common_button_r19_bg2);
        mTextSelectColor = taa.getColor(R.styleable.WzSwitchButton_textSelectColor, ResUtils.getColor(R.color.color_ff4949));
        mTextUnselectColor = taa.getColor(R.styleable.WzSwitchButton_textUnselectColor, ResUtils.getColor(R.color.hzwz_color_666666));
        taa.recycle();
        initView();
    }

    private void initView() {
        String[] textArray = null;
        if (textResId != 0) {
            textArray = ResUtils.getStringArray(textResId);
        }


        ViewGroup.LayoutParams params;
        if (mStyle == 0) {

            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // The grid width is the columns plus the gaps between them, e.g. 80px items, 3 columns
            // and 10px spacing give 80*3 + 10*2 = 260px.
            int width = (int) (mItemWidth * mColumn + mSpacingX * (mColumn - 1));
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setLayoutParams(params);

        for (int i = 0; i < mSize; i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_button, null, true);
            LayoutParams ps = new LayoutParams((int) mItemWidth, (int) mItemHeight);

            textView.setTextSize(DensityUtils.px2sp(mTextSize));
            // Ids start at 1000, so the tag before index i is i + 999 and the tag one row up is
            // 1000 - mColumn + i. For example, with 3 columns, i = 4 sits right of id 1003 (tag 3)
            // and below id 1001 (tag 1).
            textView.setId(1000 + i);

            // Tags without a matching array entry keep whatever text the inflated layout supplies.
            if (textArray != null && textArray.length >= i + 1) {
                textView.setText(textArray[i]);
            }

            int marginLeft = 0;
            int marginTop = 0;
            // In line style, each tag after the first is placed right of its predecessor. The
            // first tag falls into the else branch, where i = 0 adds no rules and zero margins.
            if (mStyle == 0 && i != 0) {
                marginLeft = (int) mSpacingX;
                ps.addRule(RelativeLayout.RIGHT_OF, i + 999);
                ps.setMargins(marginLeft, 0, 0, 0);
            } else {
                // Tags that start a grid row get no left margin and no RIGHT_OF rule, so they
                // align to the left edge.
                if (i % mColumn != 0) {
                    marginLeft = (int) mSpacingX;
                    ps.addRule(RelativeLayout.RIGHT_OF, i + 999);
                }

                if (i >= mColumn) {
                    marginTop = (int) mSpacingY;
                    ps.addRule(RelativeLayout.BELOW, 1000 - mColumn + i);
                }
                ps.setMargins(marginLeft, marginTop, 0, 0);
            }

            // The click handler reads this index back from the tag, so it must stay equal to i.
            textView.setTag(i);
            addView(textView, ps);

            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int tag = Integer.parseInt(v.getTag().toString());
                        // With a pager bound, a click only moves the pager; the highlight follows
                        // when onPageSelected calls setCurrentItem.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(tag);
                        } else {
                            setCurrentItem(tag);
                        }
                        if (mListener != null) {
                            mListener.onItemClick(v, tag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        updateView();
    }

    //更新按钮状态
    private void updateView() {
        // Selected tags get dp_16 text and the others dp_14, which replaces the size taken from
        // mTextSize in initView.
        for (int i = 0; i < getChildCount(); i++) {
            TextView v = (TextView) getChildAt(i);
            v.setGravity(Gravity.CENTER);
            if (mCurrentIndex == i) {
                v.setBackgroundResource(mSelDrawable);
                v.setTextColor(mTextSelectColor);
                v.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            } else {
                v.setBackgroundResource(mUnselectDrawable);
                v.setTextColor(mTextUnselectColor);
                v.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_14)));
            }
        }
    }

    //在外面切换时调用
    public int setCurrentItem(int position) {
        // Positions at or past mSize leave the state unchanged. The position is returned either
        // way, so the result does not show whether the change happened.
        if (position + 1 > mSize) {
            return position;
        }
        mCurrentIndex = position;
        // With a pager bound, this also moves the pager, whose onPageSelected calls back here with
        // the same position.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        updateView();
        return position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //绑定一个Viewpager
    public void setViewPager(ViewPager vp) {
        // Requiring an adapter up front means the pager already has pages when clicks start
        // calling setCurrentItem on it.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Removing first keeps this view from being registered twice when setViewPager is called
        // again.
        vp.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置点击事件
     */
    public void setOnSwitchListener(SwitchListener listener) {
        this.mListener = listener;
    }

    //更新文字内容
    public void updateText(String[] strings) {
        // An array shorter than the tag count is ignored completely, and any entries beyond the
        // tag count are unused.
        if (strings != null && strings.length >= getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView v = (TextView) getChildAt(i);
                v.setText(strings[i]);
                v.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * 以下的set方法用来动态决定按钮样式。
     * 动态改变按钮样式请注意宽度、高度、间距、列数等等，自行算好后设置参数。
     */

    public void setmSelDrawable(int mSelDrawable) {
        // The style setters only store values. Children show them after the next updateView, which
        // runs inside setCurrentItem.
        this.mSelDrawable = mSelDrawable;
    }

    public void setmUnselectDrawable(int mUnselectDrawable) {
        this.mUnselectDrawable = mUnselectDrawable;
    }

    public void setmTextSelectColor(int mTextSelectColor) {
        this.mTextSelectColor = mTextSelectColor;
    }

    public void setmTextUnselectColor(int mTextUnselectColor) {
        this.mTextUnselectColor = mTextUnselectColor;
    }

    //按钮被点击时，返回被点击的下标
    public interface SwitchListener {
        void onItemClick(View v, int position);
    }

}
