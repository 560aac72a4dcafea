package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

/**
 * The sign line of an in-reader ad: the advertiser's name. A click on the name is a user-name
 * click, a click on the rest of the line a hot-area click.
 */
public class NovelAdInnerSignView extends BaseNovelCustomView {

    public interface OnSignClickListener {
        default void onHotAreaClick() {
        }

        default void onUserNameClick() {
        }

        default void onUsernameClick() {
            onUserNameClick();
        }
    }

    /** a(): a hot-area click; b(): a user-name click. */
    public interface a0BA9su101a0BA9su9a4u101 {
        void a();

        void b();
    }

    public TextView signText;
    public OnSignClickListener signClickListener;

    public NovelAdInnerSignView(Context context) {
        super(context);
    }

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        signText = new TextView(getContext());
        signText.setSingleLine(true);
        signText.setEllipsize(TextUtils.TruncateAt.END);
        addView(signText);
    }

    @Override
    public void setListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signClickListener != null) {
                    signClickListener.onHotAreaClick();
                }
            }
        });
        signText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signClickListener != null) {
                    signClickListener.onUsernameClick();
                }
            }
        });
    }

    @Override
    public void applyTheme() {
        if (signText != null) {
            signText.setTextColor(isNightMode() ? 0xff555555 : 0xff999999);
        }
    }

    /** Shows the name; the line is hidden while there is none. */
    public NovelAdInnerSignView setSign(String sign) {
        if (signText != null) {
            signText.setText(sign);
        }
        setVisibility(TextUtils.isEmpty(sign) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NovelAdInnerSignView setText(String sign) {
        return setSign(sign);
    }

    public NovelAdInnerSignView ICtYCnĔICtYCnǜĔ(String sign) {
        return setSign(sign);
    }

    public NovelAdInnerSignView setSignClickListener(OnSignClickListener listener) {
        this.signClickListener = listener;
        return this;
    }

    public NovelAdInnerSignView setOnSignClickListener(OnSignClickListener listener) {
        return setSignClickListener(listener);
    }

    public NovelAdInnerSignView uRdAeēuRdAe႖ē(final a0BA9su101a0BA9su9a4u101 listener) {
        return setSignClickListener(listener == null ? null : new OnSignClickListener() {
            @Override
            public void onHotAreaClick() {
                listener.a();
            }

            @Override
            public void onUserNameClick() {
                listener.b();
            }
        });
    }
}
