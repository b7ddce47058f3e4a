/*
 * Binds GiftBillsActivity's fields and click handlers to views in the layout, using ButterKnife's
 * Finder to look up each view by resource id. bind runs once per target: it assigns 28 view
 * fields, casting each lookup to its field's type, and attaches a debouncing click listener to
 * seven views, all forwarding to target.onViewClick. unbind clears those same 28 fields to null.
 * Views with a field and a listener (title_left) are looked up once and used for both. Views with
 * only a listener (the fl_* frames) get no field.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

/**
 * The type bound T lets this binder serve GiftBillsActivity or any subclass of it, writing
 * directly to its package-visible fields.
 */
public class GiftBillsActivity$$ViewBinder<T extends com.app.jrs.activity.personal.GiftBillsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a view in source, then stores or wires it. A missing id makes
   * findRequiredView fail with the quoted description, so the layout must contain every id used
   * here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field only for the error message. castView converts the
    // found View to the field's declared type, such as TextView for numfinish.
    view = finder.findRequiredView(source, R.id.numfinish, "field 'numfinish'");
    target.numfinish = finder.castView(view, R.id.numfinish, "field 'numfinish'");
    view = finder.findRequiredView(source, R.id.numsign, "field 'numsign'");
    target.numsign = finder.castView(view, R.id.numsign, "field 'numsign'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    // view4 (like view1, view2, view3, view5 and view6) is declared as a plain View, so the found
    // view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_unsend, "field 'tv_unsend'");
    target.tv_unsend = finder.castView(view, R.id.tv_unsend, "field 'tv_unsend'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'img_sign'");
    target.img_sign = finder.castView(view, R.id.img_sign, "field 'img_sign'");
    // One lookup serves both the field and the click handler. That is why the description names
    // both 'title_left' and 'onViewClick'.
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so fast repeated taps reach onViewClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.img_finish, "field 'img_finish'");
    target.img_finish = finder.castView(view, R.id.img_finish, "field 'img_finish'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_unpay, "field 'tv_unpay'");
    target.tv_unpay = finder.castView(view, R.id.tv_unpay, "field 'tv_unpay'");
    view = finder.findRequiredView(source, R.id.numunsend, "field 'numunsend'");
    target.numunsend = finder.castView(view, R.id.numunsend, "field 'numunsend'");
    view = finder.findRequiredView(source, R.id.img_return, "field 'img_return'");
    target.img_return = finder.castView(view, R.id.img_return, "field 'img_return'");
    view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view5 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.numtotal, "field 'numtotal'");
    target.numtotal = finder.castView(view, R.id.numtotal, "field 'numtotal'");
    view = finder.findRequiredView(source, R.id.numunpay, "field 'numunpay'");
    target.numunpay = finder.castView(view, R.id.numunpay, "field 'numunpay'");
    view = finder.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view6 = view;
    view = finder.findRequiredView(source, R.id.img_all, "field 'img_all'");
    target.img_all = finder.castView(view, R.id.img_all, "field 'img_all'");
    view = finder.findRequiredView(source, R.id.img_unsend, "field 'img_unsend'");
    target.img_unsend = finder.castView(view, R.id.img_unsend, "field 'img_unsend'");
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tv_return'");
    target.tv_return = finder.castView(view, R.id.tv_return, "field 'tv_return'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.img_unpay, "field 'img_unpay'");
    target.img_unpay = finder.castView(view, R.id.img_unpay, "field 'img_unpay'");
    view = finder.findRequiredView(source, R.id.numreturn, "field 'numreturn'");
    target.numreturn = finder.castView(view, R.id.numreturn, "field 'numreturn'");
    // The fl_* views have no field in the activity. They are looked up only to attach the shared
    // click handler, and onViewClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fl_all, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_unpay, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_unsend, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_sign, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_finish, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_return, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Nulls each field that bind assigned, so the activity holds no view references after unbinding.
   * The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.numfinish = null;
    target.numsign = null;
    target.title_text = null;
    target.tv_all = null;
    target.view4 = null;
    target.view1 = null;
    target.tv_unsend = null;
    target.img_sign = null;
    target.title_left = null;
    target.tv_sign = null;
    target.img_finish = null;
    target.title_right = null;
    target.tv_unpay = null;
    target.numunsend = null;
    target.img_return = null;
    target.view5 = null;
    target.view3 = null;
    target.view2 = null;
    target.tv_finish = null;
    target.numtotal = null;
    target.numunpay = null;
    target.view6 = null;
    target.img_all = null;
    target.img_unsend = null;
    target.tv_return = null;
    target.viewpager = null;
    target.img_unpay = null;
    target.numreturn = null;
  }
}
