/*
 * Shows today's smoking summary: time since the last cigarette, today's count, money saved or
 * overspent against the daily plan, and a figure made from the count times jynum. Each time the
 * fragment becomes visible, loadStats reads today's Smokingmodel rows and the first SmokingjcModel
 * row on a worker thread, then fills the labels on the UI thread. The smoke button runs the VIP/ad
 * check, and onAdClosed then opens CyActivity. The settings button opens SetingActivity directly.
 */
package com.landaza.smoking.diy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.activity.CyActivity;
import com.landaza.smoking.diy.activity.SetingActivity;
import com.landaza.smoking.diy.base.BaseLazyFragment;
import com.landaza.smoking.diy.entity.SmokingjcModel;
import com.landaza.smoking.diy.entity.Smokingmodel;
import com.landaza.smoking.diy.util.DateUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

public final class HomeFragment extends BaseLazyFragment {
    /**
     * Maps boxed view ids to found views and is emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Rounds to two decimals, half-up. BigDecimal rejects NaN and infinities, which falls into the
     * catch and yields 0.0.
     */
    private final double roundMoney(double number) {
        try {
            return new BigDecimal(number)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    private final void loadStats() {
        showLoadingDialog("加载中");
        // Captured before the thread starts, since requireActivity throws once the fragment is
        // detached.
        FragmentActivity activity = requireActivity();

        // Database reads run on a new non-daemon thread. Views are only touched inside
        // runOnUiThread, and only while the fragment still has its view; that is also the only
        // place the loading dialog is hidden.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            List<Smokingmodel> smoking = LitePal.where("date =?", DateUtils.getToday()).find(Smokingmodel.class);
            SmokingjcModel smokingData = LitePal.findFirst(SmokingjcModel.class);
            activity.runOnUiThread(() -> {
                // Price of a single cigarette
                double price;
                // Both money and hnum must be nonzero, otherwise price stays 0.0 and no division
                // happens. For example, money 20 and hnum 20 give 1.0.
                if (smokingData.getMoney() != 0) {
                    if (smokingData.getHnum() != 0) {
                        double money = smokingData.getMoney();
                        price = money / smokingData.getHnum();
                    } else {
                        price = 0.0;
                    }
                } else {
                    price = 0.0;
                }
                // A null list or a missing view skips every label, but the dialog below is still
                // dismissed.
                if (smoking != null && getView() != null) {
                    TextView xrjyView;
                    String xrjyText;
                    if (smoking.size() != 0) {
                        TextView timeView = (TextView) findViewCached(R.id.tvtime);
                        Smokingmodel last = smoking.get(CollectionsKt.getLastIndex(smoking));
                        // The last list element is taken as the most recent entry, and the label
                        // shows the span from its time to now.
                        timeView.setText(DateUtils.getTimeDifference(last.getXxdate(), DateUtils.getNowTime()));
                        TextView numView = (TextView) findViewCached(R.id.tv_num);
                        numView.setText(String.valueOf(smoking.size()));
                        // Saved money is the planned daily spend minus today's spend. With daynum
                        // 10 and price 1.0, 4 rows give 6.0 and 12 rows give -2.0.
                        double saved = smokingData.getDaynum() * price - price * smoking.size();
                        TextView moneyView = (TextView) findViewCached(R.id.tv_money);
                        moneyView.setText(String.valueOf(roundMoney(saved)));
                        TextView jyjeView = (TextView) findViewCached(R.id.tv_jyje);
                        // A negative result switches the caption, while the amount still shows its
                        // minus sign.
                        jyjeView.setText(saved < 0 ? "多花金额" : "节约金额");
                        xrjyView = (TextView) findViewCached(R.id.tv_xrjy);
                        // The count times jynum: 3 rows with jynum 5 give 15.
                        xrjyText = String.valueOf(smoking.size() * smokingData.getJynum());
                    } else {
                        // With no rows today, the full planned daily spend counts as saved, and
                        // the count and time labels keep their previous text.
                        double saved = price * smokingData.getDaynum();
                        TextView moneyView = (TextView) findViewCached(R.id.tv_money);
                        moneyView.setText(String.valueOf(roundMoney(saved)));
                        xrjyView = (TextView) findViewCached(R.id.tv_xrjy);
                        xrjyText = "0";
                    }
                    xrjyView.setText(xrjyText);
                }
                dismissLoadingDialog();
            });
            return Unit.INSTANCE;
        });
    }

    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the cache by id and falls back to findViewById on the fragment's view. It returns
     * null when the fragment has no view, and a stored null is searched again on the next call.
     */
    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i2);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.viewCache.put(i2, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Only wires the two buttons. The figures are loaded in onFragmentVisible instead.
     */
    @Override
    protected void lazyInit() {
        ((QMUIAlphaImageButton) findViewCached(R.id.settingButton)).setOnClickListener(view ->
                AnkoInternals.internalStartActivity(requireActivity(), SetingActivity.class, new Pair[0]));

        ((QMUIAlphaImageButton) findViewCached(R.id.smokeButton)).setOnClickListener(view ->
                checkVipThenShowAd(false, false));

    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Opening CyActivity waits for this callback instead of happening in the smoke button's
        // click listener.
        AnkoInternals.internalStartActivity(requireActivity(), CyActivity.class, new Pair[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Reloads each time the fragment becomes visible, so the figures are refreshed after
        // returning from another screen.
        loadStats();

    }
}
