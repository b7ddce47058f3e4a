/*
 * Binds FestivalDetailActivity's six view fields from the source view tree and routes taps on both
 * title buttons to its onViewClick. unbind clears those fields. Each lookup uses findRequiredView,
 * so a layout missing any of these ids fails at bind time, and the quoted description names the
 * field. castView then converts the view to the field's declared type.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FestivalDetailActivity$$ViewBinder<T extends com.app.jrs.activity.main.FestivalDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    // The description names both the field and the click method, because a missing title_right
    // breaks both bindings.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // The listener goes on the view held in `view` right now, so it has to be attached before
    // `view` is reassigned for title_left.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.layout = null;
    target.listview = null;
    target.title_text = null;
    target.progressbar = null;
    target.title_right = null;
    target.title_left = null;
  }
}
