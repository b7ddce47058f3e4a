/*
 * Connects the views of one fund list row to a FundViewHolder, and disconnects them again. bind
 * fills each annotated field from source by id, and unbind sets each one back to null.
 * FundViewHolder's constructor reads these fields right after super(view), so they must be filled
 * before that point. Its typeface calls reach only TextView fields, and those fields are filled by
 * this binder.
 */
package com.app.jrs.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class MyfundFragment$FundViewHolder$$ViewBinder<T extends MyfundFragment.FundViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the row layout must contain every id used here. castView converts
   * the found view to the field's declared type: TextView, ImageView or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.yuan_money, "field 'yuan_money'");
    target.yuan_money = finder.castView(view, R.id.yuan_money, "field 'yuan_money'");
    view = finder.findRequiredView(source, R.id.yuan_hasfunded, "field 'yuan_hasfunded'");
    target.yuan_hasfunded = finder.castView(view, R.id.yuan_hasfunded, "field 'yuan_hasfunded'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // button1 and button2 are declared as TextView in the holder, so the view behind each id only
    // has to be a TextView.
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.hasfunded, "field 'hasfunded'");
    target.hasfunded = finder.castView(view, R.id.hasfunded, "field 'hasfunded'");
    // The two LinearLayouts, ll_total and ll_hasfunded, are bound as whole rows because getView
    // shows or hides them together by type.
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.tv_hasfunded, "field 'tv_hasfunded'");
    target.tv_hasfunded = finder.castView(view, R.id.tv_hasfunded, "field 'tv_hasfunded'");
    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.ll_hasfunded, "field 'll_hasfunded'");
    target.ll_hasfunded = finder.castView(view, R.id.ll_hasfunded, "field 'll_hasfunded'");
  }

  /**
   * Nulls the same fields that bind set, so a holder that outlives its row no longer points at
   * that row's views.
   */
  @Override public void unbind(T target) {
    target.imageview = null;
    target.yuan_money = null;
    target.yuan_hasfunded = null;
    target.price = null;
    target.button2 = null;
    target.total = null;
    target.hasfunded = null;
    target.ll_total = null;
    target.buycount = null;
    target.tv_hasfunded = null;
    target.button1 = null;
    target.name = null;
    target.money = null;
    target.tv_money = null;
    target.content = null;
    target.ll_hasfunded = null;
  }
}
