/*
 * Binds the views of AvatarModifyActivity's layout to its fields and sends clicks on five of them
 * to its onViewClick method. bind must run before the activity reads any of these fields. unbind
 * drops the same seven references afterwards.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class AvatarModifyActivity$$ViewBinder<T extends com.app.jrs.activity.personal.AvatarModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source, cast to its field's type and stored on target. The
   * description string is the text ButterKnife reports if a required view is missing from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_cancel, "field 'fl_cancel' and method 'onViewClick'");
    target.fl_cancel = finder.castView(view, R.id.fl_cancel, "field 'fl_cancel'");
    // The debouncing listener suppresses a click that arrives before the previous one has been
    // handled, so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album, "field 'album' and method 'onViewClick'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // parent and ll_bottom are only stored as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClick'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.showlarge, "field 'showlarge' and method 'onViewClick'");
    target.showlarge = finder.castView(view, R.id.showlarge, "field 'showlarge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the destroyed
   * views.
   */
  @Override public void unbind(T target) {
    target.fl_cancel = null;
    target.album = null;
    target.cancel = null;
    target.parent = null;
    target.camera = null;
    target.ll_bottom = null;
    target.showlarge = null;
  }
}
