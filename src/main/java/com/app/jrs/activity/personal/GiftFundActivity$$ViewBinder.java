/*
 * Connects GiftFundActivity's view fields to the views in a source, looked up by id, and routes
 * clicks on the withdraw tab, the partner tab and the title's left button to the activity's
 * onViewClick. bind looks up, casts and stores each view. unbind clears the same eight fields
 * afterwards.
 */
package com.app.jrs.activity.personal;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class GiftFundActivity$$ViewBinder<T extends com.app.jrs.activity.personal.GiftFundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three clickable views share onViewClick, which switches on view id. Each gets its own
    // debouncing listener, so a rapid repeat tap on the same view is ignored.
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'withdraw' and method 'onViewClick'");
    target.withdraw = finder.castView(view, R.id.tv_withdraw, "field 'withdraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_partner, "field 'partner' and method 'onViewClick'");
    target.partner = finder.castView(view, R.id.tv_partner, "field 'partner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // The remaining five views are only stored on the target; they get no listener.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_moneys, "field 'tv_moneys'");
    target.tv_moneys = finder.castView(view, R.id.tv_moneys, "field 'tv_moneys'");
    view = finder.findRequiredView(source, R.id.arrow_partner, "field 'arrow_partner'");
    target.arrow_partner = finder.castView(view, R.id.arrow_partner, "field 'arrow_partner'");
    view = finder.findRequiredView(source, R.id.moneys, "field 'moneys'");
    target.moneys = finder.castView(view, R.id.moneys, "field 'moneys'");
    view = finder.findRequiredView(source, R.id.arrow_withdraw, "field 'arrow_withdraw'");
    // castView casts to the field's declared type, here ImageView, and fails if the layout uses an
    // incompatible view type under that id.
    target.arrow_withdraw = finder.castView(view, R.id.arrow_withdraw, "field 'arrow_withdraw'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.withdraw = null;
    target.partner = null;
    target.title_left = null;
    target.viewpager = null;
    target.tv_moneys = null;
    target.arrow_partner = null;
    target.moneys = null;
    target.arrow_withdraw = null;
  }
}
