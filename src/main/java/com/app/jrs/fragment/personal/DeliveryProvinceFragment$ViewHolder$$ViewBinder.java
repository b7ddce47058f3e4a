/*
 * Binds the textview field of a DeliveryProvinceFragment ViewHolder for ButterKnife. bind finds
 * the required view with id textview in the row view, casts it and assigns it, and unbind clears
 * the field to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class DeliveryProvinceFragment$ViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.DeliveryProvinceFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
  }
}
