package app.toast;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.V8Nkqu147V8Nkqu1a1u147;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ExkEzu117ExkEzuaa3u117;

public final class ToastShowTask implements Runnable {
    public final Context context;

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā(context);
        // Keeps the toast on screen for 5000 ms
        pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā = new ExkEzu117ExkEzuaa3u117(toast, 5000);
        // Read once so the null check and the field read use the same value.
        EeKkXgu104EeKkXgu3eeu104 adModel = V8Nkqu147V8Nkqu1a1u147.a0BA9sāa0BA9sতā.pv4ItZĂpv4ItZޒĂ;
        // With no model the view gets null; otherwise the static check picks which of the model's
        // two fields is passed.
        toast.setView(new com.bytedance.sdk.commonsdk.biz.proguard.authtips.EeKkXgu104EeKkXgu3eeu104(context,
                adModel == null ? null
                : com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()
                ? adModel.ZZvbyċZZvbyઝċ : adModel.r1xziFćr1xziFɣć, true,
                new a0BA9su101a0BA9su9a4u101(this)));
        // This acts on the wrapper stored above, after the view is set, so it works on this task's
        // toast.
        pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā.EeKkXgĄEeKkXgϮĄ();
    }

    public ToastShowTask(Context context) {
        this.context = context;
    }
}
