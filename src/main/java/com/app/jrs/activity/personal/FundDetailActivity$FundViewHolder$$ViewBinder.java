/*
 * Binds the five views of one supporter row from the row view given as source and clears them on
 * unbind; FundAdapter.getView creates one such holder for each newly inflated row.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundDetailActivity$FundViewHolder$$ViewBinder<T extends FundDetailActivity.FundViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // content, name and money share ids with the header binder, but each lookup searches only its
    // own source view, so row views and header views never mix.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.name = null;
    target.date = null;
    target.money = null;
    target.avatar = null;
  }
}
