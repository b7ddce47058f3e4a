/*
 * Connects the activity's views to its fields and click handler. bind finds the bottom panel and
 * the overlay and stores them on the target. It also sends clicks on the overlay, save and cancel
 * views to the target's single onViewClick, and unbind clears the two fields. findRequiredView
 * throws if a view is missing from the inflated layout.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class Save2vCodeActivity$$ViewBinder<T extends Save2vCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // fl_cancel gets both a field and a listener, while save and cancel get only listeners and are
    // not stored on the target.
    view = finder.findRequiredView(source, R.id.fl_cancel, "field 'fl_cancel' and method 'onViewClick'");
    target.fl_cancel = finder.castView(view, R.id.fl_cancel, "field 'fl_cancel'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ll_bottom = null;
    target.fl_cancel = null;
  }
}
