package com.dream.randers.video.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dream.R;

/**
 * Asks whether to leave the reward video before it ends: close gives up the reward, continue
 * resumes playing.
 */
public class ConfimCloseDialog extends Dialog {
    public interface DialogCallBack {
        void close();

        void continues();
    }

    private final DialogCallBack callBack;

    public ConfimCloseDialog(Context context, DialogCallBack callBack) {
        super(context, R.style.FullScreenDialog);
        this.callBack = callBack;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dream_confim_close);
        View close = findViewById(R.id.rl_confim_close);
        if (close != null) {
            close.setOnClickListener(v -> callBack.close());
        }
        View cont = findViewById(R.id.rl_confim_continue);
        if (cont != null) {
            cont.setOnClickListener(v -> callBack.continues());
        }
    }
}
