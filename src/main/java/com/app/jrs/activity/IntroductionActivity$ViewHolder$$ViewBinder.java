/*
 * Links a page holder's image and text fields to the views inside one inflated page. bind looks up
 * and casts each one by id. unbind sets both fields to null.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class IntroductionActivity$ViewHolder$$ViewBinder<T extends com.app.jrs.activity.IntroductionActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a page layout without either id fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.imageview = null;
    target.textview = null;
  }
}
