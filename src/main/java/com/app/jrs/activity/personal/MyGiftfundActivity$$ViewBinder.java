/*
 * Looks up each view MyGiftfundActivity needs by its id in the given source, casts it to the
 * field's declared type and stores it on the target. It also attaches a click listener to
 * title_left that forwards clicks to the activity's onViewClick. unbind later clears the same nine
 * fields back to null. The description strings only name the field in the error raised when a
 * lookup fails.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class MyGiftfundActivity$$ViewBinder<T extends com.app.jrs.activity.personal.MyGiftfundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout lacking any of these ids stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    // view1 and view2 are declared as plain View, so they are stored without a cast.
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.rbtn_finish, "field 'rbtn_finish'");
    target.rbtn_finish = finder.castView(view, R.id.rbtn_finish, "field 'rbtn_finish'");
    view = finder.findRequiredView(source, R.id.rbtn_funding, "field 'rbtn_funding'");
    target.rbtn_funding = finder.castView(view, R.id.rbtn_funding, "field 'rbtn_funding'");
  }

  /**
   * After this every bound field is null, so any later use of the views throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.title_text = null;
    target.viewpager = null;
    target.title_left = null;
    target.radiogroup = null;
    target.title_right = null;
    target.view2 = null;
    target.view1 = null;
    target.rbtn_finish = null;
    target.rbtn_funding = null;
  }
}
