/*
 * Initialises the ad SDK once per process and hands out its TTAdManager; getAdManager throws until
 * init has been called.
 */
package com.landaza.smoking.diy.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.landaza.smoking.diy.App;

/**
 * 穿山甲广告 SDK 初始化及管理
 */
public class AdSdkHelper {

    /**
     * Set as soon as TTAdSdk.init returns, not inside initCallback. Later init calls are therefore
     * ignored, and their callbacks are never passed to the SDK.
     */
    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true) // 使用TextureView控件播放视频
                .allowShowNotify(true) // 是否允许sdk展示通知栏提示
                .debug(false)
                .supportMultiProcess(false) // 是否支持多进程
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }
}
