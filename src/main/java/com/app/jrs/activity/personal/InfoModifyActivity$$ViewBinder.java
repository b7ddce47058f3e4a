/*
 * Looks up the four views of the InfoModifyActivity layout in the given source, stores them in the
 * activity's fields, and sends clicks on the two title buttons to onViewClick. unbind clears the
 * same fields afterwards.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class InfoModifyActivity$$ViewBinder<T extends com.app.jrs.activity.personal.InfoModifyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so a quick double tap
    // on back or save reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // edittext and title_text get no listener. findRequiredView fails if an id is missing from the
    // layout, and its message string names the field.
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  /**
   * Nulls the fields so the activity stops holding the views. The listeners already set on the
   * views stay attached.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.title_right = null;
    target.edittext = null;
    target.title_text = null;
  }
}
