/*
 * Routes touches on a TextView's spannable text. Down and up events are mapped to a character
 * offset. A clickable span at that offset is selected on down and clicked on up. All other actions
 * go to the framework Touch scrolling helper. An optional listener hears whether each down or up
 * hit a link.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 借助 @see{@link LinkMovementMethod} 实现了 {@link TextView} 中的链接点击效果,
 * 同时让非链接部分的触摸事件可以直接穿透到 {@link TextView} 的父View
 * 用法:挑选出 {@link TextView} 中的链接并设置上点击事件, 再将 {@link LinkTouchHandler} 设置为 {@link TextView}
 * 的移动框架, 详情可以看 {@link LinkMovementMethod} 的逻辑
 */
public class LinkTouchHandler extends LinkMovementMethod {
    /**
     * Optional; when null, no notifications are sent.
     */
    public LinkTouchCallback listener;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // The next lines convert view coordinates to layout coordinates by subtracting padding
            // and adding scroll. For example, x 120 with left padding 20 and scrollX 0 gives
            // layout x 100.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            // Finds the line at that height, then the closest character offset on it. A touch past
            // the end of a line snaps to that line's nearest offset.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns every span covering that offset; only the first one is
            // acted on.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {//表示触摸了有link的地方
                //可能同时符合多个链接，得到有重合部分的链接
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's range on down highlights the link while it is pressed.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                if (listener != null) {
                    listener.onLinkTouched(widget, event);
                }
                // Consuming link touches keeps the parent from also handling a link tap.
                return true;
            } else {
                if (listener != null) {
                    listener.onNonLinkTouched(widget, event);
                }
                // Clears any highlight left over from an earlier link press.
                Selection.removeSelection(buffer);
                // The base handler's result is ignored, and control falls through to return false.
                super.onTouchEvent(widget, buffer, event);
            }
        } else {
            // Move, cancel and pointer actions skip the link lookup and are handled as scrolling
            // by Touch.
            return Touch.onTouchEvent(widget, buffer, event);
        }
        return false;
    }
}
