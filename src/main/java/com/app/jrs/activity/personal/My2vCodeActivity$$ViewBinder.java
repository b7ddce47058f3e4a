/*
 * Binds three views of My2vCodeActivity: each required view is found by id, cast into the target's
 * field and given a listener that forwards to the activity. Taps on ll_2vcode and fl_bg go to
 * onViewClick, and a long press on img_2vcode goes to onLongViewClick. unbind clears the three
 * fields.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

// Generated code from Butter Knife. Do not modify!
public class My2vCodeActivity$$ViewBinder<T extends My2vCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_2vcode, "field 'll_2vcode' and method 'onViewClick'");
    target.ll_2vcode = finder.castView(view, R.id.ll_2vcode, "field 'll_2vcode'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2vcode, "field 'img_2vcode' and method 'onLongViewClick'");
    target.img_2vcode = finder.castView(view, R.id.img_2vcode, "field 'img_2vcode'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The activity's boolean is passed back as is; false leaves the long press unconsumed.
        return target.onLongViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg' and method 'onViewClick'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_2vcode = null;
    target.img_2vcode = null;
    target.fl_bg = null;
  }
}
