/*
 * Binds the single apply-return text view of a TopViewHolder from the header view by id, failing
 * if that id is absent, and sets it back to null in unbind.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class GiftBillFragment$TopViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.GiftBillFragment.TopViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.apply_return,
				"field 'apply_return'");
		target.apply_return = finder.castView(view, R.id.apply_return,
				"field 'apply_return'");
	}

	@Override
	public void unbind(T target) {
		target.apply_return = null;
	}
}
