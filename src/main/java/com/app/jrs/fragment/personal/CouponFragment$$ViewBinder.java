/*
 * Wires the three views CouponFragment uses. bind looks up each id in the source, casts the view
 * to the field's type and stores it. unbind clears the same fields. bind must run before the
 * fragment reads progressbar, listview or layout.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class CouponFragment$$ViewBinder<T extends com.app.jrs.fragment.personal.CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the content layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.progressbar = null;
    target.listview = null;
    target.layout = null;
  }
}
