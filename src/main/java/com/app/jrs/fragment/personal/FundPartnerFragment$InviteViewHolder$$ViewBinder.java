/*
 * Fills one invite row holder's date, avatar and name fields from its row view, and clears them
 * again on `unbind`.
 */
package com.app.jrs.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundPartnerFragment$InviteViewHolder$$ViewBinder<T extends FundPartnerFragment.InviteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at `bind` time
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.<TextView>castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.<ImageView>castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.avatar = null;
    target.name = null;
  }
}
