/*
 * Binds the two text views of a type grid cell, the short top label and the caption, so that the
 * holder's constructor can set their typeface, and unbind clears both; a missing id makes bind
 * fail.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalGiftFragment$TypeViewHolder$$ViewBinder<T extends FestivalGiftFragment.TypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptext, "field 'toptext'");
    target.toptext = finder.castView(view, R.id.toptext, "field 'toptext'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.toptext = null;
    target.textview = null;
  }
}
