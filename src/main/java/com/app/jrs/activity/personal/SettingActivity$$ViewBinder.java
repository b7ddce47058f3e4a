/*
 * Connects SettingActivity's view fields to the views in its layout and sends clicks to its
 * onViewClick. bind looks up each view by its resource id in source, casts it to the field's
 * declared type and stores it on the target. Six of the eleven views also get a click listener
 * that forwards to onViewClick, which then branches on the view id. unbind clears every field that
 * bind set, so bind must run before the activity reads those fields.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the finder a description naming the field and, where there is one, the
   * method. The finder uses that text in its error when the id is not found in source, so a layout
   * missing any of these ids fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.<ImageButton>castView(view, R.id.title_left, "field 'title_left'");
    // A debouncing listener drops further clicks until it re-enables itself, so a fast double tap
    // on one of these views reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no listener, such as this one, are only stored for the activity to read or
    // update.
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.<TextView>castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.ll_contactus, "field 'll_contactus' and method 'onViewClick'");
    target.ll_contactus = finder.<LinearLayout>castView(view, R.id.ll_contactus, "field 'll_contactus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goscore, "field 'll_goscore' and method 'onViewClick'");
    target.ll_goscore = finder.<LinearLayout>castView(view, R.id.ll_goscore, "field 'll_goscore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cachesize, "field 'cachesize'");
    target.cachesize = finder.<TextView>castView(view, R.id.cachesize, "field 'cachesize'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.<TextView>castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onViewClick'");
    target.ll_logout = finder.<LinearLayout>castView(view, R.id.ll_logout, "field 'll_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearcache, "field 'll_clearcache' and method 'onViewClick'");
    target.ll_clearcache = finder.<LinearLayout>castView(view, R.id.ll_clearcache, "field 'll_clearcache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.<TextView>castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.ll_version, "field 'll_version'");
    target.ll_version = finder.<LinearLayout>castView(view, R.id.ll_version, "field 'll_version'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onViewClick'");
    target.ll_feedback = finder.<LinearLayout>castView(view, R.id.ll_feedback, "field 'll_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.version = null;
    target.ll_contactus = null;
    target.ll_goscore = null;
    target.cachesize = null;
    target.title_right = null;
    target.ll_logout = null;
    target.ll_clearcache = null;
    target.title_text = null;
    target.ll_version = null;
    target.ll_feedback = null;
  }
}
