/*
 * Base for the app's activities. onCreate runs a fixed setup sequence that calls the subclass's
 * getLayoutId, initBeforeLayout and initViews hooks, and finish plays a back transition. It also
 * owns two QMUI dialogs, a short-lived tip and a loading dialog, plus optional EventBus
 * registration, all released in onDestroy. Returns from the system permission settings screen are
 * routed to onSystemPermissionBack.
 */
package com.landaza.smoking.diy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.landaza.smoking.diy.R;

import org.greenrobot.eventbus.EventBus;

import f.c.a.p.l;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * 获取当前上下文对象
     */
    protected Context context;
    protected BaseActivity activity;

    /**
     * 获取当前布局资源Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * Decides which of the two calls at the start of onCreate runs; subclasses return false to
     * take the other one.
     */
    public boolean isImmersive() {
        return true;
    }

    private QMUITipDialog tipDialog;

    /**
     * Checks isShowing so the delayed dismiss does nothing when the tip is already closed.
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 注册事件总线
     */
    protected void registerEventBus() {
        // The isRegistered check lets subclasses call this more than once without EventBus
        // rejecting a second registration.
        if (!EventBus
                .getDefault()
                .isRegistered(this))
            EventBus
                    .getDefault()
                    .register(this);
    }

    /**
     * 在布局之前调用，可以在此方法中初始化一些变量
     */
    protected void initBeforeLayout() {

    }

    /**
     * Success and error tips share tipDialog; a new tip first closes the one showing, and the
     * delayed call closes whichever tip is current one second later.
     */
    protected void showSuccessTip(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        // The view only supplies the one-second delay, so it must be non-null.
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private QMUITipDialog loadingDialog;

    protected void showLoadingDialog(String message) {
        // Closing any previous loading dialog first keeps only one on screen.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * The reference is kept after dismiss, so calling this again does nothing new and onDestroy
     * can still cancel it.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 系统权限设置界面的返回
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * XXPermissions.REQUEST_CODE marks the return from system permission settings, the same code
     * BaseFragment checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            this.onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isImmersive()) {
            l.m(this);
        } else {
            l.l(this);
        }

        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // initBeforeLayout runs before setContentView. ButterKnife then binds once the layout
        // exists, and only after that does initViews run, so annotated views are ready inside
        // initViews.
        initBeforeLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity being destroyed. The dialogs
        // are cancelled and dropped after super.onDestroy.
        if (EventBus
                .getDefault()
                .isRegistered(this))
            EventBus
                    .getDefault()
                    .unregister(this);
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
