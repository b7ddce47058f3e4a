/*
 * Links the introduction screen's pager and indicator group fields to their views. bind looks each
 * id up in the source view, casts it and stores it on the target. unbind sets both fields back to
 * null.
 */
package com.app.jrs.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class IntroductionActivity$$ViewBinder<T extends com.app.jrs.activity.IntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.radiogroup = null;
  }
}
