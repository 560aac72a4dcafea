/*
 * Runs a download page for one app: it shows the app's icon, name, progress and speed, starts the
 * download through DownloadManager once storage permissions are held, and fills an info-flow ad
 * slot and a banner slot. newInstance reuses one static fragment and overwrites the static app
 * bean and auto-download flag, so setup reads whichever app was set last. Progress arrives as
 * DownloadEvent objects in onEvent, which feeds updateView and can pop the page at 100%.
 * mNowStatus, progress, speed and downloadFlag are shared by the click handlers, the timer, the
 * event path and the visibility callbacks, which also post event-bus tags and set the global app
 * status.
 */
package com.hz.wzsdk.ui.ui.fragments.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;

import java.io.File;
import java.util.List;
import java.util.Random;

public class FloatDownLoadFragment extends BaseCoreFragment {
	private TextView mTvProgress, mTvSpeed, mTvAppName, mTvNowProgress;
	private TextView mBtnUpdate, mBtnCancel;
	private ImageView mIvAppImg;
	private RelativeLayout mRlAircraft;
	private ProgressBar mPbProgress;

	/**
	 * Static, so the values set by the last newInstance call hold for the one shared fragment.
	 */
	private static boolean mIsAutoDownLoad;
	private PermissionRefuseDialog mPermissionRefuseDialog;
	/**
	 * Built only on the first newInstance call, which is also the only place the zoom enter and
	 * exit animations are set.
	 */
	private static FloatDownLoadFragment mDownLoadFragment;
	private static AppDetailBean mAppBean;
	/**
	 * Largest left margin for the progress marker, in pixels: screen width minus dp_100. For
	 * example, 1080 wide with dp_100 at 300 px gives 780.
	 */
	private float maxWidht;
	/**
	 * Last real speed from a DownloadEvent. While it is 0 and the status is DOWNLOADING, the timer
	 * writes a random speed instead.
	 */
	private int speed = 0;
	private FrameLayout flAdContainer, flAdContainer2;
	private RxTimerUtils timer;
	private ImageView ivBack;

	public FloatDownLoadFragment() {
	}

	public static FloatDownLoadFragment newInstance(AppDetailBean appBean, boolean isAutoDown) {
		if (mDownLoadFragment == null) {
			mDownLoadFragment = new FloatDownLoadFragment();
			FragmentAnimator fragmentAnimator = new FragmentAnimator();
			fragmentAnimator.setEnterAnim(R.anim.anim_zoom_in);
			fragmentAnimator.setExitAnim(R.anim.anim_zoom_out);
			mDownLoadFragment.setFragmentAnimator(fragmentAnimator);
		}
		// Assigned on every call, even when the cached instance is returned, so a second call
		// switches the app shown.
		mAppBean = appBean;
		mIsAutoDownLoad = isAutoDown;
		return mDownLoadFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_window_download_main;
	}

	@Override
	protected void initView() {
		DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.download_app_show.key, DelayPutStatHelper.DelayPutStatMnum.download_app_show.loc, true);

		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		float v = ResUtils.getDimens(R.dimen.dp_100);
		maxWidht = width - v;
		ivBack = (ImageView) findViewById(R.id.iv_back);
		mIvAppImg = (ImageView) findViewById(R.id.iv_download_main_appimg);
		mTvAppName = (TextView) findViewById(R.id.tv_download_main_appname);
		mPbProgress = (ProgressBar) findViewById(R.id.pb_download_main_progress);
		mTvProgress = (TextView) findViewById(R.id.tv_download_main_progress);
		mTvSpeed = (TextView) findViewById(R.id.tv_download_main_speed);
		mTvNowProgress = (TextView) findViewById(R.id.tv_download_main_nowprogress);
		mBtnUpdate = (TextView) findViewById(R.id.btn_download_main_update);
		mBtnCancel = (TextView) findViewById(R.id.btn_download_main_cancel);
		mRlAircraft = (RelativeLayout) findViewById(R.id.rl_download_main_aircraft);
		flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
		flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);

		//        设置初始值
		mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), "0KB"));
		// Starting state: the text progress is visible and the bar hidden, until the first
		// matching event makes updateView swap them.
		mPbProgress.setProgress(0);
		mTvProgress.setVisibility(View.VISIBLE);
		mPbProgress.setVisibility(View.INVISIBLE);
		mTvNowProgress.setText("加载中0%");
		if (mAppBean != null) {
			GlideUtils.with(mContext, mAppBean.getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
			mTvAppName.setText(mAppBean.getAppName());
			//            查询本地该app的下载状态
			DownloadStatus status = DownloadManager.instance.getDownloadStatus(mAppBean.getPackageName(), mAppBean.getAppName(), Integer.parseInt(mAppBean.getAppVersionCode()));
			mNowStatus = status;
			// The download starts at once if auto-download was asked for or the app already has a
			// task of any kind. Only UPDATE gets the update label. With NOT_TASK and no
			// auto-download, the user must tap the start button.
			if (mIsAutoDownLoad || !DownloadStatus.NOT_TASK.equals(status)) {
				//            执行下载
				startDownload();
				if (DownloadStatus.UPDATE.equals(status)) {
					mBtnUpdate.setText("后台更新");
				} else {
					mBtnUpdate.setText("后台下载");
				}
			} else {
				mBtnUpdate.setText("开始下载");
			}

		}
		timer = RxTimerUtils.get();
		// Ticks every 2 s, the first one 2 s after start, until cancelled in onDestroyView or when
		// an event reports 100.
		timer.interval(1000 * 2, 1000 * 2, new RxTimerUtils.OnRxTimer() {
			@Override
			public void doNext(long number) {
				// Ticks can arrive after the fragment is detached, and getResources would then
				// throw IllegalStateException.
				if (!isAdded()) {
					return;
				}
				// Example: nextFloat 0.4237 becomes 4.237 and is shown as "4.24KB". Values always
				// fall in the range 0 to under 10.
				if (speed == 0 && DownloadStatus.DOWNLOADING == mNowStatus) {
					Random random = new Random();
					float f = random.nextFloat();
					float v = f * 10;
					String s = String.format("%.2f", v) + "KB";
					try {
						mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), s));
					}catch (Throwable e){
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onComplete() {

			}
		});
		// Reads ad slot ids from ContentConfig.mBaseFinalBean, which must already be loaded or
		// this throws.
		AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
		AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (timer != null) {
			timer.cancel();
		}
		progress = 0;
		showNoticeDialog();
	}

	@Override
	protected void initData() {
		// With no task the button starts one. Otherwise it only leaves the page, and the download
		// keeps running in DownloadManager.
		mBtnUpdate.setOnClickListener(v -> {
			if (DownloadStatus.NOT_TASK.equals(mNowStatus)) {
				mBtnUpdate.setText("后台下载");
				mNowStatus = DownloadStatus.DOWNLOADING;
				startDownload();
			} else {
				pop();
			}
		});
		// Pauses the task by package name, then leaves. mAppBean must be set or this throws.
		mBtnCancel.setOnClickListener(v -> {
			DownloadManager.instance.pause(mAppBean.getPackageName());
			pop();
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
	}

	private int progress = 0;

	/**
	 * Drops events while DownloadManager has no running task, or when the event's app id differs
	 * from the bean's. For example, an event for app 7 while the page shows app 5 is ignored.
	 */
	public void updateView(DownloadEvent event) {
		if (DownloadManager.instance.getRunningTaskOne() == null) {
			return;
		}
		if (mAppBean == null) {
			return;
		}
		Log.e("pgaipcdownload", "------>" + event.getStatus());
		if (mAppBean.getAppId() != event.getApp().getAppid()) {
			return;
		}
		// Handles a download begun outside this page's button, so the label still matches a
		// running task.
		if ("开始下载".equals(mBtnUpdate.getText().toString())) {
			mBtnUpdate.setText("后台下载");
		}
		GlideUtils.with(mContext, event.getApp().getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
		mTvAppName.setText(event.getApp().getAppName());
		mTvProgress.setVisibility(View.INVISIBLE);
		mPbProgress.setVisibility(View.VISIBLE);
		mPbProgress.setProgress(event.getProgress());
		speed = event.getSpeed();
		// The real progress has ended, so the random-speed timer is no longer needed.
		if (event.getProgress() == 100) {
			if (timer != null) {
				timer.cancel();
			}
		}

		mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), event.getSpeedString()));
		mTvNowProgress.setText("加载中" + event.getProgress() + "%");
		// Marker offset in proportion to progress. With progress 40 and maxWidht 780: 40*780/100 =
		// 312, so leftMargin is 312.
		float v = (event.getProgress() * maxWidht) / 100;
		Log.e("pgaipc664", "" + Math.round(v));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAircraft.getLayoutParams();
		layoutParams.leftMargin = Math.round(v);
		mRlAircraft.setLayoutParams(layoutParams);
		switch (event.getStatus()) {
			case DOWNLOADED:
				mPbProgress.setProgress(100);
				mTvNowProgress.setText("加载中" + 100 + "%");
				// progress 100 marks completion. onSupportVisible uses it to start the download
				// again once the finished file is gone.
				progress = 100;
				break;
			default:
				break;
		}


	}

	private DownloadStatus mNowStatus;

	/**
	 * Asks for external storage permission only when it is missing. On grant it downloads and
	 * closes the page. A denial resets mNowStatus to NOT_TASK so the button can start again. A
	 * cancelled request also opens a dialog that can ask again for just the denied permissions.
	 */
	private void startDownload() {
		//    需要申请的权限
		String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
		if (!PermissionHelper.hasPermissions(getContext(), permissions)) {
			PermissionHelper.request(getContext())
					.permissions(permissions)
					.callback(new PermissionCallback() {
						@Override
						public void onGranted(List<String> permissionsGranted,
								boolean isAllGranted) {
							Log.d("pgaipcappdownload", "onGranted--->" + isAllGranted);
							startDownloadTwo();
							pop();
						}

						@Override
						public void onDenied(List<String> permissionsDenied,
								boolean hasCancel) {
							PermissionCallback.super.onDenied(permissionsDenied, hasCancel);
							Log.d("pgaipcappdownload", "onDenied--->" + hasCancel);
							// Undoes the DOWNLOADING set by the button click, so the next tap goes
							// back down the start branch.
							mNowStatus = DownloadStatus.NOT_TASK;
							if (hasCancel) {
								mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog((Activity) getContext(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
									@Override
									public void onIgnore() {
										Log.d("pgaipcappdownload", "onIgnore--->" + hasCancel);
										mPermissionRefuseDialog.dismiss();
									}

									@Override
									public void onConfer() {
										//申请权限
										Log.d("pgaipcappdownload", "onConfer--->");
										// Asks again only for the permissions still denied. A
										// second denial only logs, which leaves the refuse dialog
										// open.
										PermissionHelper.requestPermission((Activity) getContext(), permissionsDenied, new PermissionGrantCallback() {
											@Override
											public void onGranted() {
												mPermissionRefuseDialog.dismiss();
												Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
												startDownloadTwo();
												pop();
											}

											@Override
											public void onDenied() {
												Log.d("pgaipcappdownload", "onConfer--->onGranted--->onDenied");


											}
										});
									}
								});
							}
						}
					});

		} else {

			startDownloadTwo();
		}
	}

	/**
	 * Deletes any earlier file stored under appName + packageName, so each call fetches from zero.
	 * A failing path lookup or delete is only logged and the download still starts.
	 */
	private void startDownloadTwo() {
		Log.d("pgaipcappdownload", "startDownloadTwo--->");
		try {
			File downFile = FileUtil.getFile(DownloadManager.instance.getDownPathByName(mAppBean.getAppName() + mAppBean.getPackageName()));
			if (downFile.exists()) {
				downFile.delete();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears the completion marker so onSupportVisible does not start this download a second
		// time.
		progress = 0;
		mNowStatus = DownloadStatus.DOWNLOADING;

		DownloadApp downloadApp = new DownloadApp();
		downloadApp.setAppIcon(mAppBean.getAppIcon());
		downloadApp.setAppDownUrl(mAppBean.getAppDownUrl());
		downloadApp.setAppName(mAppBean.getAppName());
		downloadApp.setPackageName(mAppBean.getPackageName());
		downloadApp.setAppid(mAppBean.getAppId());
		downloadApp.setVersionCode(Integer.parseInt(mAppBean.getAppVersionCode()));
		downloadApp.setAppType(mAppBean.getAppType());

		DownloadManager.instance.download(downloadApp);

		// Posts the hint tag 50 ms after queuing the download, the same tag onSupportVisible
		// posts.
		postDelayed(new Task() {

			@Override
			public void work(Object... msgs) {
				ConfigStore.getInstance().post(
						ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float()
				);
			}
		}, 50);
	}

	@Override
	public void onEvent(Object event) {
		super.onEvent(event);
		if (event instanceof DownloadEvent) {
			final DownloadEvent ev = (DownloadEvent) event;
			updateView(ev);

			if (ev.getProgress() == 100) {
				if (downloadFlag) {
					if (!DownloadManager.instance.hasRunningTask()) {
						pop();
					}
				}
			}

		}

	}

	/**
	 * True while the page is visible, false after onSupportInvisible. This keeps a hidden page
	 * from popping itself on completion.
	 */
	private boolean downloadFlag = true;

	@Override
	public void onSupportVisible(boolean isVisible) {
		super.onSupportVisible(isVisible);
		downloadFlag = true;
		// A finished download starts again only once its file is gone and the app is not installed,
		// so the finished file is not deleted and fetched anew.
		if (progress == 100 && DownloadStatus.NOT_TASK.equals(DownloadManager.instance.getDownloadStatus(mAppBean.getPackageName(), mAppBean.getAppName(), Integer.parseInt(mAppBean.getAppVersionCode())))) {
			startDownload();
		}
		// Posts one event-bus tag while visible. onSupportInvisible posts the paired show tag and
		// sets the app status back to IDLE.
		ConfigStore.getInstance().post(
				ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float()
		);
		//设置当前的状态
		AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.DOWNLOADING);

	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		downloadFlag = false;

		ConfigStore.getInstance().post(
				ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float()
		);
		AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);


	}

	@Override
	public void onNewBundle(Bundle args) {
		super.onNewBundle(args);
		Log.e("pgaipc" + TAG, "onNewBundle-->" + mAppBean.getAppName() + "  ---  " + mAppBean.getAppIcon());
		initView();
		initData();
	}

	/**
	 * onOk does nothing. onQuit finishes every tracked activity and then ends the process with
	 * System.exit(0).
	 */
	private void showNoticeDialog() {
		DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 1, new IndexNoticeDialog.NoticeCallback() {
			@Override
			public void onOk() {

			}

			@Override
			public void onQuit() {
				XUtil.getActivityLifecycleHelper().finishAllActivity();
				System.exit(0);
			}
		});
	}

}
