/*
 * Reacts to network connectivity broadcasts during reader voice playback. register attaches the
 * inner receiver to the stored context for the connectivity action. Each broadcast first checks
 * the controller's mNovelId flag. It then either reports a lost connection or, when playback is
 * running and a reminder is due, shows the mobile-network message.
 */
package com.baidu.searchbox.novel.reader.tts.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetworkProcessor {
	public Context context;
	public NetworkReceiver receiver = new NetworkReceiver();

	public NetworkProcessor(Context context) {
		this.context = context;
	}

	public void register(){
		// With a null context nothing is registered, so no broadcasts ever arrive.
		if(context != null){
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(receiver, intentFilter);
		}
	}

	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored unless the voice controller's mNovelId flag is set.
			if(!ReaderVoiceController.getInstance().mNovelId){
				return;
			}
			if (!NovelUtils.isNetworkConnected(context)) {
				// On a lost connection the user gets a non-cancelable toast, and the messenger
				// receives a synthesizer-change notice with true.
				DebugLogger.makeText(context, "网络已断开，请检查网络设置")
						.setCancelable(false).show();
				ReaderMessenger.getInstance().notifySynthesizerChanged(true);
			} else if (ReaderManager.getInstance().isPlaying()) {
				// Remind the user that playback now uses the mobile network
				if (GlobalTtsUtils.shouldRemindMobileNetwork()) {
					// The message text is read through the application context, not the
					// broadcast's context. The voice player is launched only when the current
					// activity supports global TTS.
					Context context1 = AppContext.getContext();
					String message = context1.getString(R.string.novel_global_tts_mobile_network_dialog_message);
					ReaderVoiceController.getInstance().showMessage(GuideTtsIds.mobileNetworkTtsId, message);
					if(GlobalTtsUtils.isGlobalTtsSupportedActivity()){
						AnimationParser.launchVoicePlayer(1003,null);
					}
				}
			}
		}
	}

}
