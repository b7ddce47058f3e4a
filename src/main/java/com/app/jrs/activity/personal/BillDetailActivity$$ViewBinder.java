/*
 * Connects BillDetailActivity to its layout: bind looks up each view by its resource id in source,
 * casts it to the type of the matching field and stores it on the target, and gives imageview and
 * title_left debounced click listeners that forward to onViewClick. unbind sets the same 26 fields
 * back to null. Every lookup is required, so bind can only run once the layout is present in
 * source.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import com.app.jrs.R;

public class BillDetailActivity$$ViewBinder<T extends com.app.jrs.activity.personal.BillDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order listed; if one lookup throws, the fields before it are already
   * set and those after it keep their old values.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description when source
    // has no view with this id; castView then casts to the field's declared type and throws if the
    // view is of another class.
    view = finder.findRequiredView(source, R.id.expressname, "field 'expressname'");
    target.expressname = finder.castView(view, R.id.expressname, "field 'expressname'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.expressno, "field 'expressno'");
    target.expressno = finder.castView(view, R.id.expressno, "field 'expressno'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_expressmobile, "field 'tv_expressmobile'");
    target.tv_expressmobile = finder.castView(view, R.id.tv_expressmobile, "field 'tv_expressmobile'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'll_company'");
    target.ll_company = finder.castView(view, R.id.ll_company, "field 'll_company'");
    view = finder.findRequiredView(source, R.id.ll_expressno, "field 'll_expressno'");
    target.ll_expressno = finder.castView(view, R.id.ll_expressno, "field 'll_expressno'");
    view = finder.findRequiredView(source, R.id.expresscompany, "field 'expresscompany'");
    target.expresscompany = finder.castView(view, R.id.expresscompany, "field 'expresscompany'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.line_company, "field 'line_company'");
    // line_company and line_no are declared as plain View, so the found view is stored without
    // going through castView.
    target.line_company = view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.expressaddress, "field 'expressaddress'");
    target.expressaddress = finder.castView(view, R.id.expressaddress, "field 'expressaddress'");
    view = finder.findRequiredView(source, R.id.tv_expressno, "field 'tv_expressno'");
    target.tv_expressno = finder.castView(view, R.id.tv_expressno, "field 'tv_expressno'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.line_no, "field 'line_no'");
    target.line_no = view;
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'll_gift'");
    target.ll_gift = finder.castView(view, R.id.ll_gift, "field 'll_gift'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_expresscompany, "field 'tv_expresscompany'");
    target.tv_expresscompany = finder.castView(view, R.id.tv_expresscompany, "field 'tv_expresscompany'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    // The description names the click method too, so an error for this id points at both the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClick'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // DebouncingOnClickListener shares one enabled flag across its listeners and re-enables it by
    // posting to the view, so a second tap arriving before that post runs is dropped and
    // onViewClick is called once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it; passing the clicked view on
          // lets onViewClick tell its two sources apart by id.
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
    target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
    view = finder.findRequiredView(source, R.id.tv_expressaddress, "field 'tv_expressaddress'");
    target.tv_expressaddress = finder.castView(view, R.id.tv_expressaddress, "field 'tv_expressaddress'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // Same forwarding as for imageview: both listeners call the one method, which switches on
        // the view id.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.expressmobile, "field 'expressmobile'");
    target.expressmobile = finder.castView(view, R.id.expressmobile, "field 'expressmobile'");
    view = finder.findRequiredView(source, R.id.tv_expressname, "field 'tv_expressname'");
    target.tv_expressname = finder.castView(view, R.id.tv_expressname, "field 'tv_expressname'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views and
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.expressname = null;
    target.no = null;
    target.expressno = null;
    target.title_right = null;
    target.tv_expressmobile = null;
    target.ll_company = null;
    target.ll_expressno = null;
    target.expresscompany = null;
    target.name = null;
    target.line_company = null;
    target.price = null;
    target.expressaddress = null;
    target.tv_expressno = null;
    target.buycount = null;
    target.line_no = null;
    target.ll_gift = null;
    target.content = null;
    target.date = null;
    target.tv_expresscompany = null;
    target.title_text = null;
    target.imageview = null;
    target.indeedpay = null;
    target.tv_expressaddress = null;
    target.title_left = null;
    target.expressmobile = null;
    target.tv_expressname = null;
  }
}
