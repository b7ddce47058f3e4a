/*
 * Binds FilterSelectActivity's two grids, title text and both title buttons to their views with
 * ButterKnife, and clears those references again on unbind.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FilterSelectActivity$$ViewBinder<T extends FilterSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is missing from the layout,
   * so every one of these five views must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridobject, "field 'gridobject'");
    target.gridobject = finder.castView(view, R.id.gridobject, "field 'gridobject'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // Both title buttons send clicks to onViewClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridfestival, "field 'gridfestival'");
    target.gridfestival = finder.castView(view, R.id.gridfestival, "field 'gridfestival'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  /**
   * Only the view fields are nulled, and the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.gridobject = null;
    target.title_left = null;
    target.title_right = null;
    target.gridfestival = null;
    target.title_text = null;
  }
}
