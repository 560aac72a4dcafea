/*
 * Builds toast views from layout templates and shows them, keeping weak references to the latest
 * toasts for cancelToasts. The highlight and card builders fill in text, colours and an icon, then
 * either post a task to mainHandler when AdNetworkNames.shouldPostToMainHandler says so, or
 * configure a ToastCustom directly and store it in customToastRef; showViewToast always posts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import novel.sdk.ui.widget.toast.model.ToastLocation;

public abstract class ToastUtils2 {
    /**
     * Bound to the main looper, so every posted task runs on the UI thread whatever thread called
     * the show method.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest ToastCustom from either builder's direct path; each new one replaces it, and the weak
     * reference does not keep it alive.
     */
    public static WeakReference<ToastCustom> customToastRef;
    public static WeakReference<Toast> toastRef;

    /**
     * Clearing only forgets the previous toast without cancelling it; a null toast leaves a
     * reference that cancelToasts skips.
     */
    public static void setCurrentToast(Toast toast) {
        if (toastRef != null) {
            toastRef.clear();
        }
        toastRef = new WeakReference<>(toast);
    }


    /**
     * Shows a square toast with optional text and an icon; a null context returns at once without
     * showing anything.
     */
    @SuppressLint("PrivateResource")
    public static void showHighlightToast(final Context context, final CharSequence text, Drawable gift,
                                          View giftView, final int duration, boolean interceptClick) {
        if (context == null) {
            return;
        }

        final Context appContext = context.getApplicationContext();
        Resources res = context.getResources();

        LinearLayout toastView = (LinearLayout) LayoutInflater.from(appContext).
                inflate(R.layout.novel_toast_template_square_d20, null);

        toastView.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_toast_bg_d20));
        toastView.setClickable(true);

        if (!TextUtils.isEmpty(text)) {
            TextView tvDesc = (TextView) toastView.findViewById(R.id.highlight_toast_text_d20);
            if (tvDesc != null) {
                tvDesc.setTextColor(NovelAdUtils.getColor(R.color.GC6));
                tvDesc.setText(text);
            }
        }

        ImageView ivGift = (ImageView) toastView.findViewById(R.id.highlight_toast_imageView_d20);
        if (ivGift != null) {
            // A supplied view takes the image view's index and layout params and must not already
            // have a parent, or addView throws; without a ViewGroup parent it is never added.
            if (giftView != null) {
                if (ivGift.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) ivGift.getParent();
                    int index = parent.indexOfChild(ivGift);
                    giftView.setLayoutParams(ivGift.getLayoutParams());
                    parent.addView(giftView, index);

                    // In a RelativeLayout the image view stays INVISIBLE so it keeps its bounds
                    // for siblings placed relative to it; elsewhere GONE frees its space.
                    if (parent instanceof RelativeLayout) {
                        ivGift.setVisibility(View.INVISIBLE);
                    } else {
                        ivGift.setVisibility(View.GONE);
                    }
                }
            } else {
                // Falls back to the built-in highlight image, so this path always shows an icon.
                if (gift == null) {
                    gift = NovelAdUtils.getDrawable(R.drawable.novel_highlight_toast_image_d20);
                }

                AdNetworkNames.prepareDrawable(gift);
                ivGift.setImageDrawable(gift);
            }
        }

        // The posted task gets only the caller's context and the view, while duration and
        // interceptClick are used only on the direct path below.
        if (AdNetworkNames.shouldPostToMainHandler(appContext)) {
            Runnable task = new ShowCenteredToastRunnable(context, toastView);
            mainHandler.post(task);
        } else {
            ToastCustom toast = new ToastCustom(appContext);
            if (customToastRef != null) {
                customToastRef.clear();
            }
            customToastRef = new WeakReference<>(toast);
            // The calls pass the view, the interceptClick flag, centred gravity with zero offsets,
            // the duration and the animation style, in that order.
            toast.r1xziFćr1xziFɣć(toastView);
            toast.ZZvbyċZZvbyઝċ(interceptClick);
            toast.HATDArĆHATDArƃĆ(Gravity.CENTER, 0, 0);
            toast.EeKkXgĄEeKkXgϮĄ(duration);
            toast.NJX34ďNJX34Ѧď(R.style.highlight_toast_animation);
            toast.SiZbĐSiZbۇĐ();
        }
    }

    /**
     * Shows a card toast with an optional left icon, a description and an optional right jump
     * area; a null context or empty description shows nothing, and icon sources rank giftView,
     * then gift, then giftUri.
     */
    @SuppressLint("PrivateResource")
    public static void showCardToast(Context context, Uri giftUri, Drawable gift, View giftView,
                                     final CharSequence tvDescStr, ToastColors tvDescColor, final CharSequence tvActionStr,
                                     ToastColors tvActionColor, final int duration, ToastLocation location,
                                     JumpCallback listener, boolean interceptClick) {
        if (context == null) {
            return;
        }

        ToastLocation _location;
        final Context appContext = context.getApplicationContext();
        Resources res = context.getResources();

        LinearLayout toastView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.novel_toast_template_a_d20, null);
        toastView.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_toast_bg_d20));

        NovelContainerImageView ivGift = (NovelContainerImageView) toastView.findViewById(R.id.left_icon_fresco);
        TextView tvDesc = (TextView) toastView.findViewById(R.id.left_toast_info_view);

        LinearLayout vJumpArea = (LinearLayout) toastView.findViewById(R.id.right_toast_click_area);
        TextView tvAction = (TextView) toastView.findViewById(R.id.right_toast_jump_text);
        View vLine = toastView.findViewById(R.id.right_toast_vertical_line);

        if (TextUtils.isEmpty(tvDescStr)) {
            AdNetworkNames.log("has no main text");
            return;
        }

        // description
        if (tvDescColor != null) {
            // Night mode takes the textColor field and day mode the backgroundColor field; a null
            // ToastColors keeps the layout's colour.
            tvDesc.setTextColor(NightModeHelper.isNightMode() ?
                    tvDescColor.textColor : tvDescColor.backgroundColor);
        }

        // Plain variant: with no icon source and no action text, icon and jump area are hidden and
        // the text may wrap to two lines within 200dp.
        if (giftUri == null && gift == null && giftView == null && TextUtils.isEmpty(tvActionStr)) {
            ivGift.setVisibility(View.GONE);
            vJumpArea.setVisibility(View.GONE);

            tvDesc.setMaxLines(2);
            tvDesc.setText(tvDescStr);
            tvDesc.setMaxWidth(ScreenUtils2.dpToPixels(200.0f));

            _location = location;
        } else {
            boolean noIcon = false;

            if (giftView != null) {
                ivGift.setVisibility(View.VISIBLE);
                if (ivGift.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) ivGift.getParent();
                    int index = parent.indexOfChild(ivGift);
                    giftView.setLayoutParams(ivGift.getLayoutParams());
                    parent.addView(giftView, index);

                    if (parent instanceof RelativeLayout) {
                        ivGift.setVisibility(View.INVISIBLE);
                    } else {
                        ivGift.setVisibility(View.GONE);
                    }
                }
            } else {
                // A drawable wins when both it and a URI are given; a URI alone is handed to
                // ImageLoader for the icon view.
                if (giftUri != null || gift != null) {
                    ivGift.setVisibility(View.VISIBLE);
                    if (gift != null) {
                        AdNetworkNames.prepareDrawable(gift);
                        ivGift.setImageDrawable(gift);
                    } else if (giftUri != null) {
                        ImageLoader.getInstance()
                                .setControler(ivGift, giftUri, true);
                    }
                } else {
                    // noIcon is true only when no view, drawable or URI was given; action text
                    // alone reaches this branch.
                    noIcon = true;
                    ivGift.setVisibility(View.GONE);
                }
            }

            tvDesc.setSingleLine();
            tvDesc.setText(tvDescStr);

            // Wider left margin when no icon precedes the text
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // -2 is WRAP_CONTENT for both sides and these params replace the template's; margins
            // in dp are left 14 without an icon or 5 with one, top 9, right 14, bottom 10.
            params.setMargins(
                    ScreenUtils2.dpToPixels(noIcon
                            ? 14.0f
                            : 5.0f),
                    ScreenUtils2.dpToPixels(9.0f),
                    ScreenUtils2.dpToPixels(14.0f),
                    ScreenUtils2.dpToPixels(10.0f));
            tvDesc.setLayoutParams(params);

            // action
            if (!TextUtils.isEmpty(tvActionStr)) {
                // Action text forces BOTTOM whatever location was passed; e.g. tvActionStr "Go"
                // with any location ends at BOTTOM.
                _location = ToastLocation.BOTTOM;

                vJumpArea.setVisibility(View.VISIBLE);

                ImageView rightJumpImg = (ImageView) toastView.findViewById(R.id.right_jump_img);
                rightJumpImg.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_toast_right_jump_d20));

                tvAction.setText(tvActionStr);
                if (tvActionColor != null) {
                    tvAction.setTextColor(NightModeHelper.isNightMode() ?
                            tvActionColor.textColor : tvActionColor.backgroundColor);
                }

                vLine.setBackground(NovelAdUtils.getDrawable(R.color.GC36));

                // Taps go to a DismissClickListenerAlt wrapping listener, while
                // PressAlphaTouchListener dims the area during the press and, returning false,
                // lets the click still fire.
                vJumpArea.setOnClickListener(new DismissClickListenerAlt(listener));
                vJumpArea.setOnTouchListener(new PressAlphaTouchListener());
            } else {
                vJumpArea.setVisibility(View.GONE);
                _location = location;
            }
        }

        // The posted CardToastTask gets the computed location and resources; the direct path below
        // always centres the toast and does not use _location.
        if (AdNetworkNames.shouldPostToMainHandler(appContext)) {
            Runnable task = new CardToastTask(_location, res, context, toastView);
            mainHandler.post(task);
        } else {
            ToastCustom toast = new ToastCustom(appContext);
            if (customToastRef != null) {
                customToastRef.clear();
            }
            customToastRef = new WeakReference<>(toast);
            toast.r1xziFćr1xziFɣć(toastView);
            toast.ZZvbyċZZvbyઝċ(interceptClick);
            toast.HATDArĆHATDArƃĆ(Gravity.CENTER, 0, 0);
            toast.EeKkXgĄEeKkXgϮĄ(duration);
            toast.NJX34ďNJX34Ѧď(R.style.highlight_toast_animation);
            toast.SiZbĐSiZbۇĐ();
        }
    }

    /**
     * Always posts through mainHandler whatever thread calls it; a null context throws
     * NullPointerException at getApplicationContext.
     */
    public static void showViewToast(final Context context, final View toastView, final int duration) {
        final Context appContext = context.getApplicationContext();
        Runnable task = new ViewToastTask(appContext, toastView, duration);
        mainHandler.post(task);
    }


    /**
     * Cancels whatever customToastRef and toastRef still hold; a null reference, or one whose
     * toast was collected or cleared, is skipped.
     */
    public static void cancelToasts() {
        if (customToastRef != null) {
            ToastCustom toastCustom = customToastRef.get();
            if (toastCustom != null) {
                toastCustom.pv4ItZĂpv4ItZޒĂ();
            }
        }

        if (toastRef != null) {
            Toast toast = toastRef.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

}
