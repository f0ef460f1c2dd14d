/*
 * Application subclass that keeps a static reference to itself. On creation it sets up permission
 * checking, swipe-back tracking, app-wide initialization, the database and analytics
 * pre-initialization, in that order.
 */
package com.landaza.smoking.diy;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.landaza.smoking.diy.util.AppInitializer;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the application has
     * been created.
     */
    private static App instance;
    public static App getContext(){
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed at attach time so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        LitePal.initialize(this);

        // Only the pre-initialization step runs here, passing an app key and the channel read from
        // string resources.
        UMConfigure.preInit(this,"YOUR_UMENG_APPKEY", getString(R.string.channel));
    }
}
