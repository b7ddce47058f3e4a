/*
 * Wires the image-editing screen's views to its fields through ButterKnife. bind looks up each id
 * in source, casts the view to the field's type and stores it on target, and unbind nulls the same
 * five fields. Taps on both title buttons go to onViewClick, which tells them apart only by view
 * id.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;
import com.app.jrs.views.ClipImageLayout;

public class ImgDealActivity$$ViewBinder<T extends com.app.jrs.activity.ImgDealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.clipImageLayout, "field 'clipImageLayout'");
    target.clipImageLayout = finder.<ClipImageLayout>castView(view, R.id.clipImageLayout, "field 'clipImageLayout'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.<ImageButton>castView(view, R.id.title_left, "field 'title_left'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one double tap does
    // not run onViewClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.<TextView>castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'll_imgs'");
    target.ll_imgs = finder.<LinearLayout>castView(view, R.id.ll_imgs, "field 'll_imgs'");
    // The right button gets the same debounced routing, and with it the save path in onViewClick.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.<TextView>castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(
            p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.clipImageLayout = null;
    target.title_left = null;
    target.title_text = null;
    target.ll_imgs = null;
    target.title_right = null;
  }
}
