/*
 * Shows a daily clock-in screen: a month calendar with a mark on each clocked-in day, a button
 * that records today's clock-in, and today's cigarette count, cost and last time. lazyInit wires
 * the calendar and header, then calls updateClockState. updateClockState reads today's and
 * yesterday's SingeModel rows, sets the button text and day count, and marks the calendar through
 * loadCalendarSchemes. A tap on the button goes through checkVipThenShowAd. onAdClosed then saves
 * today's record unless clockedIn is set, and refreshes the state. Views are found through
 * findViewCached, whose cache onDestroyView empties.
 */
package com.landaza.smoking.diy.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseLazyFragment;
import com.landaza.smoking.diy.entity.SingeModel;
import com.landaza.smoking.diy.entity.SmokingjcModel;
import com.landaza.smoking.diy.entity.Smokingmodel;
import com.landaza.smoking.diy.util.DateUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

@SuppressLint({"SetTextI18n"})
public final class ClockInFragment extends BaseLazyFragment implements CalendarView.OnCalendarSelectListener {
    // Starts true, so an onAdClosed that arrives before updateClockState has run shows the repeat
    // toast instead of saving a record. updateClockState sets it from whether a row for today
    // exists.
    private boolean clockedIn = true;
    // The record that today's count is built on. It starts as an empty model and is replaced only
    // when a row for yesterday is found.
    private SingeModel yesterdayRecord = new SingeModel();
    // Maps boxed view ids to views found in the current view hierarchy. It is emptied in
    // onDestroyView so views from a destroyed hierarchy are not returned.
    private HashMap viewCache;

    // Rounds half-up like HomeFragment. It returns 0.0 for NaN or infinite input.
    private final double roundMoney(double number) {
        try {
            return new BigDecimal(number)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    // Builds a marker for one day from the given year, month and day, a fixed ARGB color int and a
    // one-character scheme text, which CalendarView draws on that day.
    private final Calendar buildScheme(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-12526811);
        calendar.setScheme("假");
        return calendar;
    }

    private final void loadCalendarSchemes() {
        // The table is read on the calling thread. Only the date parsing and the map building
        // happen on the worker thread.
        List<SingeModel> records = LitePal.findAll(SingeModel.class);
        Map<String, Calendar> schemes = new HashMap<>();
        // Taken before the thread starts, since requireActivity throws once the fragment is
        // detached.
        FragmentActivity activity = requireActivity();
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            if (records != null || records == null || records.size() != 0) {
                for (SingeModel model : records) {
                    // Each stored yyyy-MM-dd date is reformatted three times to pull out its
                    // parts. MM yields a zero-padded string such as 03, which parseInt turns into
                    // 3.
                    int year = Integer.parseInt(DateUtils.getformatdate(model.getDate(), "yyyy-MM-dd", "yyyy"));
                    int month = Integer.parseInt(DateUtils.getformatdate(model.getDate(), "yyyy-MM-dd", "MM"));
                    int day = Integer.parseInt(DateUtils.getformatdate(model.getDate(), "yyyy-MM-dd", "dd"));
                    Calendar scheme = buildScheme(year, month, day);
                    // Keys come from the Calendar's toString, so a later record with the same key
                    // replaces the earlier entry instead of adding a second one.
                    schemes.put(scheme.toString(), scheme);
                }
            }
            activity.runOnUiThread(() -> {
                // The view may be gone by the time the worker finishes. In that case the marks are
                // dropped instead of being looked up in a missing hierarchy.
                if (getView() != null) {
                    ((CalendarView) findViewCached(R.id.calendarView)).setSchemeDate(schemes);
                }
            });
            return Unit.INSTANCE;
        });
    }

    private final void updateClockState() {
        SingeModel todayModel = LitePal.where("date =?", DateUtils.getToday()).findFirst(SingeModel.class);
        // A clock-in today continues from yesterday's count. When yesterday has no record,
        // yesterdayRecord keeps whatever it held before.
        SingeModel yesterdayModel = LitePal.where("date =?", DateUtils.getYesterday()).findFirst(SingeModel.class);
        // Yesterday's record carries the running day count
        if (yesterdayModel != null) {
            this.yesterdayRecord = yesterdayModel;
        }
        // No row for today means the user has not clocked in yet. The label then shows yesterday's
        // running count, and today's row would hold that count plus one.
        if (todayModel == null) {
            this.clockedIn = false;
            TextView textView = (QMUIAlphaTextView) findViewCached(R.id.dak);
            textView.setText("打卡");
            TextView textView2 = (TextView) findViewCached(R.id.jydaynum);
            textView2.setText(this.yesterdayRecord.getSingenum() + "天");
        } else {
            this.clockedIn = true;
            TextView textView3 = (QMUIAlphaTextView) findViewCached(R.id.dak);
            textView3.setText("已打卡");
            TextView textView4 = (TextView) findViewCached(R.id.jydaynum);
            textView4.setText(todayModel.getSingenum() + "天");
        }

        ((QMUIAlphaTextView) findViewCached(R.id.dak)).setOnClickListener(view ->
                checkVipThenShowAd(true, true));

        // Runs after every state update, including the one that follows a successful clock-in, so
        // the new day's mark appears.
        loadCalendarSchemes();
    }

    // Empties the cache but keeps the map. findViewCached refills it from the next view hierarchy.
    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Checks the cache first and falls back to findViewById on the fragment's view, storing the
    // result. It returns null while the fragment has no view. A stored null reads as a miss, so
    // the next call searches again.
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jydk;
    }

    @Override
    protected void lazyInit() {
        ((CalendarView) findViewCached(R.id.calendarView)).setOnCalendarSelectListener(this);
        ((QMUITopBarLayout) findViewCached(R.id.topbar))
                .setTitle("戒烟打卡").setTextColor(Color.WHITE);
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setBackgroundResource(R.drawable.shap_jb);

        ((QMUIAlphaImageButton) findViewCached(R.id.prevMonthButton)).setOnClickListener(view ->
                ((CalendarView) findViewCached(R.id.calendarView)).scrollToPre());

        ((QMUIAlphaImageButton) findViewCached(R.id.nextMonthButton)).setOnClickListener(view ->
                ((CalendarView) findViewCached(R.id.calendarView)).scrollToNext());

        TextView textView = (TextView) findViewCached(R.id.tv_ym);
        CalendarView calendarView = (CalendarView) findViewCached(R.id.calendarView);
        int curYear = calendarView.getCurYear();
        CalendarView calendarView2 = (CalendarView) findViewCached(R.id.calendarView);
        // Header text is the year followed by 年 and the month number followed by 月.
        // onCalendarSelect rewrites it on every selection.
        textView.setText(curYear + "年" + calendarView2.getCurMonth() + "月");
        // Called last, because it writes labels through findViewCached and sets the clock-in
        // listener.
        updateClockState();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).post(() -> {
            if (clockedIn) {
                FragmentActivity activity = requireActivity();
                Toast toast = Toast.makeText(activity, "已打卡，请勿重复打卡", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                SingeModel model = new SingeModel();
                model.setDate(DateUtils.getToday());
                // The count continues from yesterdayRecord: a count of 4 in yesterday's row is
                // saved as 5 for today.
                model.setSingenum(yesterdayRecord.getSingenum() + 1);
                model.save();
                FragmentActivity activity = requireActivity();
                Toast toast = Toast.makeText(activity, "打卡成功", Toast.LENGTH_SHORT);
                toast.show();
                // Reloading sets clockedIn to true from the new row, so a later ad close shows the
                // repeat toast instead of saving a second row.
                updateClockState();
            }
        });
    }

    // Selections outside the calendar's range are ignored.
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    // Only a click shows the toast. Month and day are not zero-padded, and a null
    // calendar prints "null". The header is updated on every selection.
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Integer num = null;
        if (isClick) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(calendar != null ? Integer.valueOf(calendar.getYear()) : null);
            stringBuilder.append('-');
            stringBuilder.append(calendar != null ? Integer.valueOf(calendar.getMonth()) : null);
            stringBuilder.append('-');
            stringBuilder.append(calendar != null ? Integer.valueOf(calendar.getDay()) : null);
            String stringBuilder2 = stringBuilder.toString();
            FragmentActivity activity = requireActivity();
            Toast makeText = Toast.makeText(activity, stringBuilder2, Toast.LENGTH_SHORT);
            makeText.show();
        }
        TextView textView = (TextView) findViewCached(R.id.tv_ym);
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(calendar != null ? Integer.valueOf(calendar.getYear()) : null);
        stringBuilder3.append('年');
        if (calendar != null) {
            num = Integer.valueOf(calendar.getMonth());
        }
        stringBuilder3.append(num);
        stringBuilder3.append('月');
        textView.setText(stringBuilder3.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    protected void onFragmentVisible() {
        // Runs each time the fragment becomes visible, so today's figures are reread every time.
        super.onFragmentVisible();
        showLoadingDialog("加载中");
        FragmentActivity activity = requireActivity();
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            // Today's rows are read off the UI thread. The last element of the list is taken as
            // the latest entry.
            List<Smokingmodel> list = LitePal.where("date =?", DateUtils.getToday()).find(Smokingmodel.class);
            SmokingjcModel smokingData = LitePal.findFirst(SmokingjcModel.class);
            activity.runOnUiThread(() -> {
                // With no row for today, or no view, the three labels keep their previous text.
                // The dialog is dismissed in either case.
                if (list != null && list.size() != 0 && getView() != null) {
                    TextView countView = (TextView) findViewCached(R.id.tv_jrcyl);
                    countView.setText(list.size() + "支");
                    TextView costView = (TextView) findViewCached(R.id.tv_jrcyxh);
                    double money = smokingData.getMoney();
                    // Cost is the price per unit times today's count: money 20 over hnum 20 with 3
                    // rows gives 3.0. If hnum is 0, the quotient is infinite or NaN and roundMoney
                    // shows 0.0.
                    costView.setText(roundMoney(money / smokingData.getHnum() * list.size()) + "元");
                    TextView lastTimeView = (TextView) findViewCached(R.id.tv_sccy);
                    Smokingmodel last = list.get(CollectionsKt.getLastIndex(list));
                    lastTimeView.setText(DateUtils.formatDate(last.getXxdate(), "HH:mm"));
                }
                dismissLoadingDialog();
            });
            return Unit.INSTANCE;
        });
    }
}
