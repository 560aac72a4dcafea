package com.bytedance.sdk.commonsdk.biz.proguard.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;

import org.json.JSONObject;

import java.net.URISyntaxException;

/**
 * Starts the activity an intent URI (or a plain link) names: the scheme handler's last resort
 * for commands the in-app scheme router did not take, and its way to open outside apps.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** The intent a command names: an intent URI ("intent:...#Intent;...;end") or a link to view. */
    private static Intent parse(String command) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(command.trim(), Intent.URI_INTENT_SCHEME);
            // A parsed intent may not name a component or selector, nor grant URI access.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            return intent;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** True when the command parses to an intent some installed activity answers. */
    public static boolean canLaunch(Context context, String command) {
        Intent intent = parse(command);
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the command's activity with the extras (may be null); false when it can't start. */
    public static boolean launch(Context context, String command, Bundle extras) {
        Intent intent = parse(command);
        if (intent == null) {
            return false;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return IntentLauncher.launch(context, intent, false);
    }

    /** Starts the intent a page sent (the payload's intent); false when it can't start. */
    public static boolean launch(Context context, IntentPayload payload, boolean toastOnFail) {
        return payload != null && IntentLauncher.launch(context, payload.intent, toastOnFail);
    }

    /**
     * Opens an outside app from a JSON description: its "intent" (an intent URI), else its "url".
     * When neither starts, fallbackCommand (may be null) is tried.
     */
    public static boolean launchWithExtras(Context context, JSONObject params, Bundle extras,
                                           String fallbackCommand, boolean toastOnFail) {
        if (params != null) {
            String command = params.optString("intent");
            if (TextUtils.isEmpty(command)) {
                command = params.optString("url");
            }
            if (launch(context, command, extras)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(fallbackCommand) && launch(context, fallbackCommand, extras)) {
            return true;
        }
        if (toastOnFail && context != null) {
            Toast.makeText(context, android.R.string.unknownName, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
