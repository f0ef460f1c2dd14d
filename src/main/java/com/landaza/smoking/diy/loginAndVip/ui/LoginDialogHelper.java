package com.landaza.smoking.diy.loginAndVip.ui;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Offers a short video ad before an action goes on.
 */
public final class LoginDialogHelper {

    /**
     * @param isForce when true the dialog can only be left through its two buttons
     */
    public static void showDialog(Activity activity, LoginCallback callback, boolean isForce) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("提示")
                .setMessage("观看一段短视频广告后继续")
                .setCancelable(!isForce)
                .setCanceledOnTouchOutside(!isForce)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                    callback.onCancel();
                })
                .addAction("观看", (dialog, index) -> {
                    dialog.dismiss();
                    callback.onConfirm();
                })
                .show();
    }
}
