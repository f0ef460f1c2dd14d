/*
 * Base for the Robolectric tests. Helpers launch activities, check which activity the app started
 * last, drain the main looper, poll for conditions, drag rulers, find views by their text, click
 * in activities and dialogs, and save habits. After each test, resetStatics clears the static
 * state that outlives a test's application: the default EventBus, VIP mode, the interstitial
 * counter and the pending ad class name.
 */
package com.landaza.smoking.diy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landaza.smoking.diy.ads.AdConfig;
import com.landaza.smoking.diy.ads.BaseAdActivity;
import com.landaza.smoking.diy.entity.SmokingjcModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric and drives it as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetStatics() throws Exception {
        // The app keeps these in statics, which outlive a test's application.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // EventBus.getDefault creates a new bus when defaultInstance is null, so clearing it drops
        // subscribers such as AdsTest.Skips.
        bus.setAccessible(true);
        bus.set(null, null);
        AdConfig.vipMode = false;
        AdConfig.interstitialCounter = 0;
        BaseAdActivity.adPendingClassName = null;
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, resume and the related steps, so views and fragments exist
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, which must be of the given type. */
    static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity consumes the intent it returns, so each call checks a later
        // start. Checking one start twice fails with "nothing was started".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the app asked for last, of the given type. */
    static <T extends Activity> T follow(Class<T> type) {
        // Launching with the captured intent keeps any extras the app put on it.
        return launch(type, started(type));
    }

    /** Drags the ruler by whole steps; a drag to the left raises the value. */
    static void drag(Activity activity, int rulerId, int steps) {
        View ruler = activity.findViewById(rulerId);
        float from = 500;
        // Each step is 10 dp to the left of x=500; for example, 3 steps at density 2 end at x=440.
        float to = from - steps * 10 * ruler.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Down, move and up at the same y make one drag gesture on the ruler.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds. It drains the main looper between
        // checks so results posted from background threads reach the views.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so success on the last pass still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown view whose text this is. */
    static View find(View root, String text) {
        // Only the matching view itself must be VISIBLE, and the text must match exactly. Children
        // of hidden groups are still searched, and the first match in depth-first order wins.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", dialog != null && dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        // idle after the click runs any work the click posted, such as dismissing the dialog and
        // calling back.
        button.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static SmokingjcModel habits(int age, int daynum, int money, int jynum, int hnum) {
        SmokingjcModel model = new SmokingjcModel();
        model.setAge(age);
        model.setDaynum(daynum);
        model.setMoney(money);
        model.setJynum(jynum);
        model.setHnum(hnum);
        // Each call inserts a new row, so two calls in one test leave two habit records.
        model.save();
        return model;
    }
}
