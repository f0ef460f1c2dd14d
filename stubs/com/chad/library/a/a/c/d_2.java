/*
 * Stand-in for the quick adapter library's item click listener (not served here).
 */
package com.chad.library.a.a.c;

import android.view.View;

import com.chad.library.a.a.a;

public interface d_2 {
    void c(a<?, ?> adapter, View view, int position);
}
