/*
 * Base for QMUI fragments. onCreateView inflates the subclass layout, binds ButterKnife views and
 * calls afterBindViews, and onViewCreated runs lazyInit the first time a view is created. It also
 * offers guarded EventBus registration, undone in onDestroy, and forwards returns from the system
 * permission settings screen to onSystemPermissionBack.
 */
package com.landaza.smoking.diy.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity hostActivity;

    private boolean needInit = true;


    @Override
    protected View onCreateView() {
        hostActivity = getActivity();
        // Inflated with a null parent, so the root's XML layout params are not applied here.
        // hostActivity is stored first for subclasses to use.
        View view = LayoutInflater.from(hostActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        afterBindViews();
        return view;
    }

    protected void afterBindViews() {

    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // needInit is never reset, so lazyInit runs once per fragment instance even if the view is
        // destroyed and rebuilt.
        if (needInit) {
            lazyInit();
            needInit = false;
        }
    }

    /**
     * 懒加载初始化
     */
    protected void lazyInit() {
    }

    protected abstract int getLayoutId();

    /**
     * 注册事件总线
     */
    protected void registerEventBus() {
        if (!EventBus
                .getDefault()
                .isRegistered(this))
            EventBus
                    .getDefault()
                    .register(this);
    }

    /**
     * 系统权限设置界面的返回
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            this.onSystemPermissionBack();
        }
    }


    private QMUITipDialog tipDialog;

    private QMUITipDialog loadingDialog;


    @Override
    public void onDestroy() {
        // EventBus is released before super.onDestroy, so no event arrives during teardown.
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
