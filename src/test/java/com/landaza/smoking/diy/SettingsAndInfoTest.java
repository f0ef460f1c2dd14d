/*
 * Checks the settings, about and feedback screens: settings shows the stored habit values with
 * their units and reopens guide steps to edit them, about shows the version and contact lines, and
 * feedback thanks the user and closes.
 */
package com.landaza.smoking.diy;

import android.content.Intent;
import android.widget.FrameLayout;

import com.landaza.smoking.diy.activity.AboutUsActivity;
import com.landaza.smoking.diy.activity.FeedbackActivity;
import com.landaza.smoking.diy.activity.GuideActivity1;
import com.landaza.smoking.diy.activity.GuideActivity2;
import com.landaza.smoking.diy.activity.MainActivity;
import com.landaza.smoking.diy.activity.SetingActivity;
import com.landaza.smoking.diy.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about and feedback. */
public class SettingsAndInfoTest extends AppTest {

    @Test
    public void settingsShowAndEditTheHabits() {
        // Stores one habit record before launch; its values come back below with units appended.
        habits(10, 20, 25, 12, 20);
        SetingActivity settings = launch(SetingActivity.class);
        assertEquals("10年", text(settings, R.id.tv_yn));
        assertEquals("20支", text(settings, R.id.tv_mrcyl));
        assertEquals("25元", text(settings, R.id.tv_xyjg));
        assertEquals("20支", text(settings, R.id.tv_mhzs));
        assertEquals("12mg", text(settings, R.id.tv_jy));
        // Once the screen is up, the banner container holds exactly one child.
        assertEquals(1, ((FrameLayout) settings.findViewById(R.id.bannerContainer)).getChildCount());

        click(settings, R.id.guide2ThirdRow);
        // Guide screens opened from settings carry isseting set to true, so they act as editors of
        // the record instead of first-run steps.
        assertTrue(started(GuideActivity2.class).getBooleanExtra("isseting", false));
        click(settings, R.id.guide1SecondRow);
        Intent request = started(GuideActivity1.class);
        GuideActivity1 guide = launch(GuideActivity1.class, request);
        drag(guide, R.id.ruler_cysl, -5);
        click(guide, R.id.qit_next);
        // A result code other than the one the guide set leaves the count at 20; only the guide's
        // own code, after its ruler was dragged down 5, refreshes it to 15.
        shadowOf(settings).receiveResult(request, 9, null);
        assertEquals("20支", text(settings, R.id.tv_mrcyl));
        shadowOf(settings).receiveResult(request, shadowOf(guide).getResultCode(), null);
        assertEquals("15支", text(settings, R.id.tv_mrcyl));

        click(settings, R.id.homeImageAlt);
        // Home returns to the main screen with FLAG_ACTIVITY_CLEAR_TOP as the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(MainActivity.class).getFlags());
        click(settings, R.id.top_bar_left_image);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndService() {
        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals("V1.3", text(about, R.id.tv_app_version));
        // The contact line is built from the configured value, so the test reads that value
        // instead of a fixed string.
        assertEquals("客服QQ: " + AppConfig.customerServiceQq, text(about, R.id.tv_customer_service));
        assertTrue(text(about, R.id.tv_service_des).startsWith("客服工作时间：工作日9:00-12:00,14:00-18:00。"));
        click(about, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback, R.id.tv_submit);
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
