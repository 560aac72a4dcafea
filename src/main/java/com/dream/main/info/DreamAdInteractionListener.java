/*
 * Callbacks an ad reports to its host: shown, clicked, closed, render success or failure with a
 * message, dislike clicked, and download-tips dialog shown or dismissed.
 */
package com.dream.main.info;

public interface DreamAdInteractionListener {
 /**
  * 广告展现
  */
 void onAdShow();
 /**
  * 广告点击
  */
 void onClicked();
 /**
  * 广告点击关闭
  */
 void onClose();
 /**
  * 渲染成功
  */
 void onRenderSuccess();
 /**
  * 渲染失败
  */
 void onRenderFail(String msg);
 /**
  * 关闭对话框的回调
  */
 void onDislikeClicked();
 /**
  * 下载弹框显示
  */
 void onDownloadTipsDialogShow();
 /**
  * 下载弹框关闭
  */
 void onDownloadTipsDialogDismiss();
}
