/*
 * Stand-in for the start-up of QMUI's arch module (that module is not served here). The module
 * keeps the application for its swipe-back pages, which the stand-in base classes do not offer.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
