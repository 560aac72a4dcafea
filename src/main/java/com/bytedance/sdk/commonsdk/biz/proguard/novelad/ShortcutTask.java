package com.bytedance.sdk.commonsdk.biz.proguard.novelad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Asks the launcher to pin a desktop shortcut with the given title and icon that starts intent.
 * Launchers that cannot pin shortcuts leave it out.
 */
public class ShortcutTask implements Runnable {
    public final Context context;
    public final String title;
    public final Bitmap icon;
    public final Intent intent;

    public ShortcutTask(Context context, String title, Bitmap icon, Intent intent) {
        this.context = context.getApplicationContext();
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        // The title is the id, so a second request updates the same shortcut.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, title)
                .setShortLabel(title)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
