/*
 * Singleton that loads and shows the ad SDK's banner, interstitial and full-screen video ads. It
 * tells waiting pages that an ad flow has ended by posting AdCloseEvent or AdDialogCloseEvent on
 * EventBus. Callers must call setActivity first, since each ad is shown in the activity stored by
 * the most recent call. After each close, a full-screen video is preloaded into fullScreenAd and
 * later shown from there; when none is cached, one is loaded and shown at once. showVipOrAd sits
 * in front of that video and offers the login dialog, registration or the VIP page, depending on
 * the AdConfig flags and login state.
 */
package com.landaza.smoking.diy.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.landaza.smoking.diy.App;
import com.landaza.smoking.diy.loginAndVip.ui.LoginCallback;
import com.landaza.smoking.diy.loginAndVip.ui.LoginDialogHelper;
import com.landaza.smoking.diy.loginAndVip.ui.RegisterActivity;
import com.landaza.smoking.diy.loginAndVip.ui.VipActivity;
import com.landaza.smoking.diy.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;
    private TTAdNative adNative;
    /**
     * Activity used to show ads and to host the dislike dialog; it is shared by all callers and
     * replaced on each setActivity call.
     */
    private Activity activity;
    /**
     * Preloaded full-screen video, stored only by loadFullScreenVideo(false) and cleared when it
     * closes, so each cached ad is shown once.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the instance on first use and recreates adNative if it is missing. Both paths go
     * through AdSdkHelper.getAdManager, which throws unless AdSdkHelper.init has already run.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showFullScreenVideo() {
        // With nothing cached, the ad is loaded and shown immediately; that load's close handler
        // also posts AdCloseEvent and starts the next preload.
        if (fullScreenAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before the next preload starts, so an ad that has already been shown
                    // is not replayed.
                    fullScreenAd = null;
                    postAdClosed();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void showInterstitialAd() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.vipMode) {
            postAdDialogClosed();
            return;
        }
        // Trace with interstitialCycleLength 8: call 1 finds 0, moves it to 1 and loads an ad.
        // Calls 2 to 9 count up to 9, where the counter resets to 0, and each of them posts
        // AdDialogCloseEvent instead. Call 10 loads again, so there is one request per nine calls.
        if (AdConfig.interstitialCounter == 0) {
            AdConfig.interstitialCounter++;
        } else {
            AdConfig.interstitialCounter++;
            if (AdConfig.interstitialCounter == AdConfig.interstitialCycleLength + 1) {
                AdConfig.interstitialCounter = 0;
            }
            postAdDialogClosed();
            return;
        }

        // The interstitial uses the full-screen video loader with the interstitial code id, a
        // 500x500 express size and orientation 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // On success the ad is shown and nothing is posted, so AdDialogCloseEvent only
                // signals an interstitial that was skipped or failed to load.
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                // Posting on failure lets a page waiting in onAdDialogClosed carry on.
                postAdDialogClosed();
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * With showNow true, the loaded ad is shown right away, and AdCloseEvent is posted when it
     * closes or fails to load. With false, the load is a silent preload kept in fullScreenAd, and
     * errors are only logged.
     */
    public void loadFullScreenVideo(final boolean showNow) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showNow) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdClosed();
                            // Every close starts the next preload, so showFullScreenVideo usually
                            // finds a cached ad.
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (showNow) {
                    postAdClosed();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * Requests up to three banner ads but uses only the first. Its view goes into container only
     * after rendering succeeds, replacing whatever the container held.
     */
    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.vipMode) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.get(0) == null) {
                    return;
                }

                TTNativeExpressAd ad = list.get(0);
                // Rotation interval in milliseconds: 15000 is 15 seconds.
                ad.setSlideIntervalTime(15000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // When container is null, the ad still renders but is never shown.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the ad has filter words;
                // choosing one empties the banner container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterSelectedListener(filterWord -> container.removeAllViews());
                    ad.setDislikeDialog(dislikeDialog);
                }

                ad.render();
            }
        });
    }

    /**
     * 会员、注册、广告逻辑
     *
     * @param defaultVip 广告不可用时，是否引导注册或开通会员
     * @param isForce    是否强制
     */
    public void showVipOrAd(boolean defaultVip, boolean isForce) {
        // With ads on and VIP mode off, the login dialog comes first: confirm leads to the
        // full-screen video, and cancel ends the flow with AdCloseEvent.
        if (AdConfig.adEnabled && !AdConfig.vipMode) { // 显示广告，且非会员模式
            LoginDialogHelper.showDialog(activity, new LoginCallback() {
                @Override
                public void onCancel() {
                    postAdClosed();
                }

                @Override
                public void onConfirm() {
                    showFullScreenVideo();
                }
            }, isForce);
        } else {
            // Reached when ads are off or VIP mode is on. With defaultVip and ads enabled (so VIP
            // mode is on), the user goes to registration or, if logged in, to the VIP page, and no
            // AdCloseEvent is posted here; otherwise the flow ends at once.
            if (defaultVip && AdConfig.adEnabled) {
                if (!UserManager.getInstance().isLoggedIn()) { // 未登录注册
                    RegisterActivity.start(activity, true);
                } else { // 已登录，进入会员页
                    activity.startActivity(new Intent(activity, VipActivity.class));
                }
            } else {
                postAdClosed();
            }
        }
    }
}
