/*
 * Binder for a progress-log row holder: bind finds the content and date views in the row, casts
 * them and stores them on the holder, throwing if either id is missing; unbind sets both back to
 * null.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

// Generated code from Butter Knife. Do not modify!
public class ReturnDetailActivity$ProgressViewHolder$$ViewBinder<T extends com.app.jrs.activity.main.ReturnDetailActivity.ProgressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.date = null;
  }
}
