/*
 * Connects the fragment to its layout: bind finds the progress bar, list view and refresh layout
 * by id within the source and stores them in the fragment's fields, then hooks the search row's
 * clicks to onViewClick, and unbind clears those three fields. Each lookup is required, so a
 * missing id makes bind fail, and the quoted text names the field or method.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FestivalGiftFragment$$ViewBinder<T extends FestivalGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
    // The debouncing listener lets a burst of rapid taps through once before it hands the view to
    // onViewClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.progressbar = null;
    target.listview = null;
    target.layout = null;
  }
}
