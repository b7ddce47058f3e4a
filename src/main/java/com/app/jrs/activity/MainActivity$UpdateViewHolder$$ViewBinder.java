/*
 * Copies the update dialog's confirm, cancel and content views into an UpdateViewHolder's fields,
 * failing through the finder if any is missing, and nulls them again on unbind.
 */
package com.app.jrs.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class MainActivity$UpdateViewHolder$$ViewBinder<T extends com.app.jrs.activity.MainActivity.UpdateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.confirm = null;
    target.cancel = null;
    target.content = null;
  }
}
