/*
 * Dialog button listener that dismisses the dialog on any button press, whichever button was
 * pressed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
