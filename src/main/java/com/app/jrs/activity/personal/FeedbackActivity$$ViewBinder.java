/*
 * Connects FeedbackActivity's view fields to the views in a source, looked up by id, and routes
 * clicks on close and confirm to the activity's onViewClick. bind looks up each view, casts it to
 * the field's type and stores it on the target. unbind clears the same eight fields. The fields
 * stay null until bind has run.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FeedbackActivity$$ViewBinder<T extends com.app.jrs.activity.personal.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the given description in its message, when the id is missing
    // from source, so a layout without one of these views fails at bind time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.fl_advice, "field 'fl_advice'");
    target.fl_advice = finder.castView(view, R.id.fl_advice, "field 'fl_advice'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bg_advice, "field 'bg_advice'");
    target.bg_advice = finder.castView(view, R.id.bg_advice, "field 'bg_advice'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // Close and confirm share one handler, and onViewClick tells them apart by view id.
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a fast double tap on confirm fires only once.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.fl_advice = null;
    target.contact = null;
    target.content = null;
    target.bg_advice = null;
    target.tv1 = null;
    target.close = null;
    target.confirm = null;
    target.tv2 = null;
  }
}
