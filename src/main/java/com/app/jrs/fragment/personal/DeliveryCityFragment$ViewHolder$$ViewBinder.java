/*
 * Binds the textview field of one city row in DeliveryCityFragment by casting the view with id
 * textview to TextView, and clears it in unbind. The holder's constructor sets the field's
 * typeface right after binding.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class DeliveryCityFragment$ViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.DeliveryCityFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
  }
}
