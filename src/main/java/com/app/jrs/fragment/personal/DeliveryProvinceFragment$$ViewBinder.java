/*
 * Binds DeliveryProvinceFragment's listview field for ButterKnife. bind finds the required view
 * with id listview in source, casts it and assigns it to the target, and unbind sets that field
 * back to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class DeliveryProvinceFragment$$ViewBinder<T extends com.app.jrs.fragment.personal.DeliveryProvinceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
