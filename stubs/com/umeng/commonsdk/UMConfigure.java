/*
 * Stand-in for the analytics SDK (a service not rebuilt here): it only logs its start-up.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + context.getPackageName() + " appKey=" + appKey + " channel=" + channel);
    }
}
