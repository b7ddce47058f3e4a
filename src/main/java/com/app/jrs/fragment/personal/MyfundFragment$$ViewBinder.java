/*
 * Connects MyfundFragment's progress bar, refresh layout and list view to their fields, and
 * disconnects them again. bind looks up each id in source and casts the view to the field's type;
 * unbind sets the same three fields back to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.app.jrs.R;
import com.app.jrs.views.RefreshLoadmoreLayout;

public class MyfundFragment$$ViewBinder<T extends MyfundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when source has no view with this id or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.progressbar = null;
    target.layout = null;
    target.listview = null;
  }
}
