/*
 * Tests the home page, the smoke button and its ad dialog, the recorder screen, the clock-in page
 * and the calendar, all in Robolectric. Results are read from view texts, toasts, started intents
 * and the LitePal tables. smoked seeds today's cigarette rows at times in the past. waitingLoads
 * finds page loads blocked on the database, so one test can hold loads back until their pages are
 * paused or destroyed.
 */
package com.landaza.smoking.diy;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.landaza.smoking.diy.activity.CyActivity;
import com.landaza.smoking.diy.activity.MainActivity;
import com.landaza.smoking.diy.activity.SetingActivity;
import com.landaza.smoking.diy.entity.SingeModel;
import com.landaza.smoking.diy.entity.SmokingdateModel;
import com.landaza.smoking.diy.entity.Smokingmodel;
import com.landaza.smoking.diy.util.DateUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home figures, the smoke flow, recording a cigarette and clocking in. */
public class HomeAndClockInTest extends AppTest {

    /**
     * Saves a cigarette whose day is today and whose time is minutesAgo before now, in the same
     * pattern DateUtils uses.
     */
    private static void smoked(long minutesAgo) {
        Smokingmodel model = new Smokingmodel();
        model.setDate(DateUtils.getToday());
        model.setXxdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000)));
        model.save();
    }

    @Test
    public void homeShowsTodaysFiguresOnEveryShow() throws Exception {
        habits(10, 2, 20, 12, 20);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Polling is needed because the figures arrive from a background load. With daynum 2, a
        // pack price of 20 and 20 a pack, nothing smoked saves 2 × 20/20 = 2.0.
        waitUntil(() -> text(main, R.id.tv_money).equals("2.0"));
        assertEquals("0", text(main, R.id.tv_xrjy));

        smoked(65);
        // Pausing and resuming makes the page load its figures again, so rows saved since are
        // counted.
        controller.pause().resume();
        waitUntil(() -> text(main, R.id.tv_num).equals("1"));
        // The last cigarette was 65 minutes ago, shown as 1 hour 5 minutes.
        assertEquals("1小时5分钟", text(main, R.id.tvtime));
        // One smoked of the usual two saves (2 − 1) × 1.0 = 1.0.
        assertEquals("1.0", text(main, R.id.tv_money));
        assertEquals("节约金额", text(main, R.id.tv_jyje));
        // The field went from 0 to 12 with one cigarette, matching tar 12 × 1 smoked.
        assertEquals("12", text(main, R.id.tv_xrjy));

        smoked(10);
        smoked(5);
        controller.pause().resume();
        waitUntil(() -> text(main, R.id.tv_num).equals("3"));
        // Three smoked is one over the usual two, so the amount turns negative: (2 − 3) × 1.0 =
        // −1.0, and the label switches to 多花金额.
        assertEquals("-1.0", text(main, R.id.tv_money));
        assertEquals("多花金额", text(main, R.id.tv_jyje));
        // The newest cigarette, 5 minutes ago, now sets the time since the last one.
        assertEquals("0小时5分钟", text(main, R.id.tvtime));

        click(main, R.id.settingButton);
        started(SetingActivity.class);
    }

    /** The given number of page loads, once each waits for the database. */
    private static List<Thread> waitingLoads(int count) throws InterruptedException {
        // Polls every 10 ms, up to 500 times, collecting threads whose stack has an
        // SQLiteConnectionPool frame, that is, threads waiting for the held database. The list is
        // rebuilt on each pass, so threads that finished drop out.
        List<Thread> waiting = new ArrayList<>();
        for (int i = 0; i < 500 && waiting.size() != count; i++) {
            Thread.sleep(10);
            waiting.clear();
            Thread.getAllStackTraces().forEach((thread, frames) -> {
                if (Arrays.stream(frames).anyMatch(frame -> frame.getClassName().endsWith("SQLiteConnectionPool"))) {
                    waiting.add(thread);
                }
            });
        }
        // Exactly count blocked loads must be found, neither more nor fewer.
        assertEquals(count, waiting.size());
        return waiting;
    }

    @Test
    public void slowLoadsLeaveNoSpinnerAndOutliveTheirPage() throws Exception {
        habits(10, 2, 20, 12, 20);
        smoked(5);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on background threads are collected instead of lost, so the end can assert that
        // none happened.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        SQLiteDatabase db = LitePal.getDatabase();
        try {
            // While this test holds the database, each page's load waits.
            db.beginTransaction();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause().resume();
            // Two loads must be blocked at once before the transaction is released.
            List<Thread> loads = waitingLoads(2);
            db.endTransaction();
            for (Thread load : loads) {
                // Joining makes sure both loads have finished before the texts and dialogs are
                // checked.
                load.join();
            }
            MainActivity main = controller.get();
            waitUntil(() -> text(main, R.id.tv_num).equals("1"));
            // No QMUITipDialog spinner may still be showing once the loads have finished.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog instanceof QMUITipDialog && dialog.isShowing());
            }

            // Both pages are left while they load.
            db.beginTransaction();
            controller.pause().resume();
            ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
            loads = waitingLoads(2);
            // The activity is destroyed while both loads are still blocked. Ending the transaction
            // afterwards lets them finish against a page that is gone.
            controller.pause().stop().destroy();
            db.endTransaction();
            for (Thread load : loads) {
                load.join();
            }
            idle();
            // The blocked loads must have completed without throwing on any thread.
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            // An open transaction is ended here, so a failed assertion does not leave the database
            // locked for later tests.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void smokeOpensTheRecorderAfterTheAdDialog() {
        habits(10, 20, 25, 12, 20);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.smokeButton);
        // Both buttons of the ad dialog lead on: cancelling and watching each start CyActivity.
        clickInDialog("取消");
        started(CyActivity.class);
        click(main, R.id.smokeButton);
        clickInDialog("观看");
        started(CyActivity.class);
    }

    @Test
    public void recorderSavesACigaretteIntoTodaysRecord() {
        // Two passes check that the second cigarette joins the same day record instead of adding
        // another.
        for (int i = 1; i <= 2; i++) {
            CyActivity cy = launch(CyActivity.class);
            View overlay = cy.findViewById(R.id.clfc);
            for (int del : new int[]{R.id.del1, R.id.del2, R.id.del3}) {
                // While any tip is still shown, qgb only toasts and keeps the overlay visible.
                click(cy, R.id.qgb);
                assertEquals("请先关闭上面提示", ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, overlay.getVisibility());
                // A second tap on the same tip counts once.
                click(cy, del);
                click(cy, del);
                // 200 ms lets the tip's close finish before the next tip is tapped.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertEquals(View.GONE, cy.findViewById(R.id.tvtip3).getVisibility());
            // With all three tips closed, qgb hides the overlay and one banner is added.
            click(cy, R.id.qgb);
            assertEquals(View.GONE, overlay.getVisibility());
            assertEquals(1, ((FrameLayout) cy.findViewById(R.id.fl_banner)).getChildCount());

            click(cy, R.id.iv_cy);
            // A second tap before the screen closes records nothing more.
            click(cy, R.id.iv_cy);
            assertTrue(((AnimationDrawable) ((ImageView) cy.findViewById(R.id.iv_huo)).getDrawable()).isRunning());
            // Nothing is saved during the flame animation, so the count is still the previous
            // pass's: i − 1.
            assertEquals(i - 1, LitePal.findAll(Smokingmodel.class).size());
            // After 1900 ms more the screen finishes, and by then the cigarette has been saved.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertTrue(cy.isFinishing());
        }
        List<Smokingmodel> smoked = LitePal.where("date = ?", DateUtils.getCurrentDate()).find(Smokingmodel.class);
        assertEquals(2, smoked.size());
        // The time of the second row starts with today's date.
        assertEquals(DateUtils.getCurrentDate(), smoked.get(1).getXxdate().substring(0, 10));
        // Two cigarettes on one day share a single SmokingdateModel.
        assertEquals(1, LitePal.findAll(SmokingdateModel.class).size());
    }

    @Test
    public void clockInContinuesTheStreakOncePerDay() throws Exception {
        habits(10, 20, 25, 12, 20);
        // A streak of 3 ending yesterday; clocking in today must continue it to 4.
        SingeModel yesterday = new SingeModel();
        yesterday.setDate(DateUtils.getYesterday());
        yesterday.setSingenum(3);
        yesterday.save();
        smoked(65);
        smoked(5);
        // The second row, 5 minutes ago, is the latest cigarette. Characters 11 to 16 of its
        // yyyy-MM-dd HH:mm:ss time are the HH:mm the page shows.
        String last = LitePal.findAll(Smokingmodel.class).get(1).getXxdate();
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil(() -> text(main, R.id.tv_jrcyl).equals("2支"));
        assertEquals(last.substring(11, 16), text(main, R.id.tv_sccy));
        // Two cigarettes at a pack price of 25 for 20 a pack cost 2 × 25/20 = 2.5元.
        assertEquals("2.5元", text(main, R.id.tv_jrcyxh));
        assertEquals("打卡", text(main, R.id.dak));
        // Before clocking in, the streak still shows yesterday's 3 days.
        assertEquals("3天", text(main, R.id.jydaynum));

        click(main, R.id.dak);
        // Cancelling the ad dialog still clocks in.
        clickInDialog("取消");
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        SingeModel today = LitePal.where("date = ?", DateUtils.getToday()).findFirst(SingeModel.class);
        assertEquals(4, today.getSingenum());
        assertEquals("已打卡", text(main, R.id.dak));
        assertEquals("4天", text(main, R.id.jydaynum));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The calendar cell for today changes to the day number, a new line and 假, after a
        // background refresh.
        waitUntil(() -> find(main.findViewById(R.id.calendarView), day + "\n假") != null);

        click(main, R.id.dak);
        clickInDialog("取消");
        // A second clock-in on the same day is refused, so only yesterday's and today's rows
        // exist.
        assertEquals("已打卡，请勿重复打卡", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LitePal.findAll(SingeModel.class).size());
    }

    @Test
    public void calendarMovesByMonthAndTellsTheTappedDay() {
        habits(10, 20, 25, 12, 20);
        MainActivity main = launch(MainActivity.class);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        assertEquals(year + "年" + month + "月", text(main, R.id.tv_ym));
        // Forward twice and back once leaves next month; Calendar.add also rolls December over
        // into January of the next year.
        click(main, R.id.nextMonthButton);
        click(main, R.id.nextMonthButton);
        click(main, R.id.prevMonthButton);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int nextYear = next.get(Calendar.YEAR);
        int nextMonth = next.get(Calendar.MONTH) + 1;
        assertEquals(nextYear + "年" + nextMonth + "月", text(main, R.id.tv_ym));

        View day = find(main.findViewById(R.id.calendarView), "15");
        assertNotNull(day);
        day.performClick();
        // The toast gives the tapped day as year-month-day, with no zero padding on the month.
        assertEquals(nextYear + "-" + nextMonth + "-15", ShadowToast.getTextOfLatestToast());
    }
}
