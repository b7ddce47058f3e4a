/*
 * Fills the eleven view fields of a BillViewHolder from one inflated bill row and sets them all
 * back to null in unbind. Each field is found by its id as a required view and then cast to the
 * field's declared type. A row layout that lacks any of these ids therefore fails the whole bind
 * instead of leaving one field null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class GiftBillFragment$BillViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.GiftBillFragment.BillViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The one view variable is reused for every lookup, and each find is followed by the cast
		// of that same id into its field.
		View view;
		view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
		target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
		view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
		target.button3 = finder.castView(view, R.id.button3, "field 'button3'");
		view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
		target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
		view = finder.findRequiredView(source, R.id.date, "field 'date'");
		target.date = finder.castView(view, R.id.date, "field 'date'");
		view = finder.findRequiredView(source, R.id.price, "field 'price'");
		target.price = finder.castView(view, R.id.price, "field 'price'");
		view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
		target.imageview = finder.castView(view, R.id.imageview,
				"field 'imageview'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
		target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
		view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
		target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.button4, "field 'button4'");
		target.button4 = finder.castView(view, R.id.button4, "field 'button4'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field drops the holder's references to the row's views; the fields should
		// not be read again until bind runs.
		target.buycount = null;
		target.button3 = null;
		target.button2 = null;
		target.date = null;
		target.price = null;
		target.imageview = null;
		target.name = null;
		target.indeedpay = null;
		target.button1 = null;
		target.content = null;
		target.button4 = null;
	}
}
