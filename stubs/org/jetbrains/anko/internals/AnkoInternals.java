/*
 * Stand-in for Anko's activity starters (Anko is not served here): the pairs become the intent's
 * extras.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        ctx.startActivity(createIntent(ctx, activity, params));
    }

    public static void internalStartActivityForResult(Activity act, Class<? extends Activity> activity, int requestCode,
                                                      Pair<String, ?>[] params) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode);
    }

    private static Intent createIntent(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else if (value == null || value instanceof Serializable) {
                intent.putExtra(param.getFirst(), (Serializable) value);
            } else {
                // Anko throws its own AnkoException for an unsupported extra type; this stub
                // throws IllegalArgumentException instead.
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type "
                        + value.getClass().getName());
            }
        }
        return intent;
    }
}
