/*
 * Connects FestivalsMainActivity to its layout: bind looks up each required view in source through
 * the Finder, stores it in the matching target field and attaches listeners that forward events to
 * the target's own methods. Page selection on the ViewPager and clicks on both title buttons all
 * end in the activity. unbind only clears the fields, so they are usable between a bind and the
 * next unbind.
 */
package com.app.jrs.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class FestivalsMainActivity$$ViewBinder<T extends com.app.jrs.activity.main.FestivalsMainActivity> implements ViewBinder<T> {
  /**
   * Each description string names the field, and the method where one is bound, so a missing view
   * can be reported by name.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager' and method 'onPageSelected'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // A debouncing listener suppresses rapid repeat clicks; both title buttons call the same
    // onViewClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_divider, "field 'title_divider'");
    target.title_divider = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  /**
   * Nulls all ten fields set in bind; the listeners stay on the views, so they still call into
   * target if those views fire later.
   */
  @Override public void unbind(T target) {
    target.title_text = null;
    target.viewpager = null;
    target.line2 = null;
    target.line3 = null;
    target.title_left = null;
    target.title_divider = null;
    target.line1 = null;
    target.radiogroup = null;
    target.line4 = null;
    target.title_right = null;
  }
}
