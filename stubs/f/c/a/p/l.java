/*
 * Stand-in for the app's status bar helper: m makes the window immersive (translucent status
 * bar), l keeps it and gives it dark icons, both through QMUIStatusBarHelper.
 */
package f.c.a.p;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class l {
    public static void m(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    public static void l(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
