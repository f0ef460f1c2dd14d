/*
 * Attaches click listeners for qib_syb and tv_syb in GuideActivity2's layout, and each forwards
 * the clicked view to target.onClick. findRequiredView throws if either id is missing from source,
 * and unbind leaves the listeners in place.
 */
package com.landaza.smoking.diy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landaza.smoking.diy.R;

public final class GuideActivity2_ViewBinding implements Unbinder {
  public GuideActivity2_ViewBinding(GuideActivity2 target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.qib_syb, "method 'onClick'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text label gets the same forwarding, so both controls reach the same onClick case.
    view = Utils.findRequiredView(source, R.id.tv_syb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
