/*
 * Robolectric tests of the ad behaviour. They cover the settings-screen banner and its dislike
 * dialog, how often the interstitial loads, reloading the full-screen video after one is watched,
 * and VIP mode. EventBus subscribers and the AdConfig statics these tests change are reset by
 * AppTest after each test.
 */
package com.landaza.smoking.diy;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.landaza.smoking.diy.activity.CyActivity;
import com.landaza.smoking.diy.activity.MainActivity;
import com.landaza.smoking.diy.activity.SetingActivity;
import com.landaza.smoking.diy.ads.AdConfig;
import com.landaza.smoking.diy.ads.AdDialogCloseEvent;
import com.landaza.smoking.diy.ads.AdManager;
import com.landaza.smoking.diy.ads.DislikeDialog;
import com.landaza.smoking.diy.loginAndVip.ui.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Banners, the dislike dialog, the interstitial cycle, the video and VIP mode. */
public class AdsTest extends AppTest {

    /**
     * Counts AdDialogCloseEvent posts on the default EventBus. The test that registers it gets a
     * fresh bus, because AppTest clears the default instance after each test.
     */
    public static class Skips {
        int count;

        @Subscribe
        public void onSkip(AdDialogCloseEvent event) {
            count++;
        }
    }

    @Test
    public void dislikingABannerEmptiesIt() {
        habits(10, 20, 25, 12, 20);
        SetingActivity settings = launch(SetingActivity.class);
        FrameLayout banner = settings.findViewById(R.id.bannerContainer);
        // Tapping the banner's first child opens the dislike dialog.
        banner.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DislikeDialog && dialog.isShowing());
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            FilterWord word = (FilterWord) reasons.getAdapter().getItem(i);
            assertFalse(word.hasSecondOptions());
            names.add(word.getName());
        }
        // The dialog must list exactly four reasons, none with second-level options and none named
        // 屏蔽.
        assertEquals(4, names.size());
        assertFalse(names.contains("屏蔽"));

        // Choosing the reason at position 2 must both close the dialog and empty the banner
        // container.
        reasons.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialLoadsOnceInNineCalls() {
        Skips skips = new Skips();
        EventBus.getDefault().register(skips);
        // setActivity returns the manager itself, so the call chains.
        AdManager ads = AdManager.getInstance().setActivity(launch(CyActivity.class));
        for (int call = 1; call <= 10; call++) {
            ads.showInterstitialAd();
        }
        // Ten calls post eight close events, so two calls do not skip, and the counter ends at 1.
        // This is the one load in nine calls the test name states.
        assertEquals(8, skips.count);
        assertEquals(1, AdConfig.interstitialCounter);
    }

    @Test
    public void aWatchedVideoPreloadsTheNextOne() throws Exception {
        habits(10, 20, 25, 12, 20);
        MainActivity main = launch(MainActivity.class);
        // Clearing the preloaded video by reflection means the final assertion can only pass if
        // watching a video starts a new load.
        java.lang.reflect.Field preloaded = AdManager.class.getDeclaredField("fullScreenAd");
        preloaded.setAccessible(true);
        preloaded.set(AdManager.getInstance(), null);
        click(main, R.id.smokeButton);
        clickInDialog("观看");
        started(CyActivity.class);
        assertNotNull(preloaded.get(AdManager.getInstance()));
    }

    @Test
    public void vipModeSendsForcedActionsToRegistration() {
        // vipMode goes back to false in AppTest.resetStatics after the test.
        AdConfig.vipMode = true;
        habits(10, 20, 25, 12, 20);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.smokeButton);
        // In VIP mode the smoke button shows no QMUI ad dialog and goes straight to the recorder.
        assertFalse(ShadowDialog.getLatestDialog() instanceof QMUIDialog);
        started(CyActivity.class);

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // Clocking in on page 1 needs an account in VIP mode, so it opens registration instead.
        click(main, R.id.dak);
        started(RegisterActivity.class);

        SetingActivity settings = launch(SetingActivity.class);
        // In VIP mode the settings screen adds no banner.
        assertEquals(0, ((FrameLayout) settings.findViewById(R.id.bannerContainer)).getChildCount());
    }
}
