/*
 * Provides a comment input box that changes how back and paste behave. When a listener is set, a
 * back press before the IME is forwarded to it and consumed. For a paste, the clipboard text is
 * saved, the clipboard is set to a single space, and the saved text is inserted at the cursor (as
 * an emotion spannable when one is built). A DeleteCharTask is then posted, and the default paste
 * still runs on the blank clipboard. restorePastedText puts the saved text back, and release drops
 * the listener and any pending task.
 */
package com.baidu.searchbox.novel.hudong.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ClipboardBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.DeleteCharTask;
import com.bytedance.sdk.commonsdk.biz.proguard.adview3.TextSpanProvider;

import app.emotion.EmotionType;

@SuppressLint("AppCompatCustomView")
public class NovelCommentEditText extends EditText {
    /**
     * Created during construction from the view's context and used for both reading and
     * overwriting the clipboard.
     */
    public ClipboardBridge clipboardHelper = ClipboardBridge.create(getContext());
    public ActionListener listener;
    public Runnable pasteRunnable;
    /**
     * Null until the first paste with clipboard text; later pastes overwrite it.
     */
    public String pastedText;

    public NovelCommentEditText(Context context) {
        super(context);
    }

    public NovelCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removing the posted task means a DeleteCharTask still queued will not run after release.
     */
    public void release() {
        listener = null;
        removeCallbacks(pasteRunnable);
        pasteRunnable = null;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is intercepted, and only when a listener exists;
        // otherwise the default IME handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onBackKeyDown();
                return true;
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Every id, paste included, still reaches super below, so the default paste runs after
        // this insertion.
        if (id == android.R.id.paste) {
            CharSequence text = clipboardHelper.getText2();
            if (text != null) {
                // Keep the clipboard text and paste a blank instead; restorePastedText() writes it back
                pastedText = text.toString();
                clipboardHelper.setText(" ");
                CharSequence spannable = TextSpanProvider.getInstance().buildSpannable(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), pastedText, this);
                int selectionStart = getSelectionStart();
                Editable editable = getEditableText();
                // Falls back to the plain text when the provider returns no spannable.
                editable.insert(selectionStart, spannable != null ? spannable : pastedText);
                // Kept in a field so release() can cancel it before it runs.
                pasteRunnable = new DeleteCharTask(this, editable);
                post(pasteRunnable);
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void restorePastedText() {
        clipboardHelper.setText(pastedText);
    }

    public interface ActionListener {
        /** Closes the comment dialog if it is showing. */
        void onBackKeyDown();
    }
}
