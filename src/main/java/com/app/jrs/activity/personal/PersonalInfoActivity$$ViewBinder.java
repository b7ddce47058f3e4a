/*
 * Binds PersonalInfoActivity's annotated fields to views found by id in the given source, and
 * clears them again later. bind assigns all ten fields and attaches a click listener to five of
 * them that forwards to onViewClick. unbind sets every field to null so the activity no longer
 * holds its views.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.app.jrs.activity.personal.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, whose description string names the field or
   * method in the error raised when the id is not found. The view is then cast to the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // DebouncingOnClickListener lets one click through and ignores rapid repeat clicks, so a
    // double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The value views below get no click listener; only their row layouts react to taps.
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'll_avatar' and method 'onViewClick'");
    target.ll_avatar = finder.castView(view, R.id.ll_avatar, "field 'll_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'll_nickname' and method 'onViewClick'");
    target.ll_nickname = finder.castView(view, R.id.ll_nickname, "field 'll_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'onViewClick'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClick'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Sets every bound field back to null; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.title_text = null;
    target.ll_avatar = null;
    target.avatar = null;
    target.ll_nickname = null;
    target.nickname = null;
    target.ll_sex = null;
    target.sex = null;
    target.ll_address = null;
    target.address = null;
  }
}
