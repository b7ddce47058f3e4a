/*
 * Butter Knife binder for the refund-detail screen. bind looks up each annotated view in the
 * source by its resource id, casts it to the field's declared type and stores it on the target
 * activity. It then attaches a debounced click listener to title_left that forwards to
 * onViewClick. unbind clears the same view fields, so the activity stops holding them once the
 * layout is torn down.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

// Generated code from Butter Knife. Do not modify!
public class ReturnDetailActivity$$ViewBinder<T extends com.app.jrs.activity.main.ReturnDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if a view id is missing from the source, and castView throws if the
   * found view is not of the field's type. The quoted string names the field in that error
   * message. Because every lookup is required, each id listed here must exist in the layout the
   * activity inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the single local view: the lookup result is handed straight to
    // castView and then assigned to the target field of the same name.
    view = finder.findRequiredView(source, R.id.tv_indeed, "field 'tv_indeed'");
    target.tv_indeed = finder.castView(view, R.id.tv_indeed, "field 'tv_indeed'");
    view = finder.findRequiredView(source, R.id.apply_date, "field 'apply_date'");
    target.apply_date = finder.castView(view, R.id.apply_date, "field 'apply_date'");
    view = finder.findRequiredView(source, R.id.ll_cha, "field 'll_cha'");
    target.ll_cha = finder.castView(view, R.id.ll_cha, "field 'll_cha'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.indeed_money, "field 'indeed_money'");
    target.indeed_money = finder.castView(view, R.id.indeed_money, "field 'indeed_money'");
    view = finder.findRequiredView(source, R.id.indeed_date, "field 'indeed_date'");
    target.indeed_date = finder.castView(view, R.id.indeed_date, "field 'indeed_date'");
    view = finder.findRequiredView(source, R.id.cha_reason, "field 'cha_reason'");
    target.cha_reason = finder.castView(view, R.id.cha_reason, "field 'cha_reason'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.ll_indeed, "field 'll_indeed'");
    target.ll_indeed = finder.castView(view, R.id.ll_indeed, "field 'll_indeed'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.apply_money, "field 'apply_money'");
    target.apply_money = finder.castView(view, R.id.apply_money, "field 'apply_money'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'll_good'");
    target.ll_good = finder.castView(view, R.id.ll_good, "field 'll_good'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply'");
    target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
    target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
    view = finder.findRequiredView(source, R.id.tv_cha, "field 'tv_cha'");
    target.tv_cha = finder.castView(view, R.id.tv_cha, "field 'tv_cha'");
    // title_left is found only to receive a listener and is never stored on the target, so it has
    // no matching line in unbind.
    view = finder.findRequiredView(source, R.id.title_left, "method 'onViewClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Sets every bound view field back to null; the click listener on title_left stays attached to
   * its view. After this call the activity must not touch these fields, as any access would throw
   * a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_indeed = null;
    target.apply_date = null;
    target.ll_cha = null;
    target.reason = null;
    target.imageview = null;
    target.listview = null;
    target.indeed_money = null;
    target.indeed_date = null;
    target.cha_reason = null;
    target.date = null;
    target.ll_content = null;
    target.ll_indeed = null;
    target.gridview = null;
    target.tv_reason = null;
    target.apply_money = null;
    target.title_text = null;
    target.no = null;
    target.ll_good = null;
    target.buycount = null;
    target.name = null;
    target.title_right = null;
    target.content = null;
    target.tv_content = null;
    target.tv_progress = null;
    target.tv_apply = null;
    target.price = null;
    target.indeedpay = null;
    target.tv_cha = null;
  }
}
