/*
 * Attaches MyCouponActivity's eleven bound fields to the views in a layout and clears them again.
 * bind looks up each view by id in the source, casts it when the field has a widget type, and
 * stores it on the target. It also routes clicks on title_left to the activity's onViewClick
 * through a debouncing listener. unbind sets the same eleven fields back to null.
 */
package com.app.jrs.activity.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class MyCouponActivity$$ViewBinder<T extends com.app.jrs.activity.personal.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at the first id the layout lacks, and the description string names the
   * missing field in that error, so binding stops at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view1, view2 and view3 are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.rbtn_outdate, "field 'rbtn_outdate'");
    target.rbtn_outdate = finder.castView(view, R.id.rbtn_outdate, "field 'rbtn_outdate'");
    view = finder.findRequiredView(source, R.id.rbtn_used, "field 'rbtn_used'");
    target.rbtn_used = finder.castView(view, R.id.rbtn_used, "field 'rbtn_used'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    // This description names both the field and the method because this one view also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // The debouncing listener drops rapid repeat taps and passes a single click on to onViewClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onViewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_unuse, "field 'rbtn_unuse'");
    target.rbtn_unuse = finder.castView(view, R.id.rbtn_unuse, "field 'rbtn_unuse'");
  }

  /**
   * Clears every reference bind stored, so the target stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.view1 = null;
    target.title_right = null;
    target.viewpager = null;
    target.title_text = null;
    target.view2 = null;
    target.rbtn_outdate = null;
    target.rbtn_used = null;
    target.radiogroup = null;
    target.view3 = null;
    target.title_left = null;
    target.rbtn_unuse = null;
  }
}
