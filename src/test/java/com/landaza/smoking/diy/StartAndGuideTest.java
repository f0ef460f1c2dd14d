/*
 * Follows the first-run path: the privacy dialog on the start screen, the launcher choosing
 * between the guide and the main screen, the three guide steps that save the habit record, and the
 * two pages of the main screen. It also checks the lazy fragment base class through a counting
 * Page fragment in a plain ViewPager. Tests share state through the privacy and firstinto
 * preference files and the LitePal database, which the tests read or preset directly.
 */
package com.landaza.smoking.diy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.landaza.smoking.diy.activity.GuideActivity1;
import com.landaza.smoking.diy.activity.GuideActivity2;
import com.landaza.smoking.diy.activity.GuideActivity3;
import com.landaza.smoking.diy.activity.LauncherActivity;
import com.landaza.smoking.diy.activity.MainActivity;
import com.landaza.smoking.diy.activity.StartActivity;
import com.landaza.smoking.diy.adapter.FragmentListPagerAdapter;
import com.landaza.smoking.diy.base.BaseFragment;
import com.landaza.smoking.diy.base.BaseLazyFragment;
import com.landaza.smoking.diy.entity.SmokingjcModel;
import com.landaza.smoking.diy.entity.Smokingmodel;
import com.landaza.smoking.diy.fragment.ClockInFragment;
import com.landaza.smoking.diy.fragment.HomeFragment;
import com.landaza.smoking.diy.util.DateUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first launch, the guide and the main screen. */
public class StartAndGuideTest extends AppTest {

    /**
     * Opens one of the app's private preference files by name, so a test can preset or read flags
     * such as firstinto.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void disagreeingOnlyCloses() {
        StartActivity start = launch(StartActivity.class);
        clickInDialog("不同意");
        assertTrue(start.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Declining writes nothing to the privacy preferences, so the dialog appears again on the
        // next start.
        assertTrue(prefs("privacy").getAll().isEmpty());
    }

    @Test
    public void agreeingIsAskedOnce() {
        StartActivity start = launch(StartActivity.class);
        clickInDialog("同意");
        assertTrue(start.isFinishing());
        started(LauncherActivity.class);

        // The second start finishes at once, and only one dialog has been shown across both
        // launches, so the agreement was stored.
        assertTrue(launch(StartActivity.class).isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        started(LauncherActivity.class);
    }

    @Test
    public void launcherOpensTheGuideUntilItIsDone() {
        // With no firstinto flag stored, the launcher opens the first guide step; once firstinto
        // is false it opens the main screen.
        assertTrue(launch(LauncherActivity.class).isFinishing());
        started(GuideActivity1.class);
        prefs("firstinto").edit().putBoolean("firstinto", false).commit();
        launch(LauncherActivity.class);
        started(MainActivity.class);
    }

    @Test
    public void guideSavesTheHabitsAndEndsOnTheMainScreen() {
        GuideActivity1 guide1 = launch(GuideActivity1.class);
        // drag moves a ruler by value steps: the price ruler starts at 5, and dragging it by 5
        // makes it read 10.
        assertEquals("5", text(guide1, R.id.tv_xyjg));
        drag(guide1, R.id.ruler_xyjg, 5);
        drag(guide1, R.id.ruler_cysl, 15);
        assertEquals("10", text(guide1, R.id.tv_xyjg));
        assertEquals("20", text(guide1, R.id.tv_cysl));
        click(guide1, R.id.qit_next);
        // Next saves the record straight away: the value shown in tv_xyjg is stored as age and the
        // count as daynum.
        SmokingjcModel saved = LitePal.findFirst(SmokingjcModel.class);
        assertEquals(10, saved.getAge());
        assertEquals(20, saved.getDaynum());

        GuideActivity2 guide2 = follow(GuideActivity2.class);
        drag(guide2, R.id.ruler_xyjg, 10);
        drag(guide2, R.id.ruler_cysl, 1);
        click(guide2, R.id.qit_next);
        // Finishing step two clears firstinto, so from then on the launcher opens the main screen.
        assertFalse(prefs("firstinto").getBoolean("firstinto", true));

        GuideActivity3 guide3 = follow(GuideActivity3.class);
        // 73000 equals 20 a day for 10 years of 365 days; 876000 equals 73000 times 12, and
        // 91250.00 equals 73000 divided by 20, times 25.
        assertEquals("73000", text(guide3, R.id.tv_cynum));
        assertEquals("91250.00", text(guide3, R.id.tv_cymoney));
        assertEquals("876000", text(guide3, R.id.tv_srjy));
        click(guide3, R.id.qibwyky2);
        // The last button finishes all three guide steps and opens the main screen.
        assertTrue(guide1.isFinishing() && guide2.isFinishing() && guide3.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void guideBackControlsOnlyClose() {
        habits(10, 20, 25, 12, 20);
        GuideActivity2 guide2 = launch(GuideActivity2.class);
        // Outside settings mode, the back controls only finish their step and start nothing.
        click(guide2, R.id.tv_syb);
        assertTrue(guide2.isFinishing());
        GuideActivity3 guide3 = launch(GuideActivity3.class);
        click(guide3, R.id.qib_syb);
        assertTrue(guide3.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void guideInSettingsModeEditsTheRecord() {
        habits(10, 20, 25, 12, 20);
        GuideActivity1 guide1 = launch(GuideActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity1.class).putExtra("isseting", true));
        // In settings mode the next button reads 完成 and the rulers start from the stored record,
        // here 20 for the daily count.
        assertEquals("完成", text(guide1, R.id.qit_next));
        assertEquals("20", text(guide1, R.id.tv_cysl));
        drag(guide1, R.id.ruler_cysl, -5);
        click(guide1, R.id.qit_next);
        // Settings refreshes only on this result code, as SettingsAndInfoTest checks; the stored
        // record is updated to 15.
        assertEquals(1001, shadowOf(guide1).getResultCode());
        assertTrue(guide1.isFinishing());
        assertEquals(15, LitePal.findFirst(SmokingjcModel.class).getDaynum());

        GuideActivity2 guide2 = launch(GuideActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity2.class).putExtra("isseting", true));
        // Both back controls are hidden in settings mode.
        assertEquals(View.GONE, guide2.findViewById(R.id.tv_syb).getVisibility());
        assertEquals(View.GONE, guide2.findViewById(R.id.qib_syb).getVisibility());
        assertEquals("12", text(guide2, R.id.tv_cysl));
        click(guide2, R.id.qit_next);
        assertEquals(1001, shadowOf(guide2).getResultCode());
        // Unlike the first-run path, finishing step two here starts no further step.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mainPagesShowAsTheyComeIntoView() throws Exception {
        habits(10, 20, 25, 12, 20);
        // One entry stamped with today's date gives the home page a count of 1.
        Smokingmodel smoked = new Smokingmodel();
        smoked.setDate(DateUtils.getToday());
        smoked.setXxdate(DateUtils.getNowTime());
        smoked.save();
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentListPagerAdapter adapter = (FragmentListPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof ClockInFragment);
        waitUntil(() -> text(main, R.id.tv_num).equals("1"));
        // tv_jrcyl sits on the second page, which has not been shown yet, so its text stays empty
        // until page 1 is selected.
        assertEquals("", text(main, R.id.tv_jrcyl));

        pager.setCurrentItem(1);
        waitUntil(() -> text(main, R.id.tv_jrcyl).equals("1支"));
    }

    /**
     * Counts onFragmentFirstVisible calls; any layout will do, since only the callback matters.
     */
    public static class Page extends BaseLazyFragment {
        int firstShows;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_start;
        }

        @Override
        protected void onFragmentFirstVisible() {
            firstShows++;
        }
    }

    @Test
    public void aPageWhoseViewWentUnseenStillGetsItsFirstShow() {
        ArrayList<BaseFragment> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pages.add(new Page());
        }
        // Only create runs here, so the pager and its adapter are in place before start, resume
        // and visible add the fragments.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        ViewPager pager = new ViewPager(controller.get());
        pager.setId(R.id.viewPager);
        controller.get().setContentView(pager);
        pager.setAdapter(new FragmentListPagerAdapter(controller.get().getSupportFragmentManager(), pages));
        controller.start().resume().visible();
        // Page 1 is built beside page 0, then loses its view unseen while page 4 shows.
        Page page = (Page) pages.get(1);
        assertNotNull(page.getView());
        pager.setCurrentItem(4, false);
        idle();
        assertNull(page.getView());
        pager.setCurrentItem(1, false);
        idle();
        // Page 1 becomes visible for the first time only now, and the first-show callback must
        // still run exactly once although its earlier view was destroyed.
        assertEquals(1, page.firstShows);
    }
}
