/*
 * Binds the five views of a DetailViewHolder, the festival header, from its source view, failing
 * if any id is absent, and nulls them on unbind.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalDetailActivity$DetailViewHolder$$ViewBinder<T extends com.app.jrs.activity.main.FestivalDetailActivity.DetailViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // R.id.title goes into the field spelled tilte, and the description uses that spelling, so an
    // error names the field as it is declared.
    view = finder.findRequiredView(source, R.id.title, "field 'tilte'");
    target.tilte = finder.castView(view, R.id.title, "field 'tilte'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override
  public void unbind(T target) {
    target.imageview = null;
    target.content = null;
    target.name = null;
    target.tilte = null;
    target.date = null;
  }
}
