/*
 * Binds DeliveryCityFragment's single listview field to the view with id listview and clears it in
 * unbind; findRequiredView fails with the quoted field name if that id is absent.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class DeliveryCityFragment$$ViewBinder<T extends com.app.jrs.fragment.personal.DeliveryCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
