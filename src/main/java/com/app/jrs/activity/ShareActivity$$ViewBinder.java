/*
 * Binds ShareActivity's five view fields by looking up each id in source with findRequiredView and
 * casting the view to the field's type. The quoted text names the field in any error the finder
 * reports. unbind sets the same five fields back to null, so the activity keeps no view references
 * afterwards.
 */
package com.app.jrs.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = view == null ? null : finder.castView(view, R.id.fl_close, "field 'fl_close'");
      view = finder.findRequiredView(source, R.id.fl_cancel, "field 'fl_cancel'");
    target.fl_cancel = view == null ? null : finder.castView(view, R.id.fl_cancel, "field 'fl_cancel'");
      view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = view == null ? null : finder.castView(view, R.id.gridview, "field 'gridview'");
      view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = view == null ? null : finder.castView(view, R.id.imageview, "field 'imageview'");
      view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClick'");
    target.close = view == null ? null : finder.castView(view, R.id.close, "field 'close'");
    // Only the close button gets a click handler: a debouncing listener that forwards to
    // onViewClick and from there to toFinish.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClick(view);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.fl_close = null;
    target.fl_cancel = null;
    target.gridview = null;
    target.imageview = null;
    target.close = null;
  }
}
