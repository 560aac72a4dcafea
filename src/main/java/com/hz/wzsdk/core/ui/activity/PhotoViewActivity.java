/*
 * A full-screen image pager whose URLs, start index and optional placeholder resource arrive as
 * intent extras under IMAGE_KEY, POSITION_KEY and DEFAULT_IMAGE. onCreate sets the layout and
 * calls initView before initData, because initData needs the ViewPager found there. initData
 * builds one PhotoView per URL, each closing the activity on tap, and hands the list to
 * PhotoViewAdapter. The adapter indexes the outer mUrls with the same position as its view list,
 * so both lists must keep the same length and order.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.view.newphotoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseCoreActivity {
    private ViewPager mViewPager;
    private PhotoViewAdapter mAdapter;
    private int mPosition;
    private List<String> mUrls;
    private List<PhotoView> mData = new ArrayList<>();
    /**
     * Zero means no placeholder, and images then load through plain Glide. Any other value is
     * passed to GlideUtils as its placeholder resource argument.
     */
    private int defaultRedId;

    public static final String DEFAULT_IMAGE = "default";
    public static final String POSITION_KEY = "position";
    public static final String IMAGE_KEY = "images";

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, mUrls stays null: no adapter is set and the pager stays empty.
        if (extras != null) {
            mUrls = extras.getStringArrayList(IMAGE_KEY);
            mPosition = extras.getInt(POSITION_KEY, 0);
            defaultRedId = extras.getInt(DEFAULT_IMAGE, 0);
        }
        int size = 0;
        // Clearing first keeps a second call from appending a duplicate set of views.
        mData.clear();
        if (mUrls != null) {
            size = mUrls.size();
            for (int i = 0; i < size; i++) {
                PhotoView photoView = new PhotoView(this);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mData.add(photoView);
            }
            mAdapter = new PhotoViewAdapter(this, mData, defaultRedId);
            mViewPager.setAdapter(mAdapter);
            // ViewPager clamps the index into range. For example, position 5 with 3 URLs opens on
            // item 2.
            mViewPager.setCurrentItem(mPosition);
        }
    }

    class PhotoViewAdapter extends PagerAdapter {
        private List<PhotoView> dataList = new ArrayList<>();
        private Context context;
        private int defaultRedId;

        /**
         * This constructor leaves defaultRedId at 0, so every page loads through plain Glide.
         */
        public PhotoViewAdapter(Context context, List<PhotoView> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        public PhotoViewAdapter(Context context, List<PhotoView> dataList, int defaultRedId) {
            this.dataList = dataList;
            this.context = context;
            this.defaultRedId = defaultRedId;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached. It stays in dataList and is re-added when its page comes
            // back.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = dataList.get(position);
            photoView.setBackgroundColor(Color.WHITE);
            if (defaultRedId == 0) {
                // The image is requested again each time a page is instantiated, even though its
                // PhotoView is reused.
                Glide.with(context).load(mUrls.get(position)).into(photoView);
            } else {
                // The dp_7 dimension, converted to int, is passed along with the placeholder
                // resource.
                GlideUtils.with(context, mUrls.get(position), photoView, (int) ResUtils.getDimens(R.dimen.dp_7), defaultRedId);
            }
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onBtnRefreshClick() {

    }
}
