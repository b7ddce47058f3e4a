/*
 * Fills one grid item's CardViewHolde fields with the views inside that item, looked up by id, and
 * nulls them again on unbind.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class MyCardsActivity$CardViewHolde$$ViewBinder<T extends MyCardsActivity.CardViewHolde> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an item layout lacking any of these ids fails here rather than
    // leaving a null field for getView to hit later.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // bottom is declared as a plain View, so it is assigned without a cast.
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.lovecount, "field 'lovecount'");
    target.lovecount = finder.castView(view, R.id.lovecount, "field 'lovecount'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view = finder.findRequiredView(source, R.id.replycount, "field 'replycount'");
    target.replycount = finder.castView(view, R.id.replycount, "field 'replycount'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  /**
   * Clearing the fields drops the holder's references to the item's views; the views themselves
   * are not changed.
   */
  @Override public void unbind(T target) {
    target.bottom = null;
    target.date = null;
    target.name = null;
    target.lovecount = null;
    target.fl_delete = null;
    target.replycount = null;
    target.imageview = null;
  }
}
