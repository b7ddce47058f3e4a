/*
 * Binds FilterResultActivity's views: bind looks up each required view by resource id in the
 * source, casts it into the matching target field and routes back-button clicks to onViewClick,
 * while unbind clears the same six fields so the activity stops holding its views.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FilterResultActivity$$ViewBinder<T extends FilterResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every one of these
    // views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Rapid repeat taps are filtered by the debouncing base class before they reach onViewClick.
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  /**
   * Exactly the fields filled in bind are nulled here.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.title_text = null;
    target.listview = null;
    target.title_left = null;
    target.title_right = null;
    target.progressbar = null;
  }
}
