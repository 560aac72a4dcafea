/*
 * A dialog docked at the bottom of the screen that offers to save an image from a URL, to open a
 * link, or to cancel. onCreate inflates the layout and passes it to the overridden setContentView,
 * which sizes the window and then looks up the views and attaches the click handlers. The save
 * action has Glide load imageUrl, writes the bitmap on an IO thread through ImageUtils.saveFile,
 * and then, back on the main thread, shows a toast and closes the dialog. The open action hands
 * openUrl to the URL listener or shows a failure toast, then closes the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.core.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BottomDialog extends Dialog {

    /**
     * setUrlViewsVisible shows the link row and separator for TYPE_WITH_URL and hides both for any
     * other value, including TYPE_WITHOUT_URL.
     */
    public static final int TYPE_WITH_URL = 1;
    public static final int TYPE_WITHOUT_URL = 2;
    private TextView saveImageView;
    private TextView openUrlView;
    private TextView cancelView;
    /**
     * The context is held only weakly and read back at each use: inflating, Glide loading and file
     * saving.
     */
    private WeakReference<Context> contextRef;
    private View rootView;
    private View separatorLine;
    private OnSelectListener selectListener;
    private OnUrlClickListener urlClickListener;
    private String openUrl;
    private String imageUrl;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * The lookups go through rootView, so they depend on onCreate having inflated the layout
     * first.
     */
    private void initViews() {
        saveImageView = (TextView) rootView.findViewById(R.id.tv_save_image);
        openUrlView = (TextView) rootView.findViewById(R.id.tv_open_url);
        separatorLine = rootView.findViewById(R.id.separator_line);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
    }

    /**
     * The file write runs on an IO thread and the result is delivered on the main thread. Only a
     * true result shows the toast and closes the dialog; a false result leaves the dialog open.
     */
    private void saveBitmap(final Bitmap bitmap) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(ImageUtils.saveFile(contextRef.get(), bitmap));
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        // The CommonObserver handling runs first, and then the local success
                        // check.
                        super.onNext(response);
                        if (response) {
                            ToastUtils.toast(R.string.hzwz_tips_down_image_complete);
                            dismissDialog();
                        }
                    }
                });
    }

    private void setListeners() {
        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is loaded asynchronously, so the dialog stays open until saveBitmap
                // reports a successful write.
                Glide.with(contextRef.get()).load(imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                saveBitmap(bitmap);
                            }
                        });
            }
        });
        openUrlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty openUrl shows the failure toast instead of calling the listener.
                // With no listener set, the URL is simply dropped. The dialog closes in every
                // case.
                if (!TextUtils.isEmpty(openUrl)) {
                    if (urlClickListener != null) {
                        urlClickListener.onUrlClick(openUrl);
                    }
                } else {
                    ToastUtils.toast(R.string.hzwz_text_open_failed);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Guarded so that repeated calls do not show the dialog twice or dismiss a dialog that is not
     * showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView and the views found from it stay null until this runs, which happens on the
        // first show.
        rootView = View.inflate(contextRef.get(), R.layout.bottom_dialog_layout, null);
        setContentView(rootView);
    }

    /**
     * Must be called after the dialog has been created, for example after showDialog, because the
     * views are only looked up then.
     */
    public void setUrlViewsVisible(int type) {
        if (type == TYPE_WITH_URL) {
            separatorLine.setVisibility(View.VISIBLE);
            openUrlView.setVisibility(View.VISIBLE);
        } else {
            separatorLine.setVisibility(View.GONE);
            openUrlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setCancelable(false);
        // Touching outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is as wide as the screen and as tall as its content, anchored at the
            // bottom.
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The views must be found before the listeners are attached, because setListeners calls
        // methods on those fields.
        initViews();
        setListeners();
    }

    /**
     * The click handlers read openUrl, imageUrl and the URL listener when a click happens, so
     * these setters can be called before or after the dialog is shown.
     */
    public void setOpenUrl(String url) {
        openUrl = url;
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setUrlClickListener(OnUrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Receives an int type when a selection is made.
     */
    public interface OnSelectListener {
        void onSelect(int type);
    }

    /**
     * Receives the non-empty openUrl when the open-link row is tapped.
     */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

}
