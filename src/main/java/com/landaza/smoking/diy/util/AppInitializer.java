package com.landaza.smoking.diy.util;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.landaza.smoking.diy.ads.AdSdkHelper;

/**
 * Starts the services the app needs before its first screen: the ad SDK, which AdManager needs.
 */
public final class AppInitializer {
    private static final String TAG = "AppInitializer";

    public static void init(Application application) {
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.i(TAG, "ad sdk ready in " + application.getPackageName());
            }

            @Override
            public void fail(int code, String message) {
                Log.w(TAG, "ad sdk failed: " + code + " " + message);
            }
        });
    }
}
