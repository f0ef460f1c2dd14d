/*
 * Turns view creation, hidden state, the user visible hint, pause and resume, and the parent's
 * visibility into a single visible flag. It calls onFragmentFirstVisible, onFragmentVisible and
 * onFragmentHide only when that flag flips. Every lifecycle path goes through
 * dispatchUserVisibleHint, the one place that writes visible, which also pushes the change down to
 * child fragments of the same type. viewCreated and needInit2 gate when hints are acted on, and
 * firstVisible makes the first-visible hook fire once per instance. It also manages a loading
 * dialog and logs lifecycle calls.
 */
package com.landaza.smoking.diy.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.landaza.smoking.diy.ads.BaseAdFragment;

import java.util.List;

public abstract class BaseLazyFragment extends BaseAdFragment {

    /**
     * The tag is this base class's name, so every subclass logs under the same tag.
     */
    private final String tag = BaseLazyFragment.class.getName();

    private boolean viewCreated = false;
    private boolean visible = false;
    private boolean firstVisible = true;


    /**
     * Only children that are not hidden and whose own hint is true are told, so a child that is
     * off-screen in its pager stays hidden when the parent shows.
     */
    private void dispatchVisibleToChildren(boolean isVisibleToUser) {
        List<Fragment> childrenFragments = getChildFragmentManager().getFragments();
        if (childrenFragments == null) {
            return;
        }
        for (Fragment fragment : childrenFragments) {
            if (fragment instanceof BaseLazyFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                BaseLazyFragment childFragment = (BaseLazyFragment) fragment;
                childFragment.dispatchUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * A parent that is not a BaseLazyFragment, or no parent at all, never counts as hidden.
     */
    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof BaseLazyFragment) {
            BaseLazyFragment lazyParent = (BaseLazyFragment) parentFragment;
            return !lazyParent.isVisibleToUser();
        }
        return false;
    }

    private boolean isVisibleToUser() {
        return visible;
    }

    @Override
    protected View onCreateView() {
        // Replaces the inherited onCreateView without calling it. viewCreated is set only after
        // binding, so hint changes act on bound views.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    protected void afterBindViews() {

    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // First show of each view; later shows come from onResume, onHiddenChanged and
        // setUserVisibleHint.
        if (needInit2) {
            if (!isHidden() && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
            needInit2 = false;
        }

    }

    /**
     * 懒加载初始化
     */
    @Override
    protected void lazyInit() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog2 != null) {
            tipDialog2.cancel();
            tipDialog2 = null;
        }
        if (loadingDialog2 != null) {
            loadingDialog2.cancel();
            loadingDialog2 = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
        // Cleared so hint changes are ignored without a view; needInit2 lets onViewCreated pick up
        // the hint of a rebuilt view, so a view destroyed before its first show still gets
        // onFragmentFirstVisible.
        viewCreated = false;
        needInit2 = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logLifecycle("onHiddenChanged   hidden=" + hidden);
        // Not gated by viewCreated; a hide or show here goes straight to the dispatcher.
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
        // Only a fragment currently counted as visible is hidden on pause, so onResume can later
        // show it again.
        if (visible && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        // firstVisible excludes the first resume, which onViewCreated handles.
        if (!firstVisible && !isHidden() && !visible && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    public void logLifecycle(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        logLifecycle("setUserVisibleHint   isVisibleToUser=" + isVisibleToUser);
        // Hints set before the view exists are ignored here and picked up in onViewCreated.
        if (viewCreated) {
            // Only a change against the current flag dispatches, so a repeated hint does nothing.
            if (isVisibleToUser && !visible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && visible) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    public void dispatchUserVisibleHint(boolean isVisible) {
        logLifecycle("dispatchUserVisibleHint  isVisible= " + isVisible);

        // A parent counted as not visible blocks showing a child; hiding always proceeds.
        if (isVisible && isParentHidden()) {
            return;
        }

        if (visible == isVisible) {
            return;
        }

        // Set before the hooks and the child dispatch, so each child's isParentHidden already sees
        // this parent as visible. Example: the parent flips to true, then a child with hint true
        // passes the parent check and shows.
        visible = isVisible;

        if (isVisible) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentVisible();
            dispatchVisibleToChildren(true);
        } else {
            onFragmentHide();
            dispatchVisibleToChildren(false);
        }
    }

    private boolean needInit2 = true;

    private QMUITipDialog tipDialog2;

    private QMUITipDialog loadingDialog2;

    public void showLoadingDialog(String message) {
        dismissLoadingDialog();
        // getActivity must be non-null, so this needs the fragment to be attached.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog2 = builder.create();
        loadingDialog2.show();
    }

    /**
     * Keeps the reference after dismiss so onDestroy can still cancel it.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Subclass hooks; the base versions only log.
     */
    protected void onFragmentFirstVisible() {
        logLifecycle("--------------------onFragmentFirstVisible-------------");
    }

    protected void onFragmentHide() {
        logLifecycle("--------------------onFragmentHide-------------");
    }

    protected void onFragmentVisible() {
        logLifecycle("--------------------onFragmentVisible-------------");

    }

}
