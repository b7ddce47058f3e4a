/*
 * Wires the product detail screen's views into its fields and routes their clicks. bind looks up
 * each id in the source, casts the view to the field's declared type and stores it on the target.
 * The five clickable views (buy, back, share, fund, love) get a listener that passes the clicked
 * view to onViewClick, which dispatches by id. unbind sets the same ten fields back to null, so
 * the fields are only usable between bind and unbind.
 */
package com.app.jrs.activity.buy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so a layout missing any of
    // these views fails at bind time rather than leaving a null field to fail later; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClick'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap on buy does not open the order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tv_fund' and method 'onViewClick'");
    target.tv_fund = finder.castView(view, R.id.tv_fund, "field 'tv_fund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.love, "field 'love' and method 'onViewClick'");
    target.love = finder.castView(view, R.id.love, "field 'love'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.title_text = null;
    target.tv_buy = null;
    target.title_left = null;
    target.title_right = null;
    target.tv_fund = null;
    target.buycount = null;
    target.radiogroup = null;
    target.price = null;
    target.love = null;
  }
}
