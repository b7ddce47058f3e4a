/*
 * Copies the main screen's views into a MainActivity's annotated fields and wires its four tab
 * containers to one click handler. bind looks up each id in the source through the finder, casts
 * the view to the field's type and stores it. The four fl_* containers also get a listener that
 * forwards to onViewClick. unbind clears the twelve fields again.
 */
package com.app.jrs.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class MainActivity$$ViewBinder<T extends com.app.jrs.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // missing, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.checkbox_talk, "field 'checkbox_talk'");
    target.checkbox_talk = finder.castView(view, R.id.checkbox_talk, "field 'checkbox_talk'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // No castView here because the bottom field is a plain View.
    target.bottom = view;
    // The description names both the field and the method because this view also feeds
    // onViewClick, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.fl_mine, "field 'fl_mine' and method 'onViewClick'");
    target.fl_mine = finder.castView(view, R.id.fl_mine, "field 'fl_mine'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_gift, "field 'checkbox_gift'");
    target.checkbox_gift = finder.castView(view, R.id.checkbox_gift, "field 'checkbox_gift'");
    view = finder.findRequiredView(source, R.id.img_buy, "field 'img_buy'");
    target.img_buy = finder.castView(view, R.id.img_buy, "field 'img_buy'");
    view = finder.findRequiredView(source, R.id.fl_buy, "field 'fl_buy' and method 'onViewClick'");
    target.fl_buy = finder.castView(view, R.id.fl_buy, "field 'fl_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_gift, "field 'img_gift'");
    target.img_gift = finder.castView(view, R.id.img_gift, "field 'img_gift'");
    view = finder.findRequiredView(source, R.id.checkbox_mine, "field 'checkbox_mine'");
    target.checkbox_mine = finder.castView(view, R.id.checkbox_mine, "field 'checkbox_mine'");
    view = finder.findRequiredView(source, R.id.fl_gift, "field 'fl_gift' and method 'onViewClick'");
    target.fl_gift = finder.castView(view, R.id.fl_gift, "field 'fl_gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mine, "field 'img_mine'");
    target.img_mine = finder.castView(view, R.id.img_mine, "field 'img_mine'");
    view = finder.findRequiredView(source, R.id.checkbox_buy, "field 'checkbox_buy'");
    target.checkbox_buy = finder.castView(view, R.id.checkbox_buy, "field 'checkbox_buy'");
    view = finder.findRequiredView(source, R.id.fl_talk, "field 'fl_talk' and method 'onViewClick'");
    target.fl_talk = finder.castView(view, R.id.fl_talk, "field 'fl_talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.checkbox_talk = null;
    target.bottom = null;
    target.fl_mine = null;
    target.checkbox_gift = null;
    target.img_buy = null;
    target.fl_buy = null;
    target.img_gift = null;
    target.checkbox_mine = null;
    target.fl_gift = null;
    target.img_mine = null;
    target.checkbox_buy = null;
    target.fl_talk = null;
  }
}
