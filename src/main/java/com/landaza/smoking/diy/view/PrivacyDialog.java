package com.landaza.smoking.diy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.landaza.smoking.diy.R;

/**
 * The privacy terms, asked for until the user agrees to them.
 */
public class PrivacyDialog extends Dialog {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private PrivacyDialog(Activity activity, SharedPreferences prefs, OnClickBottomListener listener) {
        super(activity);
        setCancelable(false);
        setContentView(R.layout.dialog_privacy);
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            prefs.edit().putBoolean(AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onNegtiveClick();
        });
    }

    /**
     * Shows the dialog unless the user has agreed before.
     *
     * @return whether the dialog is shown; the listener then hears the user's choice
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, prefs, listener).show();
        return true;
    }
}
