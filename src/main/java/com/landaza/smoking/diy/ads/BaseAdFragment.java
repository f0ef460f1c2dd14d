/*
 * Fragment counterpart of BaseAdActivity, with the same EventBus routing for AdCloseEvent and
 * AdDialogCloseEvent. It adds checkVipThenShowAd, which either ends the flow locally or hands it
 * to AdManager.showVipOrAd.
 */
package com.landaza.smoking.diy.ads;

import android.content.Intent;
import android.os.Bundle;

import com.landaza.smoking.diy.base.BaseFragment;
import com.landaza.smoking.diy.loginAndVip.ui.RegisterActivity;
import com.landaza.smoking.diy.loginAndVip.ui.VipActivity;
import com.landaza.smoking.diy.user.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdFragment extends BaseFragment {

    private boolean adShowPending = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Compares against the same static adPendingClassName as BaseAdActivity, so only one page,
        // activity or fragment, waits for the close at a time.
        if (getClass().getName().equals(BaseAdActivity.adPendingClassName)) {
            BaseAdActivity.adPendingClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowPending) {
            adShowPending = false;
            onAdDialogClosed();
        }
    }

    protected void onAdClosed() {
    }

    protected void onAdDialogClosed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    /**
     * 会员、注册、广告逻辑
     *
     * @param defaultVip 广告不可用时，是否引导注册或开通会员
     * @param isForce    是否强制
     */
    protected void checkVipThenShowAd(boolean defaultVip, boolean isForce) {
        // In VIP mode, a forced flow sends a user who is not logged in to registration and a
        // non-VIP user to the VIP page, and calls onAdClosed only for a VIP; an unforced flow
        // calls onAdClosed at once.
        if (AdConfig.vipMode) { // 会员模式
            if (isForce) {
                if (!UserManager.getInstance().isLoggedIn()) { // 未登录注册
                    RegisterActivity.start(getActivity(), true);
                } else if (!UserManager.getInstance().isVip()) { // 未开通会员
                    getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
                } else { // 已是会员
                    onAdClosed();
                }
            } else {
                onAdClosed();
            }
        } else { // 非会员模式
            // Recorded before the call because showVipOrAd can post AdCloseEvent before it
            // returns, for example when ads are disabled.
            BaseAdActivity.adPendingClassName = getClass().getName(); // 记录当前页面，广告结束后在其中回调
            AdManager instance = AdManager.getInstance();
            instance.setActivity(getActivity());
            instance.showVipOrAd(defaultVip, isForce);
        }
    }
}
