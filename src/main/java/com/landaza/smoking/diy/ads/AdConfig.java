/*
 * Process-wide ad switches, ad code ids and counters, held in static fields that AdManager and the
 * ad base pages read and change directly; only the code ids sit behind getters.
 */
package com.landaza.smoking.diy.ads;

public class AdConfig {

    // App全局设置
    public static boolean vipMode;  // 会员模式
    public static boolean adEnabled = true; // 是否显示广告

    // 代码位配置
    private static String appId = "YOUR_APP_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";

    // 插屏广告计数
    public static int interstitialCycleLimit = 8;
    public static int pendingCounter = 0;
    public static int interstitialCycleLength = 8;
    /**
     * AdManager.showInterstitialAd steps this counter and resets it to 0 once it reaches
     * interstitialCycleLength + 1.
     */
    public static int interstitialCounter = 0;

    /**
     * Every ad request maps 2 to SDK download type 0 and any other value to 1, and a nonzero value
     * also makes BaseAdActivity.showBannerAd request an interstitial.
     */
    public static int downloadType = 0; // 广告下载类型

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static String getAppId() {
        return appId;
    }
}
