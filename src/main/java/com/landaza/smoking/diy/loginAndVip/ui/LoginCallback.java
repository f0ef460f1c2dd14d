package com.landaza.smoking.diy.loginAndVip.ui;

/**
 * The choice made in the ad dialog of {@link LoginDialogHelper}.
 */
public interface LoginCallback {
    void onCancel();

    void onConfirm();
}
