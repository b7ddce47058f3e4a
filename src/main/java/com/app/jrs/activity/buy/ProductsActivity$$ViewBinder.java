/*
 * Connects ProductsActivity's sixteen view fields to the views in its layout, and sends clicks on
 * the back button and the four sort tabs to onViewClick. bind looks up each view by resource id,
 * casts it to the field's declared type and assigns it. bind also attaches five click listeners.
 * unbind sets the same sixteen fields back to null. Every id must exist in the layout, because
 * each lookup is a required one.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class ProductsActivity$$ViewBinder<T extends ProductsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source. Its description string
   * names what was being bound, so the error message shows which field or method failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. The id it holds only matters until the next
    // assignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_salecount, "field 'tv_salecount'");
    target.tv_salecount = finder.castView(view, R.id.tv_salecount, "field 'tv_salecount'");
    view = finder.findRequiredView(source, R.id.arrow_up, "field 'arrow_up'");
    target.arrow_up = finder.castView(view, R.id.arrow_up, "field 'arrow_up'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The field is named layout, but the view id is refreshLoadmoreLayout. The message uses the
    // field name.
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_complex, "field 'tv_complex'");
    target.tv_complex = finder.castView(view, R.id.tv_complex, "field 'tv_complex'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    // The message names both the field and onViewClick, because this one lookup serves both the
    // assignment and the click listener below it.
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // DebouncingOnClickListener ignores further clicks from any such listener until the current
    // click has been handled. This keeps a double tap from calling onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.arrow_down, "field 'arrow_down'");
    target.arrow_down = finder.castView(view, R.id.arrow_down, "field 'arrow_down'");
    view = finder.findRequiredView(source, R.id.tv_love, "field 'tv_love'");
    target.tv_love = finder.castView(view, R.id.tv_love, "field 'tv_love'");
    // The four sort tabs and the back button share onViewClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fl_salecount, "field 'fl_salecount' and method 'onViewClick'");
    target.fl_salecount = finder.castView(view, R.id.fl_salecount, "field 'fl_salecount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.fl_complex, "field 'fl_complex' and method 'onViewClick'");
    target.fl_complex = finder.castView(view, R.id.fl_complex, "field 'fl_complex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_love, "field 'fl_love' and method 'onViewClick'");
    target.fl_love = finder.castView(view, R.id.fl_love, "field 'fl_love'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_price, "field 'fl_price' and method 'onViewClick'");
    target.fl_price = finder.castView(view, R.id.fl_price, "field 'fl_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.tv_salecount = null;
    target.arrow_up = null;
    target.listview = null;
    target.layout = null;
    target.tv_complex = null;
    target.progressbar = null;
    target.title_left = null;
    target.edittext = null;
    target.arrow_down = null;
    target.tv_love = null;
    target.fl_salecount = null;
    target.ll_search = null;
    target.tv_price = null;
    target.fl_complex = null;
    target.fl_love = null;
    target.fl_price = null;
  }
}
