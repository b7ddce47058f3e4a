/*
 * Fills the ten widget fields of a list-row holder from that row's view. bind finds each required
 * view by id inside the given source, casts it and assigns it to the holder, and unbind nulls the
 * same fields. No listeners are attached here: the row's click handlers are set each time a row is
 * filled with a bill.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ApplyReturnActivity$ReturnViewHolder$$ViewBinder<T extends com.app.jrs.activity.personal.ApplyReturnActivity.ReturnViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The quoted text passed with each lookup only names the field in the error raised when the
      // view is missing or has the wrong type.
      view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
      target.button3 = finder.castView(view, R.id.button3, "field 'button3'");
      view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
      target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
      view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
      target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
      view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
      target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
      view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
      target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
      view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
      target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
      view = finder.findRequiredView(source, R.id.date, "field 'date'");
      target.date = finder.castView(view, R.id.date, "field 'date'");
      view = finder.findRequiredView(source, R.id.price, "field 'price'");
      target.price = finder.castView(view, R.id.price, "field 'price'");
      view = finder.findRequiredView(source, R.id.content, "field 'content'");
      target.content = finder.castView(view, R.id.content, "field 'content'");
      view = finder.findRequiredView(source, R.id.name, "field 'name'");
      target.name = finder.castView(view, R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
      target.button3 = null;
      target.button1 = null;
      target.indeedpay = null;
      target.buycount = null;
      target.button2 = null;
      target.imageview = null;
      target.date = null;
      target.price = null;
      target.content = null;
      target.name = null;
    }
}
