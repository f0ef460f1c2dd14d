/*
 * Base for pages that show ads, routing the ad flow's EventBus events to the page that asked for
 * them. The static adPendingClassName, shared with BaseAdFragment, names the one page whose
 * onAdClosed runs on the next AdCloseEvent, and it is cleared so that callback runs once.
 * fullScreenPending does the same per instance for AdDialogCloseEvent and onAdDialogClosed.
 */
package com.landaza.smoking.diy.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.landaza.smoking.diy.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdActivity extends BaseActivity {

    /**
     * 类名与此相同的页面在收到 {@link AdCloseEvent} 时会回调 {@link #onAdClosed()}
     */
    public static String adPendingClassName;

    /**
     * 为 true 时，收到 {@link AdDialogCloseEvent} 会回调 {@link #onAdDialogClosed()}
     */
    protected boolean fullScreenPending = false;

    protected void showFullScreenAd() {
        // In VIP mode the callback runs directly, with no event involved.
        if (AdConfig.vipMode) {
            onAdDialogClosed(); // 会员无广告
            return;
        }
        // Set before the request because showInterstitialAd can post AdDialogCloseEvent before it
        // returns, and a main-thread subscriber may receive it at once.
        fullScreenPending = true;
        AdManager instance = AdManager.getInstance();
        instance.setActivity(activity);
        instance.showInterstitialAd();
    }

    protected void showBannerAd(ViewGroup container) {
        if (AdConfig.vipMode) {
            return; // 会员无广告
        }
        AdManager instance = AdManager.getInstance();
        instance.setActivity(this);
        instance.showBannerAd(container);
        // Any downloadType other than 0 also requests an interstitial along with each banner.
        if (AdConfig.downloadType != 0) {
            showFullScreenAd();
        }
    }

    protected void onAdClosed() {
    }

    protected void onAdDialogClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(adPendingClassName)) {
            adPendingClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (fullScreenPending) {
            fullScreenPending = false;
            onAdDialogClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe handlers below depend on EventBus registration, which is requested here
        // once per creation.
        registerEventBus();
    }
}
