package com.hz.wzsdk.ui.ui.fragments.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the first-start guide (GuidePagesActivity shows pages 0..2). The page fills the
 * screen with its picture, the drawable named guide_page_1, guide_page_2 or guide_page_3; a page
 * whose picture the app does not ship stays blank.
 */
public class GuideFragment extends Fragment {
    private static final String KEY_INDEX = "index";

    public static GuideFragment newInstance(int index) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    public int getIndex() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_INDEX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int picture = getResources().getIdentifier("guide_page_" + (getIndex() + 1), "drawable",
                inflater.getContext().getPackageName());
        if (picture != 0) {
            image.setImageResource(picture);
        }
        return image;
    }
}
