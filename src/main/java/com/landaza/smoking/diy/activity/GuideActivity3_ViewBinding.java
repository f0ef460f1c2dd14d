/*
 * Attaches debounced click listeners for seven ids in GuideActivity3's layout, and each forwards
 * the clicked view to target.onClick. Only qib_syb and tv_syb match a case there. qibwyjy,
 * qibwyky, qibwyjy2, qibwyky2 and qit_next all take the default branch, which opens MainActivity.
 * Each findRequiredView call throws if its id is absent from source.
 */
package com.landaza.smoking.diy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landaza.smoking.diy.R;

public final class GuideActivity3_ViewBinding implements Unbinder {
  public GuideActivity3_ViewBinding(GuideActivity3 target, View source) {
    View view;
    // These four buttons behave the same in onClick, because their ids are never checked there.
    view = Utils.findRequiredView(source, R.id.qibwyjy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qibwyky, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qibwyjy2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qibwyky2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back controls: for these, onClick only finishes the activity.
    view = Utils.findRequiredView(source, R.id.qib_syb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_syb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qit_next also lands in the default branch, the same as the four buttons above.
    view = Utils.findRequiredView(source, R.id.qit_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing is released: no view fields are held, and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
