/*
 * Stand-in for the multidex start-up helper: hands on to androidx MultiDex.
 */
package e.o;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class a {
    public static void l(Context context) {
        MultiDex.install(context);
    }
}
