/*
 * Binds the 27 views of the list header that shows one fund's goods, amounts, supporter count and
 * action buttons, taking each from the header view passed as source, and nulls all of them on
 * unbind. The activity writes to these views in initPage and refreshData. Every TextView among
 * them also gets the app typeface in the holder's constructor, so every field must already be set
 * when that constructor body runs.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundDetailActivity$TopViewHolder$$ViewBinder<T extends FundDetailActivity.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in item_funddetail_top, the layout the activity inflates for the
   * header; a missing one stops binding with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // content, name, price, buycount and imageview receive the goods text, title, price, quantity
    // and picture in initPage.
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // The tv_*, yuan_* and ll_* views, together with tv_hasfunded and yuan_hasfunded, are not
    // written by initPage or refreshData; the holder only sets a typeface on the TextViews among
    // them.
    view = finder.findRequiredView(source, R.id.yuan_hasfunded, "field 'yuan_hasfunded'");
    target.yuan_hasfunded = finder.castView(view, R.id.yuan_hasfunded, "field 'yuan_hasfunded'");
    view = finder.findRequiredView(source, R.id.tv_l, "field 'tv_l'");
    target.tv_l = finder.castView(view, R.id.tv_l, "field 'tv_l'");
    view = finder.findRequiredView(source, R.id.hasfunded, "field 'hasfunded'");
    target.hasfunded = finder.castView(view, R.id.hasfunded, "field 'hasfunded'");
    // textview shows the supporter count that refreshData writes, such as "3 位好友支持" for three
    // supporters.
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    // lastmoney gets the whole-number part of money minus paymoney; for 500 and 320.5 it shows
    // 179.
    view = finder.findRequiredView(source, R.id.lastmoney, "field 'lastmoney'");
    target.lastmoney = finder.castView(view, R.id.lastmoney, "field 'lastmoney'");
    // castView takes its result type from the target field, so button1 and button2 are bound as
    // TextView and their layout views need only be TextViews or subclasses.
    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    view = finder.findRequiredView(source, R.id.yuan_h, "field 'yuan_h'");
    target.yuan_h = finder.castView(view, R.id.yuan_h, "field 'yuan_h'");
    // total shows the supporter head-count text that initPage builds from getBuy_htc.
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.tv_hasfunded, "field 'tv_hasfunded'");
    target.tv_hasfunded = finder.castView(view, R.id.tv_hasfunded, "field 'tv_hasfunded'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_h, "field 'tv_h'");
    target.tv_h = finder.castView(view, R.id.tv_h, "field 'tv_h'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_t, "field 'tv_t'");
    target.tv_t = finder.castView(view, R.id.tv_t, "field 'tv_t'");
    view = finder.findRequiredView(source, R.id.yuan_t, "field 'yuan_t'");
    target.yuan_t = finder.castView(view, R.id.yuan_t, "field 'yuan_t'");
    // hasfunded and hasfundmoney both show paymoney, while money and totalmoney both show the fund
    // total.
    view = finder.findRequiredView(source, R.id.hasfundmoney, "field 'hasfundmoney'");
    target.hasfundmoney = finder.castView(view, R.id.hasfundmoney, "field 'hasfundmoney'");
    view = finder.findRequiredView(source, R.id.ll_hasfunded, "field 'll_hasfunded'");
    target.ll_hasfunded = finder.castView(view, R.id.ll_hasfunded, "field 'll_hasfunded'");
    view = finder.findRequiredView(source, R.id.yuan_l, "field 'yuan_l'");
    target.yuan_l = finder.castView(view, R.id.yuan_l, "field 'yuan_l'");
    // refreshData hides fl_top whenever the supporter list is empty and shows it otherwise.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'fl_top'");
    target.fl_top = finder.castView(view, R.id.fl_top, "field 'fl_top'");
    // initPage sets button2 to GONE when nothing remains to be paid.
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.yuan_money, "field 'yuan_money'");
    target.yuan_money = finder.castView(view, R.id.yuan_money, "field 'yuan_money'");
    view = finder.findRequiredView(source, R.id.totalmoney, "field 'totalmoney'");
    target.totalmoney = finder.castView(view, R.id.totalmoney, "field 'totalmoney'");
  }

  /**
   * Clears every field set in bind, 27 in all, so the holder no longer references the header's
   * views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.price = null;
    target.tv_money = null;
    target.yuan_hasfunded = null;
    target.tv_l = null;
    target.hasfunded = null;
    target.textview = null;
    target.lastmoney = null;
    target.button1 = null;
    target.imageview = null;
    target.ll_total = null;
    target.yuan_h = null;
    target.total = null;
    target.tv_hasfunded = null;
    target.name = null;
    target.tv_h = null;
    target.buycount = null;
    target.money = null;
    target.tv_t = null;
    target.yuan_t = null;
    target.hasfundmoney = null;
    target.ll_hasfunded = null;
    target.yuan_l = null;
    target.fl_top = null;
    target.button2 = null;
    target.yuan_money = null;
    target.totalmoney = null;
  }
}
