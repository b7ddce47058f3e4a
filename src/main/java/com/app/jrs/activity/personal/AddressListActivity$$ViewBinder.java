/*
 * Puts the address-list screen's views into the activity's fields, and sends clicks on its two
 * title views to the activity's onViewClick. bind finds each view by id in the given source, casts
 * it to the field's type and assigns it. unbind nulls the same six fields, so they can only be
 * used between a bind and the next unbind.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;
import com.app.jrs.views.RefreshLoadmoreLayout;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // screen cannot bind unless every one of these views exists.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.<RefreshLoadmoreLayout>castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.<ProgressBar>castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.<TextView>castView(view, R.id.title_text, "field 'title_text'");
    // The description names both the field and the click method, because a missing view breaks
    // both of them.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.<TextView>castView(view, R.id.title_right, "field 'title_right'");
    // Both title views share one handler, and onViewClick tells them apart by id. The debouncing
    // listener drops further clicks until the current one has been dispatched, so a fast double
    // tap does not start the add screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.<ImageButton>castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.layout = null;
    target.progressbar = null;
    target.title_text = null;
    target.title_right = null;
    target.title_left = null;
  }
}
