/*
 * Connects AfterServiceActivity's view fields to its layout for Butter Knife. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. The four
 * views pp, confirm, jj and title_left also get a debouncing click listener that forwards to
 * target.onViewClick. unbind sets the same fields back to null, so it has to come after bind, and
 * the fields read null from then on.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class AfterServiceActivity$$ViewBinder<T extends AfterServiceActivity>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * A missing id makes findRequiredView fail with the quoted description, and a view of the
	 * wrong type fails in castView. The activity layout therefore has to contain every id listed
	 * here, with a matching view type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
		target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		// The description names both the field and the handler because this one view feeds both;
		// the same holds for confirm, jj and title_left.
		view = finder.findRequiredView(source, R.id.pp, "field 'pp' and method 'onViewClick'");
		target.pp = finder.castView(view, R.id.pp, "field 'pp'");
		// DebouncingOnClickListener drops clicks that arrive before its re-enable post runs, and
		// that flag is shared by all such listeners. So a fast double tap on any of the four
		// reaches onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every handler goes to the same method, which tells the views apart by their id.
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
		target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
		view = finder.findRequiredView(source, R.id.ll_middle, "field 'll_middle'");
		target.ll_middle = finder.castView(view, R.id.ll_middle, "field 'll_middle'");
		view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
		target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
		view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
		target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
		view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
		target.reason = finder.castView(view, R.id.reason, "field 'reason'");
		view = finder.findRequiredView(source, R.id.tv_servicetype, "field 'tv_servicetype'");
		target.tv_servicetype = finder.castView(view, R.id.tv_servicetype, "field 'tv_servicetype'");
		// Id father is stored in the field rootview; the description string uses the field name,
		// not the id.
		view = finder.findRequiredView(source, R.id.father, "field 'rootview'");
		target.rootview = finder.castView(view, R.id.father, "field 'rootview'");
		view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
		target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jj, "field 'jj' and method 'onViewClick'");
		target.jj = finder.castView(view, R.id.jj, "field 'jj'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.price, "field 'price'");
		target.price = finder.castView(view, R.id.price, "field 'price'");
		view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
		target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
		view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
		target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
		target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
		view = finder.findRequiredView(source, R.id.tv_applycount, "field 'tv_applycount'");
		target.tv_applycount = finder.castView(view, R.id.tv_applycount, "field 'tv_applycount'");
		view = finder.findRequiredView(source, R.id.rbtn, "field 'rbtn'");
		target.rbtn = finder.castView(view, R.id.rbtn, "field 'rbtn'");
		view = finder.findRequiredView(source, R.id.no, "field 'no'");
		target.no = finder.castView(view, R.id.no, "field 'no'");
		view = finder.findRequiredView(source, R.id.applycount, "field 'applycount'");
		target.applycount = finder.castView(view, R.id.applycount, "field 'applycount'");
		view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
		target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
		view = finder.findRequiredView(source, R.id.date, "field 'date'");
		target.date = finder.castView(view, R.id.date, "field 'date'");
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay attached to their views.
	 */
	@Override
	public void unbind(T target) {
		target.content = null;
		target.imageview = null;
		target.name = null;
		target.pp = null;
		target.indeedpay = null;
		target.ll_middle = null;
		target.buycount = null;
		target.title_text = null;
		target.reason = null;
		target.tv_servicetype = null;
		target.rootview = null;
		target.confirm = null;
		target.jj = null;
		target.price = null;
		target.tv_reason = null;
		target.title_left = null;
		target.gridview = null;
		target.tv_applycount = null;
		target.rbtn = null;
		target.no = null;
		target.applycount = null;
		target.title_right = null;
		target.date = null;
	}
}
