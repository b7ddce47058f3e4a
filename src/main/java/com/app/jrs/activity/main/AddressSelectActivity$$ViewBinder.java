/*
 * Wires AddressSelectActivity's layout views into its fields and routes clicks to its single
 * handler. bind looks up each view by id and casts it where the field has a specific type. For the
 * province, city, region and back-button views it also attaches a listener that forwards the
 * clicked view to onViewClick, which tells them apart by id. unbind clears the same ten fields so
 * the activity no longer holds the views.
 */
package com.app.jrs.activity.main;

import android.view.View;

import com.app.jrs.R;

public class AddressSelectActivity$$ViewBinder<T extends AddressSelectActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error rather than returning null when the id is absent, and the
   * description string names the field or method in that error. The one local view is reused for
   * every lookup, so each listener must be attached before the next lookup replaces it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onViewClick'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    // Plain View fields take the found view without a cast.
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClick'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region' and method 'onViewClick'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  @Override public void unbind(T target) {
    // Listeners attached in bind stay on the views; only the field references are released here.
    target.tv_province = null;
    target.view2 = null;
    target.tv_city = null;
    target.title_left = null;
    target.title_text = null;
    target.view1 = null;
    target.tv_region = null;
    target.view3 = null;
    target.viewpager = null;
    target.title_right = null;
  }
}
