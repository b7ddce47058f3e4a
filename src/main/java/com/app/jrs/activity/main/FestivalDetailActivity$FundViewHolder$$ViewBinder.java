/*
 * Binds the three views of one FundViewHolder, a gift row, from its source view, failing if any id
 * is absent, and nulls them on unbind.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalDetailActivity$FundViewHolder$$ViewBinder<T extends com.app.jrs.activity.main.FestivalDetailActivity.FundViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.imageview is also bound in the detail header; the lookup only searches this row's
    // source view.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.fund, "field 'fund'");
    target.fund = finder.castView(view, R.id.fund, "field 'fund'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.imageview = null;
    target.fund = null;
    target.textview = null;
  }
}
